/*
 * Plain data for one asset row. Its id selects the MeansActivity index in AssetsAdapter, and
 * menuName and value are the label and the displayed amount.
 */
package com.rendador.yjc.main.about.other;

public class AssetsItem {

    public int id;
    public String menuName;
    public String value;

    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }


}
