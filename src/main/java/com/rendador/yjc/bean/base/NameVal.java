/*
 * Pair of a label string and a value string, both set in the constructor; there are no setters, so
 * they keep the values given there.
 */
package com.rendador.yjc.bean.base;

/**
 * A label / value row.
 */
public class NameVal {
    private String name;
    private String value;

    public NameVal(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
