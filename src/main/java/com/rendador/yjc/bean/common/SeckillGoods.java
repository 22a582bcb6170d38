/*
 * Holds one goods record as plain fields and serves it through IGood, so code that only knows
 * IGood can read it like any other goods type. Most members are getters and setters that store or
 * return a field unchanged. The IGood methods do not all read those fields: getMinNum is fixed at
 * 1, getMiddleNum falls back to 1, and getMaxNum and getStockNum both return maximum.
 * isPriceEnable, getImg, getUnit, getBuyPrice, getDateTime, getBuyMax and getTagId return fixed
 * false, null or 0. No method checks or changes another field, so values stay exactly as set.
 */
package com.rendador.yjc.bean.common;

import com.rendador.yjc.bean.base.GoodsImg;
import com.rendador.yjc.bean.goods.IGood;

import java.util.List;

public class SeckillGoods implements IGood {

    private int cartBasketStatus;
    private int cartBasketType;
    private long clickTime;
    private String desc;
    private String expirationDate;
    private String expirationTime;
    private int flashSaleInfoId;
    private int goodsId;
    /**
     * A long record id, kept apart from goodsId; getGoodsId returns goodsId, not this value.
     */
    private long id;
    private String manufacturerName;
    private int maximum;
    private String name;
    private double originalPrice;
    private int packages;
    private String picture;
    private int piece;
    private double price;
    private int quantity;
    private String specification;
    private String sumbitCode;
    private int total;
    private String url;
    /**
     * setList stores the given list reference as is, so later changes to that list show through
     * getList.
     */
    private List<GoodsImg> list;
    private int is_double;
    private int vipNumber;
    private double vipPrice;
    private boolean isVip;
    private String tag_image;
    private int limit_num;
    /**
     * Public, and also reached through getIsShowPrice and setIsShowPrice; a direct write and the
     * setter change the same value.
     */
    public int isShowPrice;
    /**
     * Starts at -1 rather than the int default 0, so getGoingStatus returns -1 until a value is
     * set.
     */
    private int goingStatus = -1;
    private int legalityStatus;

    public String getTag_image() {
        return tag_image;
    }

    public void setTag_image(String tag_image) {
        this.tag_image = tag_image;
    }

    @Override
    public int getIs_double() {
        return is_double;
    }

    public void setIs_double(int is_double) {
        this.is_double = is_double;
    }

    @Override
    public int getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(int vipNumber) {
        this.vipNumber = vipNumber;
    }

    /**
     * @return double
     */
    @Override
    public double getVipPrice() {
        return vipPrice;
    }

    /**
     * @param vipPrice double
     */
    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * @return boolean
     */
    public boolean isVip() {
        return isVip;
    }

    /**
     * @param vip boolean
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    /**
     * Always false here; none of price, vipPrice, originalPrice or isShowPrice feed into it.
     */
    @Override
    public boolean isPriceEnable() {
        return false;
    }

    /**
     * Returns null; the image data held in picture and list is reachable only through getPicture
     * and getList.
     */
    @Override
    public String getImg() {
        return null;
    }

    @Override
    public String getUnit() {
        return null;
    }

    /**
     * A fixed lower bound of 1; no field of this class affects it.
     */
    @Override
    public int getMinNum() {
        return 1;
    }

    /**
     * Never below 1: packages 6 gives 6, while packages 0 or -2 gives 1.
     */
    @Override
    public int getMiddleNum() {
        return packages>0?packages:1;
    }

    /**
     * Returns maximum unchanged, with no clamping, so a maximum of 0 gives 0 and a negative
     * maximum passes through.
     */
    @Override
    public int getMaxNum() {
        return maximum;
    }

    /**
     * Returns null; price and vipPrice are not turned into a buy price here.
     */
    @Override
    public String getBuyPrice() {
        return null;
    }

    @Override
    public int getBuyMax() {
        return 0;
    }

    @Override
    public int getTagId() {
        return 0;
    }

    /**
     * Returns piece unclamped, so 0 or a negative value passes through, unlike getMiddleNum.
     */
    @Override
    public int getPieceNum() {
        return piece;
    }

    /**
     * Reads the same field as getMaxNum, so setMaximum changes both results at once.
     */
    @Override
    public int getStockNum() {
        return maximum;
    }

    /**
     * Returns null even when expirationDate or expirationTime are set; those are only reachable
     * through their own getters.
     */
    @Override
    public String getDateTime() {
        return null;
    }

    /**
     * @return int
     */
    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * @param cartBasketType int
     */
    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    /**
     * @return String
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * @param expirationDate String
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * @return int
     */
    public int getIsShowPrice() {
        return isShowPrice;
    }

    /**
     * @param isShowPrice int
     */
    public void setIsShowPrice(int isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    /**
     * @return String
     */
    public String getExpirationTime() {
        return expirationTime;
    }

    /**
     * @param expirationTime String
     */
    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * @return int
     */
    public int getFlashSaleInfoId() {
        return flashSaleInfoId;
    }

    /**
     * @param flashSaleInfoId int
     */
    public void setFlashSaleInfoId(int flashSaleInfoId) {
        this.flashSaleInfoId = flashSaleInfoId;
    }

    /**
     * @return int
     */
    @Override
    public int getGoodsId() {
        return goodsId;
    }

    /**
     * @param goodsId int
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * @return long
     */
    public long getId() {
        return id;
    }

    /**
     * @param id long
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return String
     */
    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    /**
     * @param manufacturerName String
     */
    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    /**
     * @return int
     */
    public int getMaximum() {
        return maximum;
    }

    /**
     * @param maximum int
     */
    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    /**
     * @return String
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return double
     */
    public double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * @param originalPrice double
     */
    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * @return int
     */
    public int getPackages() {
        return packages;
    }

    /**
     * @param packages int
     */
    public void setPackages(int packages) {
        this.packages = packages;
    }

    /**
     * @return String
     */
    public String getPicture() {
        return picture;
    }

    /**
     * @param picture String
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * @return int
     */
    public int getPiece() {
        return piece;
    }

    /**
     * @param piece int
     */
    public void setPiece(int piece) {
        this.piece = piece;
    }

    /**
     * @return double
     */
    public double getPrice() {
        return price;
    }

    /**
     * @param price double
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * @return int
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * @param quantity int
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * @return String
     */
    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * @return int
     */
    public int getTotal() {
        return total;
    }

    /**
     * @param total int
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url String
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return List<GoodsImg>
     */
    public List<GoodsImg> getList() {
        return list;
    }

    /**
     * @param list List<GoodsImg>
     */
    public void setList(List<GoodsImg> list) {
        this.list = list;
    }

    /**
     * @return int
     */
    public int getCartBasketStatus() {
        return cartBasketStatus;
    }

    /**
     * @param cartBasketStatus int
     */
    public void setCartBasketStatus(int cartBasketStatus) {
        this.cartBasketStatus = cartBasketStatus;
    }

    /**
     * @return long
     */
    public long getClickTime() {
        return clickTime;
    }

    /**
     * @param clickTime long
     */
    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    /**
     * @return String
     */
    public String getSumbitCode() {
        return sumbitCode;
    }

    /**
     * @param sumbitCode String
     */
    public void setSumbitCode(String sumbitCode) {
        this.sumbitCode = sumbitCode;
    }

    /**
     * @return int
     */
    public int getGoingStatus() {
        return goingStatus;
    }

    /**
     * @param goingStatus int
     */
    public void setGoingStatus(int goingStatus) {
        this.goingStatus = goingStatus;
    }

    /**
     * @return String
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc String
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return int
     */
    public int getLegalityStatus() {
        return legalityStatus;
    }

    /**
     * @param legalityStatus int
     */
    public void setLegalityStatus(int legalityStatus) {
        this.legalityStatus = legalityStatus;
    }
}
