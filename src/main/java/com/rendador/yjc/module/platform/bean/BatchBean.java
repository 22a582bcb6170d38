/*
 * Plain data holder pairing an integer id with a url and a name.
 */
package com.rendador.yjc.module.platform.bean;

public class BatchBean {

    public int id;
    public String url;
    public String name;

}
