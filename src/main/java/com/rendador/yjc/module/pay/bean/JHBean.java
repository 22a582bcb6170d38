/*
 * Holds a single public url string and has no behaviour.
 */
package com.rendador.yjc.module.pay.bean;

public class JHBean {

    public String url;
}
