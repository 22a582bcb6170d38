/*
 * Holds one home-page list entry as plain mutable data, filled through public fields or through
 * setters that write the same storage. It implements IGood so that code working with goods can
 * read an id, prices, stock and purchase-quantity rules from it. It also implements
 * MultiItemEntity, so the BaseRecyclerViewAdapterHelper multi-type adapter can pick a row layout
 * from getItemType. Most IGood getters return a field as is. getMiddleNum, getMaxNum and
 * getPieceNum replace non-positive or negative raw values with defaults, and getPieceNum builds on
 * getMiddleNum, so changing the packages rule also changes the step.
 */
package com.rendador.yjc.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.base.LadderPrice;
import com.rendador.yjc.bean.goods.IGood;

import java.util.List;

/**
 * Four fields (is_double, vipNumber, addCartNum, limit_num) are private and reachable only through
 * their accessors; every other field is public, so a direct assignment and the matching setter are
 * interchangeable.
 */
@SuppressWarnings("all")
public class HomeItem implements IGood, MultiItemEntity {
    public String unit;
    public String preferentialPercent;
    public String name;
    public int id;
    public String img;
    public int targetType;
    /**
     * Raw upper bound: getBuyMax and getMaximum return it unchanged, while getMaxNum turns any
     * negative value into a large cap, so the two readings disagree for negative input.
     */
    public int maximum;
    public int minimum;
    /**
     * Also returned by getDateTime, so setting either this field or setExpirationDate changes both
     * readings.
     */
    public String expirationDate;
    public String denomination;
    public String useCondition;
    public String desc;
    /**
     * Read through getTieredPricingList; nothing in this class consults priceEnable when returning
     * it, so any choice between ladder and single price is left to callers.
     */
    public List<LadderPrice> tieredPricingList;
    public String retailPrice;//零售价
    public String backgroundColor;//背景颜色
    public String marketPrice;//市场价
    public List<String> label;//标签集合
    public List<String> goodsLabel;//标签集合
    public String sellingPrice;//售价
    private int is_double;
    public String params;
    private int vipNumber;
    public double vipPrice;
    public double couponPrice;
    private int addCartNum;//加入购物车数量
    /**
     * Raw step value; getPieceNum falls back to getMiddleNum when it is zero or negative.
     */
    public int piece;
    public int login;//是否必须登录
    public int newTab;
    /**
     * Raw minimum-sale value; getPackages returns it as is, while getMiddleNum never returns less
     * than 1.
     */
    public int packages;
    public String url;//跳转未登录页面地址
    public double giftPrice;//赠送金额
    private int limit_num;
    public String adId;

    public int topicId;
    /**
     * getStockNum and getQuantity both read this field.
     */
    public int quantity;//商品剩余数量
    public String manufacturerName;//厂商名称
    public String specification;//规格
    public boolean priceEnable;//是否使用阶梯价格
    public String title;
    public int  cartBasketType;
    public List<TagAdapter.Tag> tags;

    /**
     * Defaults to 0 until setItemType or a direct assignment changes it; getItemType returns it
     * for the adapter's layout choice.
     */
    public int itemType;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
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

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getAddCartNum() {
        return addCartNum;
    }

    public void setAddCartNum(int addCartNum) {
        this.addCartNum = addCartNum;
    }

    @Override
    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    @Override
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    /**
     * Returns maximum unchanged, unlike getMaxNum: with maximum = -1 this gives -1 while getMaxNum
     * gives 9999999.
     */
    @Override
    public int getBuyMax() {
        return maximum;
    }

    /**
     * Concatenation with an empty string returns the same text for a non-null sellingPrice and the
     * four characters "null" when sellingPrice is null, so this never returns null.
     */
    @Override
    public String getBuyPrice() {
        return sellingPrice + "";
    }

    @Override
    public double getVipPrice() {
        return vipPrice;
    }

    /**
     * 获取到日期
     *
     * @return
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * 起卖
     *
     * @return
     */
    @Override
    public int getMiddleNum() {
        // Non-positive packages fall back to 1: packages = 0 or -2 gives 1, packages = 6 gives 6.
        return packages <= 0 ? 1 : packages;
    }

    @Override
    public int getMaxNum() {
        // Only negative values are replaced: maximum = -1 gives 9999999, while maximum = 0 is
        // returned as 0.
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public int getMinNum() {
        // Returns minimum unchanged, with no fallback for zero or negative values.
        return minimum;
    }

    /**
     * 步增
     *
     * @return
     */
    @Override
    public int getPieceNum() {
        // Uses piece when positive, otherwise the getMiddleNum result: piece = 0 with packages = 6
        // gives 6, piece = 0 with packages = 0 gives 1, and piece = 3 gives 3 whatever packages
        // is.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * 获取到购物车所需要的商品ID
     *
     * @return
     */
    @Override
    public int getGoodsId() {
        // Reads the same id field as getId.
        return id;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getNewTab() {
        return newTab;
    }

    public void setNewTab(int newTab) {
        this.newTab = newTab;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getPreferentialPercent() {
        return preferentialPercent;
    }

    public void setPreferentialPercent(String preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getTagId() {
        // Always 0, independent of the tags list and every other field.
        return 0;
    }
}
