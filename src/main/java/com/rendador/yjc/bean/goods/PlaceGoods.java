/*
 * One goods of the order being confirmed: id, name, thumbnail, maker, specification, a double
 * price, two counts, price and expiry values as text, tags, a coupon code, and the gifts it
 * brings. Each gift in GiftGoods has a name, picture, remark, two counts and a double price. Every
 * field is read-only.
 */
package com.rendador.yjc.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * One goods of the order being confirmed, with the gifts it brings.
 */
public class PlaceGoods implements Serializable {
    private int id;
    private String name;
    private String thumbnail;
    private String manufacturerName;
    private String specification;
    /**
     * price is a double; arrivalPrice and concessionPrice are text, so only price can be used in
     * sums directly.
     */
    private double price;
    private int cartNumber;
    /**
     * cartNumber and quantity are separate counts, and no rule here makes them equal.
     */
    private int quantity;
    private String arrivalPrice;
    private String concessionPrice;
    private String expirationDate;
    /**
     * tags is a single string, not a list.
     */
    private String tags;
    /**
     * withCoupon is an int code rather than a boolean.
     */
    private int withCoupon;
    /**
     * May be null; nothing here creates the list.
     */
    private List<GiftGoods> giftGoodsViews;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public double getPrice() {
        return price;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getArrivalPrice() {
        return arrivalPrice;
    }

    public String getConcessionPrice() {
        return concessionPrice;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getTags() {
        return tags;
    }

    public int getWithCoupon() {
        return withCoupon;
    }

    public List<GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public static class GiftGoods implements Serializable {
        private String name;
        private String picture;
        private String remark;
        private int quantity;
        /**
         * quantity and giveawayQuantity are kept separately, with no relation enforced between
         * them.
         */
        private int giveawayQuantity;
        /**
         * giftPrice is a double, so format it before display.
         */
        private double giftPrice;

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getRemark() {
            return remark;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public double getGiftPrice() {
            return giftPrice;
        }
    }
}
