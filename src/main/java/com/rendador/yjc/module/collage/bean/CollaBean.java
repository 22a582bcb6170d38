/*
 * Serializable pair of a selection flag, false by default, and a CollaTime.
 */
package com.rendador.yjc.module.collage.bean;

import java.io.Serializable;

public class CollaBean implements Serializable {
    public boolean isCheck = false;
    public CollaTime item;

}
