/*
 * Pairs a qualify_type with one picture string. The constructor sets both fields.
 */
package com.rendador.yjc.module.qual.bean;

public class PostQualImg {
    public int qualify_type;
    public String pic;

    public PostQualImg(int qualify_type, String pic) {
        this.qualify_type = qualify_type;
        this.pic = pic;
    }
}
