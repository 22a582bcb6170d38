/*
 * Holds one named amount row with an int type code and a double value; the String constructor
 * turns the text into a double and passes it to the first constructor.
 */
package com.rendador.yjc.bean.base;

import android.text.TextUtils;

/**
 * One amount row: type 0 plain, -1 deduction, 1 surcharge.
 */
public class AmountItem {
    private String name;
    private int type;
    private double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public AmountItem(String name, int type, String value) {
        // Null or empty text becomes 0, while other text that is not a number makes
        // Double.parseDouble throw NumberFormatException.
        this(name, type, TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value));
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
