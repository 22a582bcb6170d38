/*
 * Groups a search key with two lists of HuntItemName entries, goods and manufactor. The list
 * objects are created once and never swapped out; each setter clears and refills its list, so a
 * null argument leaves it empty and the getters return those same live lists.
 */
package com.rendador.yjc.bean.hunt_bean;

import java.util.ArrayList;
import java.util.List;

public class HuntHintData {
    private String huntKey;
    private List<HuntItemName> goods = new ArrayList<>();
    private List<HuntItemName> manufactor = new ArrayList<>();

    public String getHuntKey() {
        return huntKey;
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    public List<HuntItemName> getGoods() {
        return goods;
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later edits to the argument
     * don't show here.
     */
    public void setGoods(List<HuntItemName> goods) {
        this.goods.clear();
        if (goods != null){
            this.goods.addAll(goods);
        }
    }

    public List<HuntItemName> getManufactor() {
        return manufactor;
    }

    public void setManufactor(List<HuntItemName> manufactor) {
        this.manufactor.clear();
        if (manufactor!= null){
            this.manufactor.addAll(manufactor);
        }
    }
}
