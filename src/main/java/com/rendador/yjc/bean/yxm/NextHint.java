/*
 * Holds data for an upgrade hint: a remark, an image URL, and the current, remaining and
 * next-level amounts, all kept as strings. Gson maps the camelCase fields from snake_case keys,
 * while next_remarks has no annotation and matches its key by name. The accessors store and return
 * values unchanged.
 */
package com.rendador.yjc.bean.yxm;

import com.google.gson.annotations.SerializedName;

public class NextHint {

    private String next_remarks;

    /**
     * 当前补货，-1表示暂时没有填过补货资料
     */
    @SerializedName("curr_money")
    private String currMoney;
    /**
     * 升到下一等级还需要补货金额
     */
    @SerializedName("adding_amount")
    private String addingAmount;
    /**
     * 下一级补货金额
     */
    @SerializedName("next_money")
    private String nextMoney;
    @SerializedName("cover_url")
    private String coverUrl;//升级提示图片


    public String getNext_remarks() {
        return next_remarks;
    }

    public void setNext_remarks(String next_remarks) {
        this.next_remarks = next_remarks;
    }

    /**
     * Returns the raw string, so a check for the -1 marker must compare text or parse the value
     * first.
     */
    public String getCurrMoney() {
        return currMoney;
    }

    public void setCurrMoney(String currMoney) {
        this.currMoney = currMoney;
    }

    public String getAddingAmount() {
        return addingAmount;
    }

    public void setAddingAmount(String addingAmount) {
        this.addingAmount = addingAmount;
    }

    public String getNextMoney() {
        return nextMoney;
    }

    public void setNextMoney(String nextMoney) {
        this.nextMoney = nextMoney;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
