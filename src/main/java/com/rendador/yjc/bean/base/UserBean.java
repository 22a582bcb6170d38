/*
 * Serializable holder of a single int user id, read through its getter.
 */
package com.rendador.yjc.bean.base;

import java.io.Serializable;

public class UserBean implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}
