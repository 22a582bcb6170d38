package com.rendador.yjc.bean.base;

import java.io.Serializable;

/**
 * One ladder-price tier: from quantity on, the unit price is price.
 */
public class LadderPrice implements Serializable {
    private int quantity;
    private double price;
    private String unit;

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
