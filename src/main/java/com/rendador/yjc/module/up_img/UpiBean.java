/*
 * Wrapper for the loaded record, which the activity reads through data.
 */
package com.rendador.yjc.module.up_img;

public class UpiBean {

    public UpiContxt data;
    public int show;
}
