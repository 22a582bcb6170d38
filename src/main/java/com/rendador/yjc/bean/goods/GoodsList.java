/*
 * Holds private product fields with no accessors or constructor, so outside this class they can be
 * written or read only by reflection, such as JSON binding.
 */
package com.rendador.yjc.bean.goods;

public class GoodsList {

    private int brandId;
    private String type;
    private String articleNumber;
    private String pinyin;
    private double marketPrice;
    private double serialNumber;
    private String marketingAuthorizationHolder;
    private double initializeSellingPrice;
    private String licenseNumber;
    private int category;
    private int normalGoodsStatus;
    private int specialSaleGoodsStatus;
    private int chineseHerb;
    private int gift;

}
