/*
 * A Serializable option record with public fields that implements IGood, so entries of
 * Goods.goods_type_array can go wherever a Goods is read through IGood. Its limit getters repeat
 * the Goods formulas over same-named fields; its display getters return null, 0 or false, and its
 * price sits in the public price string.
 */
package com.rendador.yjc.bean.goods;

import java.io.Serializable;

public class GoodsAddList implements Serializable,IGood{
    public int limit_num; //限购件数
    public int is_double; //限时购
    public int quantity; //库存
    public int minimum;
    public int maximum;
    public int packages; //中包装
    public int piece;
    public int mnum;
    public int goods_type;
    public String price; //价格
    public int cartBasketType;
    public String text_string;



    @Override
    public int getBuyMax() {
        return maximum;
    }

    @Override
    public String getBuyPrice() {
        return null;
    }

    @Override
    public String getDateTime() {
        return null;
    }

    @Override
    public int getGoodsId() {
        return 0;
    }

    @Override
    public String getImg() {
        return null;
    }

    /**
     * Returns 0 regardless of the public cartBasketType field, so IGood callers never see that
     * field's value.
     */
    @Override
    public int getCartBasketType() {
        return 0;
    }

    @Override
    public int getLimit_num() {
        return limit_num;
    }

    @Override
    public int getIs_double() {
        return is_double;
    }

    @Override
    public String getManufacturerName() {
        return null;
    }

    /**
     * Same rule as Goods.getMaxNum: limit_num of 0 or more wins, else a negative maximum becomes
     * 9999999.
     */
    @Override
    public int getMaxNum() {
        return  limit_num > -1 ? limit_num : ((maximum < 0) ? 9999999 : maximum);
    }

    @Override
    public int getMiddleNum() {
        return  packages <= 0 ? 1 : packages;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getPieceNum() {
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public String getSpecification() {
        return null;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getTagId() {
        return 0;
    }

    @Override
    public String getUnit() {
        return null;
    }

    @Override
    public int getVipNumber() {
        return 0;
    }

    @Override
    public double getVipPrice() {
        return 0;
    }

    @Override
    public boolean isPriceEnable() {
        return false;
    }
}
