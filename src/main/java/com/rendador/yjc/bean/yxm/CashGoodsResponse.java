/*
 * Serializable response holding rule text, balance rule text and a list of TopUpGrade tiers read
 * from goods_list. balance_rule has no SerializedName, so Gson matches it by its field name.
 */
package com.rendador.yjc.bean.yxm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CashGoodsResponse implements Serializable {

    @SerializedName("rule")
    private String rule;
    /**
     * Stays null, not empty, when goods_list is missing from the JSON.
     */
    @SerializedName("goods_list")
    private List<TopUpGrade> goodsList;
    private String balance_rule;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<TopUpGrade> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TopUpGrade> goodsList) {
        this.goodsList = goodsList;
    }

    public String getBalance_rule() {
        return balance_rule;
    }

    public void setBalance_rule(String balance_rule) {
        this.balance_rule = balance_rule;
    }
}
