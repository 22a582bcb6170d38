package com.rendador.yjc.bean.hunt_bean;

import java.io.Serializable;

/**
 * One search hint (a goods or manufacturer name).
 */
public class HuntItemName implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
