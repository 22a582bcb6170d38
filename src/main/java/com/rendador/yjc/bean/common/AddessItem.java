package com.rendador.yjc.bean.common;

import com.rendador.yjc.dialog.AddressChoiceDiaLog;

import java.io.Serializable;

/**
 * One district (province, city or county) of the address picker.
 */
public class AddessItem implements AddressChoiceDiaLog.IAddess, Serializable {
    private int id;
    private String name;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
