/*
 * Extends the multi-type row bean with a type, key, name and highlight string.
 */
package com.rendador.yjc.bean.hunt_bean;

public class HuntNewItem extends HuntNewRootBean {
    public int type;
    public String huntKey;
    public String name;
    public String highLight;
}
