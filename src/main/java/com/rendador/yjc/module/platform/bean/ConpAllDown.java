/*
 * Holds a single url string and has no behaviour of its own.
 */
package com.rendador.yjc.module.platform.bean;

public class ConpAllDown {

    public String url;
}
