/*
 * Holds one product record as a Serializable bean whose fields are bound from JSON by field name,
 * with Gson's @SerializedName renaming two of them. It implements IGood so quantity and cart code
 * can read limits, stock and display text the same way for a product as for a GoodsAddList option.
 * It also implements MultiItemEntity so a list adapter can pick a row layout from itemType. Almost
 * every member is a getter/setter pair over one field, and a few computed getters derive purchase
 * steps, the upper bound, the image and the price text. Fields such as quantity, maximum and
 * limit_num feed more than one getter, so changing one shifts several results.
 */
package com.rendador.yjc.bean.goods;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.base.LadderPrice;

import java.io.Serializable;
import java.util.List;

public class Goods implements IGood, Serializable, MultiItemEntity {

    /**
     * Layout key for the list adapter, returned by getItemType; it starts at 0 and is public, so
     * it can be written directly as well as through setItemType.
     */
    public int itemType;

    public int getXg_type() {
        return xg_type;
    }

    public void setXg_type(int xg_type) {
        this.xg_type = xg_type;
    }

    public int getXg_number() {
        return xg_number;
    }

    public void setXg_number(int xg_number) {
        this.xg_number = xg_number;
    }

    /**
     * xg_number is the cap getJhsMaxnum returns, but only while xg_type equals 1; for any other
     * xg_type the stock in quantity is returned instead.
     */
    private int xg_number;
    private int xg_type;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    private String picture;

    public String getYbm() {
        return ybm;
    }

    public void setYbm(String ybm) {
        this.ybm = ybm;
    }

    private String ybm;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    private int goods_id;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    private String order_number;


    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String create_time;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;

    public boolean isIs_pop() {
        return is_pop;
    }

    public void setIs_pop(boolean is_pop) {
        this.is_pop = is_pop;
    }

    private boolean is_pop;

    public List<GoodsAddList> getGoods_type_array() {
        return goods_type_array;
    }

    public String getTag_image() {
        return tag_image;
    }

    public void setTag_image(String tag_image) {
        this.tag_image = tag_image;
    }

    /**
     * Bound from the JSON key tag_image and kept apart from tagImage, which Gson fills from
     * tag_app_image, so the two can hold different URLs.
     */
    private  String tag_image;

    public void setGoods_type_array(List<GoodsAddList> goods_type_array) {
        this.goods_type_array = goods_type_array;
    }

    /**
     * Each entry is itself an IGood with its own limits, so quantity code can switch from this
     * product to one of its options without changing type.
     */
    private List<GoodsAddList> goods_type_array;

    public double getInitializeSellingPrice() {
        return initializeSellingPrice;
    }

    public void setInitializeSellingPrice(double initializeSellingPrice) {
        this.initializeSellingPrice = initializeSellingPrice;
    }

    private double initializeSellingPrice;


    public int getIs_doubling() {
        return is_doubling;
    }

    public void setIs_doubling(int is_doubling) {
        this.is_doubling = is_doubling;
    }

    private int is_doubling;

    public List<GoodsButMsg> getPromotionActivitylist() {
        return promotionActivitylist;
    }

    public void setPromotionActivitylist(List<GoodsButMsg> promotionActivitylist) {
        this.promotionActivitylist = promotionActivitylist;
    }

    /**
     * Entries are GoodsButMsg records of description, url, button and title strings.
     */
    private List<GoodsButMsg> promotionActivitylist;

    public int getPeople_number_actual() {
        return people_number_actual;
    }

    public void setPeople_number_actual(int people_number_actual) {
        this.people_number_actual = people_number_actual;
    }

    private int people_number_actual;

    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    private List<String> goodsLabel;

    public String getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(String ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    /**
     * Kept as one string next to the structured tieredPricingList; the two are set independently
     * and nothing in this class keeps them in step.
     */
    private String ladderPrice;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * check and showCheck are independent booleans, both false by default; no method here reads
     * one to decide the other.
     */
    private boolean check;

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    private boolean showCheck;

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    private int goods_type;

    public int getSale_number() {
        return sale_number;
    }


    public void setSale_number(int sale_number) {
        this.sale_number = sale_number;
    }

    private int sale_number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    private int number;

    @Override
    public int getIs_double() {
        return is_double;
    }

    public void setIs_double(int is_double) {
        this.is_double = is_double;
    }

    private int is_double;

    public String getSmall_box_text() {
        return small_box_text;
    }

    public void setSmall_box_text(String small_box_text) {
        this.small_box_text = small_box_text;
    }

    private String small_box_text;

    public List<GoodsVip> getVipGoodsInfo() {
        return vipGoodsInfo;
    }

    public void setVipGoodsInfo(List<GoodsVip> vipGoodsInfo) {
        this.vipGoodsInfo = vipGoodsInfo;
    }

    /**
     * Entries are GoodsVip records; no method in this class reads them beyond the getter.
     */
    private List<GoodsVip> vipGoodsInfo;

    public boolean isVipBuy() {
        return isVipBuy;
    }

    public void setVipBuy(boolean vipBuy) {
        isVipBuy = vipBuy;
    }

    /**
     * Gson binds by field name, so the JSON key for this flag is isVipBuy, while the accessor pair
     * is isVipBuy and setVipBuy.
     */
    private boolean isVipBuy;

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    private int fixed_buy;

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    private String fullCombinationId;

    @Override
    public int getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(int vipNumber) {
        this.vipNumber = vipNumber;
    }

    private int vipNumber;

    @Override
    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    private double vipPrice;

    private int addCartNum;

    public int getAddCartNum() {
        return addCartNum;
    }

    public void setAddCartNum(int addCartNum) {
        this.addCartNum = addCartNum;
    }

    public double getHg_price() {
        return hg_price;
    }

    public void setHg_price(double hg_price) {
        this.hg_price = hg_price;
    }

    private double hg_price; //互购价

    @Override
    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    /**
     * Read by getMaxNum, where any value of 0 or more overrides maximum; a record whose JSON omits
     * this key keeps the int default 0 and so reports a maximum of 0.
     */
    private int limit_num;

    public int getColl_type() {
        return coll_type;
    }

    public int getIs_show_price() {
        return is_show_price;
    }

    public void setIs_show_price(int is_show_price) {
        this.is_show_price = is_show_price;
    }

    private int is_show_price;

    public void setColl_type(int coll_type) {
        this.coll_type = coll_type;
    }

    private int coll_type;

    public int getMnum() {
        return mnum;
    }

    public void setMnum(int mnum) {
        this.mnum = mnum;
    }

    private int mnum;

    private int activityTotalNumber;

    public int getActivityTotalNumber() {
        return activityTotalNumber;
    }

    public void setActivityTotalNumber(int activityTotalNumber) {
        this.activityTotalNumber = activityTotalNumber;
    }

    public int getActivityRealNumber() {
        return activityRealNumber;
    }

    public void setActivityRealNumber(int activityRealNumber) {
        this.activityRealNumber = activityRealNumber;
    }

    private int activityRealNumber;

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    private String couponDesc;

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    private int goodsStatus;

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    /**
     * Served to IGood callers through isPriceEnable; false unless set or bound from JSON.
     */
    private boolean priceEnable;


    public String getCombinationSaleStatus() {
        return combinationSaleStatus;
    }

    public void setCombinationSaleStatus(String combinationSaleStatus) {
        this.combinationSaleStatus = combinationSaleStatus;
    }

    private String combinationSaleStatus;// 促销状态

    public String getCombinationSaleDescription() {
        return combinationSaleDescription;
    }

    public void setCombinationSaleDescription(String combinationSaleDescription) {
        this.combinationSaleDescription = combinationSaleDescription;
    }

    private String combinationSaleDescription;// 促销规则描述

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    private int combinationSaleId;//商品满足的组合促销ID

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }

    private String combinationSaleName;//组合促销规则名称

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private String logo;//品牌logo

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    private String brandName;//商品品牌名称

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;//商品简介

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Value returned by getGoodsId; it is a separate field from goods_id and the two are set
     * independently.
     */
    private int id;
    private int cartBasketType;
    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * Returns id rather than goods_id, so IGood callers see the id field even when goods_id holds
     * a different number.
     */
    @Override
    public int getGoodsId() {
        return id;
    }

    /**
     * Picks the image in order: the first Img's thumbnail when list has entries, else img when it
     * is non-empty, else an empty string. Example: list null and img "a.jpg" gives "a.jpg"; a list
     * whose first Img has an empty thumbnail and watermark "w.jpg" gives "w.jpg". The first branch
     * can still return null, because Img hands back the other field as stored when both of its
     * URLs are empty.
     */
    @Override
    public String getImg() {
        if (list != null && list.size() > 0) {
            return list.get(0).getThumbnail();
        } else if (!TextUtils.isEmpty(img)) {
            return img;
        }
        return "";
    }

    public void setImg(String img) {
        this.img = img;
    }

    private String img;//商品主图

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    private int relationId;

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    /**
     * Step size for quantity changes: packages when positive, else 1, so a missing or zero
     * packages never yields a zero step. Example: packages 10 gives 10; packages 0 or -3 gives 1.
     */
    @Override
    public int getMiddleNum() {
        return packages <= 0 ? 1 : packages;
    }

    /**
     * limit_num wins whenever it is 0 or above, even at 0; otherwise a negative maximum means no
     * cap and becomes 9999999, and a maximum of 0 or more is returned as is. Example: limit_num 5
     * gives 5; limit_num -1 with maximum 50 gives 50; limit_num -1 with maximum -1 gives 9999999.
     */
    @Override
    public int getMaxNum() {
        return limit_num > -1 ? limit_num : ((maximum < 0) ? 9999999 : maximum);
    }

    /**
     * Returns minimum unchanged; unlike getMiddleNum there is no floor, so 0 or a negative value
     * reaches callers as is.
     */
    @Override
    public int getMinNum() {
        return minimum;
    }

    /**
     * piece when positive, otherwise getMiddleNum, so the result is at least 1. Example: piece 5
     * gives 5; piece 0 with packages 12 gives 12; piece 0 with packages 0 gives 1.
     */
    @Override
    public int getPieceNum() {
        return piece <= 0 ? getMiddleNum() : piece;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    private String marketingAuthorizationHolder;

    /**
     * Stock comes from quantity, the same field getJhsMaxnum falls back to.
     */
    @Override
    public int getStockNum() {
        return quantity;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    private String giftDesc;//商品赠品规则介绍

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    private double giftPrice;//商品满赠价格

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    private int brandId;


    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    private int category;
    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    private String dosageForm;//剂型
    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    private String expirationDate;//商品有效期

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    private int favoriteStatus;//是否收藏

    public int getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(int initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    /**
     * Kept apart from minimum; getMinNum reads minimum only, never this value.
     */
    private int initializeMinimum;

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    private List<String> label;

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    private String manufacturerName;

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    private String manufacturerShortName;

    public int getMaximum() {
        return maximum;
    }

    /**
     * Returns xg_number when xg_type is 1, else quantity; limit_num and maximum play no part, so
     * the result can differ from getMaxNum for the same product. Example: xg_type 1, xg_number 3,
     * quantity 100 gives 3; xg_type 0 gives 100.
     */
    public int getJhsMaxnum() {

        if (xg_type == 1) {
            return xg_number;
        } else {
            return quantity;
        }
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    /**
     * Raw upper bound, returned unchanged by getMaximum and getBuyMax; getMaxNum consults it only
     * when limit_num is below 0 and turns a negative value into 9999999.
     */
    private int maximum;

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    private int minimum;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    private int packages;

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    private int piece;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private int quantity;

    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Boxed Double, so unlike the primitive price fields it stays null when the JSON omits it, and
     * unboxing it then throws NullPointerException.
     */
    private Double retailPrice;

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    private String sellingPrice;

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    private String specification;

    @Override
    public String getUnit() {
        return unit;
    }

    /**
     * Returns maximum as stored, skipping getMaxNum's limit_num override and negative handling;
     * with limit_num 5 and maximum 50 this gives 50 while getMaxNum gives 5.
     */
    @Override
    public int getBuyMax() {
        return maximum;
    }

    /**
     * String concatenation never yields null: a null sellingPrice becomes the four-letter text
     * "null", otherwise the stored string comes back unchanged.
     */
    @Override
    public String getBuyPrice() {
        return "" + sellingPrice;
    }

    /**
     * The date exposed to IGood callers is the expiration date string, returned unparsed.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String unit;

    public List<Img> getList() {
        return list;
    }

    public void setList(List<Img> list) {
        this.list = list;
    }

    /**
     * The first entry supplies getImg; later entries are reachable only through getList.
     */
    private List<Img> list;

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    private int hasVideo;

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    private List<LadderPrice> tieredPricingList;

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }


    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    private int inVogueQuantity;//显品库存

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    private int inVogueCoin;//显品抵用 F码豆

    /**
     * The field is a primitive double, so this autoboxes, never returns null and gives 0.0 when
     * unset; the setter unboxes its Double argument, so passing null throws NullPointerException.
     */
    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    private double couponPrice;

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    private String couponMsg;

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    private double couponDiscount;

    public double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    private double couponDiscountPercent;


    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }


    private String giftRule;

    public String getInVogueDesc() {
        return inVogueDesc;
    }


    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    private String inVogueDesc;//显品的描述

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    private String promotionPrice;

    public double getFranchisePrice() {
        return franchisePrice;
    }

    public void setFranchisePrice(double franchisePrice) {
        this.franchisePrice = franchisePrice;
    }

    private double franchisePrice;

    @Override
    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * Gson maps the JSON key tag_id onto this field; getTagId serves it to IGood callers.
     */
    @SerializedName("tag_id")
    private int tagId;

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    @SerializedName("tag_app_image")
    private String tagImage;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int total;


    public List<TagAdapter.Tag> getTags() {
        return tags;
    }

    public void setTags(List<TagAdapter.Tag> tags) {
        this.tags = tags;
    }

    private List<TagAdapter.Tag> tags;

    /**
     * Pair of image URLs where each getter falls back to the other field when its own is null or
     * empty, as TextUtils.isEmpty decides. Example: thumbnail empty and watermark "w.jpg" makes
     * both getters return "w.jpg". When both are empty, each getter returns the other field as
     * stored, which can be null.
     */
    public static class Img implements Serializable {

        public String getThumbnail() {
            if (TextUtils.isEmpty(thumbnail)) {
                return watermark;
            } else {
                return thumbnail;
            }
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        private String thumbnail;

        /**
         * Mirror of getThumbnail: watermark first, thumbnail when watermark is null or empty.
         */
        public String getWatermark() {
            if (TextUtils.isEmpty(watermark)) {
                return thumbnail;
            } else {
                return watermark;
            }
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }

        private String watermark;

    }

    public int getHas_coupon_not_get() {
        return has_coupon_not_get;
    }

    public void setHas_coupon_not_get(int has_coupon_not_get) {
        this.has_coupon_not_get = has_coupon_not_get;
    }
    private int has_coupon_not_get;

    public String getHas_coupon_name() {
        return has_coupon_name;
    }

    public void setHas_coupon_name(String has_coupon_name) {
        this.has_coupon_name = has_coupon_name;
    }
    private String has_coupon_name;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Read by the multi-type adapter to choose a row layout; returns whatever was last written to
     * itemType, 0 if never set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
