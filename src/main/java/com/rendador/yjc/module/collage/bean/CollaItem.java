/*
 * Empty serializable type used as the element type of CollaTime's item list.
 */
package com.rendador.yjc.module.collage.bean;

import java.io.Serializable;

public class CollaItem implements Serializable {
}
