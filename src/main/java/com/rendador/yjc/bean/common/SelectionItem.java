/*
 * Public-field holder pairing a name and a HomeItem list with a boolean flag, with no accessors.
 */
package com.rendador.yjc.bean.common;

import java.util.List;

public class SelectionItem {
    public String name;
    public List<HomeItem> list;
    public boolean isClick;
}
