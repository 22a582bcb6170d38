/*
 * Holds one goods record read through IGood, with getters and setters that store or return fields
 * unchanged. Several IGood methods derive their results instead of passing a field through.
 * getGoodsId returns id, getBuyPrice turns sellingPrice into a string, and getDateTime returns
 * expirationDate. getMiddleNum and getPieceNum raise values below 1 to 1, and getMaxNum replaces a
 * negative maxBuyNumber with 999999999. getMinNum, getStockNum and getBuyMax return minimum,
 * quantity and maxBuyNumber raw. Gson's SerializedName maps the JSON key tag_id onto tagId.
 */
package com.rendador.yjc.bean.goods;

import com.google.gson.annotations.SerializedName;

public class ActivitGoods implements IGood {

    private boolean priceEnable;
    private String articleNumber;
    private int cartBasketType;
    private double couponAfterPrice;
    private String dosageForm;
    private String expirationDate;
    private int id;
    private String img;
    private int isInCart;
    /**
     * Gson reads and writes this field under the key tag_id; every other field uses its own Java
     * name as its key, so renaming one of those changes the expected JSON key too.
     */
    @SerializedName("tag_id")
    private int tagId;

    private int is_double;
    private int vipNumber;
    private double vipPrice;
    private int limit_num;
    private String licenseNumber;
    private String manufacturerName;
    private String marketingAuthorizationHolder;
    private int maxBuyNumber;
    private int maxDiscount;
    private int minimum;
    private String msg;
    private String name;
    private int packages;
    private int piece;
    private double preferentialPercent;
    private int quantity;
    private int restrictNumber;
    private double retailPrice;
    private double sellingPrice;
    private String serialNumber;
    private String specification;
    private int status;
    private String unit;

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

    @Override
    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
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

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * There is no separate goodsId field; this returns id, so setId changes both getId and
     * getGoodsId.
     */
    @Override
    public int getGoodsId() {
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @param cartBasketType int
     */
    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public double getCouponAfterPrice() {
        return couponAfterPrice;
    }

    public void setCouponAfterPrice(double couponAfterPrice) {
        this.couponAfterPrice = couponAfterPrice;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public int getMaxBuyNumber() {
        return maxBuyNumber;
    }

    public void setMaxBuyNumber(int maxBuyNumber) {
        this.maxBuyNumber = maxBuyNumber;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public double getPreferentialPercent() {
        return preferentialPercent;
    }

    public void setPreferentialPercent(double preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRestrictNumber() {
        return restrictNumber;
    }

    public void setRestrictNumber(int restrictNumber) {
        this.restrictNumber = restrictNumber;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getUnit() {
        return unit;
    }
    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    /**
     * Returns maxBuyNumber raw, while getMaxNum maps negatives: with maxBuyNumber -1 this gives -1
     * and getMaxNum gives 999999999.
     */
    @Override
    public int getBuyMax() {
        return maxBuyNumber;
    }

    /**
     * Joining a double with "" goes through Double.toString, so a sellingPrice of 12.5 gives
     * "12.5" and 10 gives "10.0", never an empty string or null.
     */
    @Override
    public String getBuyPrice() {
        return sellingPrice+"";
    }

    /**
     * Returns the expirationDate string as stored, with no parsing or formatting.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Values below 1 become 1: packages 0 gives 1, and packages 12 gives 12.
     */
    @Override
    public int getMiddleNum() {
        return packages<1?1:packages;
    }

    /**
     * A negative maxBuyNumber becomes 999999999, which fits in an int; 0 stays 0 and positive
     * values pass through, e.g. 50 gives 50.
     */
    @Override
    public int getMaxNum() {
        return maxBuyNumber<0?999999999:maxBuyNumber;
    }

    /**
     * Returns minimum with no clamping, so 0 or a negative value reaches the caller, unlike
     * getMiddleNum and getPieceNum.
     */
    @Override
    public int getMinNum() {
        return minimum;
    }

    /**
     * Values below 1 become 1: piece 0 gives 1, and piece 10 gives 10.
     */
    @Override
    public int getPieceNum() {
        return piece<1?1:piece;
    }

    /**
     * Stock comes from quantity, not from maxBuyNumber or restrictNumber.
     */
    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
