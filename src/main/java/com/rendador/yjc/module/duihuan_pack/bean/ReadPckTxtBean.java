/*
 * One rule line; only value is displayed.
 */
package com.rendador.yjc.module.duihuan_pack.bean;

public class ReadPckTxtBean {

    public int id ;
    public String value ;
}
