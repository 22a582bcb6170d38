/*
 * Member-purchase record listed in Goods.vipGoodsInfo; the no-argument constructor leaves all
 * three ints at zero.
 */
package com.rendador.yjc.bean.goods;

public class GoodsVip {
    public int limited_number; //限量数
    public int type;
    public int with_coupon;

    public GoodsVip(int limited_number) {
        this.limited_number = limited_number;
    }

    public GoodsVip() {
    }
}
