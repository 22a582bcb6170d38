/*
 * Serializable holder whose only content is a public list of CollaItem entries.
 */
package com.rendador.yjc.module.collage.bean;

import java.io.Serializable;
import java.util.List;

public class CollaTime implements Serializable {
    public List<CollaItem> itemList;
}
