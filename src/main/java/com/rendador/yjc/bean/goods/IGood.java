/*
 * Common read-only view of a product's purchase limits, stock and display fields, implemented by
 * Goods and GoodsAddList so quantity code can take either. In both implementations getMaxNum
 * applies the limit_num override and negative handling, while getBuyMax returns the raw maximum.
 */
package com.rendador.yjc.bean.goods;

public interface IGood {
    /**
     * 最大购买数量
     */
    int getMaxNum();

    /**
     * 中包装
     */
    int getMiddleNum();

    /**
     * 最小购买数量
     */
    int getMinNum();

    /**
     * 小包装
     */
    int getPieceNum();

    /**
     * 商品库存
     */
    int getStockNum();

    int getBuyMax();

    String getBuyPrice();

    String getDateTime();

    String getName();

    String getSpecification();

    String getUnit();

    int getTagId();

    int getGoodsId();

    int getCartBasketType();

    String getImg();

    String getManufacturerName();

    boolean isPriceEnable();

    int getLimit_num(); //限购件数

    int getVipNumber(); //会员限购数量

    int getIs_double(); //限时购

    double getVipPrice(); //会员商品价格
}
