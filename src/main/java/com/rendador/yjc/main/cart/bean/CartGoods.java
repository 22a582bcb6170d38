/*
 * Models one goods entry in the cart as read from JSON, and adapts it to the IGood interface by
 * mapping interface methods onto its own fields, such as stock onto quantity and image onto
 * thumbnail. Quantity rules come from getMiddleNum, getPieceNum, getMaxNum and getMinNum, which
 * substitute defaults for unset values. The unit price depends on the count through the ladder
 * list: getNumPrice sorts goodsLadders once into orderLadders and picks the highest tier reached.
 * A pending count in cartTempNumber overrides cartNumber once it is set to zero or more. Gift
 * detection combines label types with tag names.
 */
package com.rendador.yjc.main.cart.bean;

import com.google.gson.annotations.SerializedName;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.base.LadderPrice;
import com.rendador.yjc.bean.goods.IGood;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartGoods extends BaseBean implements IGood {
    private String expirationDate; //效期
    private int vipNumber;
    private int limit_num;
    /**
     * -1 means no pending count, so getCartTempNumber falls back to cartNumber; any value of zero
     * or more overrides it.
     */
    private int cartTempNumber = -1;
    private String msg;
    @SerializedName("activityTips")
    private String activityTips;
    private boolean upVipPrice = true; //是否高于VIP价
    /**
     * Also returned as getGoodsId.
     */
    private int id;
    private double sellingPrice;
    private List<VipCartPrice> vipCart;
    private int selection;
    private int fixed_buy;
    private String fullCombinationId; // 满减id
    private int is_double;
    private int cartGoodsId;
    private boolean sideSlipping;//侧滑状态
    private boolean timeOut;
    private int basketStatus;
    private int basketType;
    /**
     * Stored count; getCartTempNumber returns it while no pending count is set.
     */
    private int cartNumber;
    private boolean checked;
    private List<PlaceGoods.GiftGoods> giftGoodsViews;
    private List<GoodsLabelsBean> goodsLabels;
    /**
     * Tier list read by getNewBasketType and getNumPrice; sorting in getOrderLadder reorders this
     * list itself.
     */
    private List<LadderPrice> goodsLadders;
    private int isDisplayPreviewPrice;
    private int isUpdateNumber;
    private String manufacturerName;
    private String marketingAuthorizationHolder;
    private int minimum;
    private String name;
    // 按数量升序排好的阶梯价，首次使用时生成
    private List<LadderPrice> orderLadders;
    private double originalPrice;
    /**
     * Read by getMiddleNum, which raises values below 1 to 1.
     */
    private int packages;
    /**
     * Read by getPieceNum, which falls back to getMiddleNum when this is 0 or less.
     */
    private int piece;
    private double previewPrice;
    /**
     * Base price, returned by getNumPrice when no ladder tier applies.
     */
    private double price;
    private boolean priceEnable;
    /**
     * Returned by getStockNum.
     */
    private int quantity;
    /**
     * A negative value is turned into 9999999 by getMaxNum.
     */
    private int restrictBuyNumber;
    private String specification;
    private String tag;
    /**
     * Returned by getImg.
     */
    private String thumbnail;
    private double vipPrice;
    private VogueRule vogueRule;
    @SerializedName("with_coupon")
    private int withCoupon;

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Always returns an empty string; no field backs it.
     */
    @Override
    public String getBuyPrice() {
        return "";
    }

    /**
     * Always 0; the purchase ceiling used by the quantity rules comes from getMaxNum.
     */
    @Override
    public int getBuyMax() {
        return 0;
    }

    @Override
    public int getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(int vipNumber) {
        this.vipNumber = vipNumber;
    }

    @Override
    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    /**
     * Linear search of tags by exact name, where the first match wins; a null list, a null name or
     * no match returns null.
     */
    public TagAdapter.Tag getTagByName(String surpriseExchange) {
        if (tags == null || surpriseExchange == null) {
            return null;
        }
        for (TagAdapter.Tag tags1 : tags) {
            if (surpriseExchange.equals(tags1.getName())) {
                return tags1;
            }
        }
        return null;
    }

    /**
     * Constant 1 for every CartGoods, independent of the basketType field and of getNewBasketType.
     */
    @Override
    public int getCartBasketType() {
        return 1;
    }

    /**
     * The result is at least 1: packages 0 or negative gives 1, and packages 12 gives 12.
     */
    @Override
    public int getMiddleNum() {
        int midNum = packages;
        if (midNum < 1) {
            midNum = 1;
        }
        return midNum;
    }

    /**
     * Always null; this class keeps no unit of its own.
     */
    @Override
    public String getUnit() {
        return null;
    }

    /**
     * A negative restrictBuyNumber becomes 9999999. Zero and positive values pass through
     * unchanged, so 0 yields a maximum of 0.
     */
    @Override
    public int getMaxNum() {
        int maxNum = restrictBuyNumber;
        if (maxNum < 0) {
            maxNum = 9999999;
        }
        return maxNum;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    /**
     * A piece of 0 or less falls back to getMiddleNum. For example, piece 0 with packages 10 gives
     * 10, piece 0 with packages 0 gives 1, and piece 6 gives 6.
     */
    @Override
    public int getPieceNum() {
        int pieceNum = piece;
        if (pieceNum <= 0) {
            pieceNum = getMiddleNum();

        }
        return pieceNum;
    }

    public boolean isUpVipPrice() {
        return upVipPrice;
    }

    public void setUpVipPrice(boolean upVipPrice) {
        this.upVipPrice = upVipPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<VipCartPrice> getVipCart() {
        return vipCart;
    }

    public void setVipCart(List<VipCartPrice> vipCart) {
        this.vipCart = vipCart;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    @Override
    public int getIs_double() {
        return is_double;
    }

    public void setIs_double(int is_double) {
        this.is_double = is_double;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    /**
     * Stock is the quantity field under a different interface name.
     */
    @Override
    public int getStockNum() {
        return quantity;
    }

    /**
     * Delegates to getId, so the goods id and this entry's id are one field.
     */
    @Override
    public int getGoodsId() {
        return getId();
    }

    @Override
    public String getImg() {
        return getThumbnail();
    }


    /**
     * One label of the goods; isGiftGoods reads its type field directly rather than through
     * getType.
     */
    public static class GoodsLabelsBean {


        private int goodsId;

        private int id;
        private int type; //type:4 赠品

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(int restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    /**
     * Rule object parsed from JSON and only stored and returned; no method in this class reads its
     * fields.
     */
    public static class VogueRule  {

        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    @Override
    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * Returns the expirationDate string, the same value that getExpirationDate returns.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Example: with cartTempNumber at -1 and cartNumber 3 it returns 3; after setCartTempNumber(5)
     * it returns 5 until the value is set negative again.
     */
    public int getCartTempNumber() {
        return cartTempNumber < 0 ? cartNumber : cartTempNumber;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCartTempNumber(int cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns 4 as soon as num reaches any ladder quantity, so the scan order does not change the
     * result. With no ladders, or with num below every quantity, the stored basketType is
     * returned. Unlike getNumPrice it does not sort the list.
     */
    public int getNewBasketType(int num) {
        if (goodsLadders == null || goodsLadders.size() < 1) {
            return basketType;
        }
        for (int i = goodsLadders.size() - 1; i >= 0; i--) {
            if (num >= goodsLadders.get(i).getQuantity()) {
                return 4;
            }
        }
        return basketType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }

    public double getPreviewPrice() {
        return previewPrice;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    /**
     * Picks the price of the highest tier whose quantity the count reaches, otherwise the base
     * price. Example with tiers {10 at 9.5, 50 at 9.0}: a count of 60 gives 9.0, 20 gives 9.5 and
     * 5 gives price. The backward scan depends on ascending order, which is why the sorted list is
     * used.
     */
    public double getNumPrice(int cartTempNumber) {
        if (goodsLadders == null || goodsLadders.size() < 1) {
            return price;
        }
        // Sorted once and cached in orderLadders; setGoodsLadders leaves this cache as it is.
        if (orderLadders == null) {
            orderLadders = getOrderLadder(goodsLadders);
        }
        for (int i = orderLadders.size() - 1; i >= 0; i--) {
            if (cartTempNumber >= orderLadders.get(i).getQuantity()) {
                return orderLadders.get(i).getPrice();
            }
        }
        return price;
    }

    /**
     * Sorts the given list in place by ascending quantity and returns that same list, so after
     * getNumPrice runs, goodsLadders and orderLadders are one list object.
     */
    public List<LadderPrice> getOrderLadder(List<LadderPrice> goodsLadders) {
        Collections.sort(goodsLadders, new Comparator<LadderPrice>() {
            @Override
            public int compare(LadderPrice listBean, LadderPrice t1) {
                // The quantity difference orders the tiers: 10 against 50 gives -40, which places
                // the 10 tier first.
                return listBean.getQuantity() - t1.getQuantity();
            }
        });
        return goodsLadders;
    }

    //是否是赠品
    public boolean isGiftGoods() {
        // Missing labels fall through to the tags.
        if (!ListUtils.isEmpty(goodsLabels)) {
            // A label with type 4 decides the result at once, before any tag is examined.
            for (GoodsLabelsBean labelsBean : goodsLabels) {
                if (labelsBean.type == 4) {
                    return true;
                }
            }
        }

        // With no type-4 label, an empty tag list means the goods is not a gift.
        if (ListUtils.isEmpty(tags)) {
            return false;
        }
        // This local tags shadows the field; the loop walks the list returned by Utils.getList.
        List<TagAdapter.Tag> tags = Utils.getList(this.tags);
        for (TagAdapter.Tag tag : tags) {
            // Either of these two fixed tag names marks the goods as a gift; names are compared
            // exactly.
            if (tag.getName().equals("买赠") || tag.getName().equals("换购")) {
                return true;
            }
        }
        return false;
    }

    public boolean isSideSlipping() {
        return sideSlipping;
    }

    /**
     * Returns this so calls can be chained, as setWithCoupon also does.
     */
    public CartGoods setSideSlipping(boolean sideSlipping) {
        this.sideSlipping = sideSlipping;
        return this;
    }

    public int getWithCoupon() {
        return withCoupon;
    }

    public CartGoods setWithCoupon(int withCoupon) {
        this.withCoupon = withCoupon;
        return this;
    }

    /**
     * The JSON key tag_id maps here, and the value is served through the interface's getTagId.
     */
    @SerializedName("tag_id")
    private int tagId;
    private GoodsManJian goodsManjian;

    @Override
    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public GoodsManJian getGoodsManjian() {
        return goodsManjian;
    }

    public void setGoodsManjian(GoodsManJian goodsManjian) {
        this.goodsManjian = goodsManjian;
    }

    private String basketId;

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    /**
     * Serializable activity detail whose snake_case JSON keys are mapped by SerializedName.
     * manjian is a boxed Double, so Gson leaves it null when the key is absent.
     */
    public static class GoodsManJian implements Serializable {
        @SerializedName("activity_id")
        private int activityId;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("id")
        private int id;
        @SerializedName("manjian")
        private Double manjian;
        @SerializedName("number")
        private int number;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("tag")
        private String tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public Double getManjian() {
            return manjian;
        }

        public void setManjian(Double manjian) {
            this.manjian = manjian;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Read by getTagByName, which returns null when this list is null, and by isGiftGoods.
     */
    private List<TagAdapter.Tag> tags;

    public List<TagAdapter.Tag> getTags() {
        return tags;
    }

    public void setTags(List<TagAdapter.Tag> tags) {
        this.tags = tags;
    }

    public String getActivityTips() {
        return activityTips;
    }
    public void setActivityTips(String activityTips) {
        this.activityTips = activityTips;
    }
}
