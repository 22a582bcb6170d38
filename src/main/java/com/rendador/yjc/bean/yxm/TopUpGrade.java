/*
 * One top-up amount choice: an id, the money text and a checked flag, with setters only for money
 * and checked.
 */
package com.rendador.yjc.bean.yxm;

import java.io.Serializable;

/**
 * One top-up amount choice; checked is kept by the screen.
 */
public class TopUpGrade implements Serializable {
    private int id;
    private String money;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Replaces the shown money text; nothing here checks its format.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
