/*
 * Holds one public url string and has no behavior of its own.
 */
package com.rendador.yjc.main.about.bean;

public class HebBean {

    public String url;

}
