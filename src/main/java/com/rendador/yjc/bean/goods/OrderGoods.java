/*
 * One goods line of an order: ids and type codes, name, picture, maker and specification, a double
 * selling price, ordered and delivered counts, and price and expiry values as text. It also holds
 * a list of GiveView gifts, each with a name and a count. Every field is read-only.
 */
package com.rendador.yjc.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * One goods of an order, with its gifts.
 */
public class OrderGoods implements Serializable {
    private int id;
    private int type;
    private int tagId;
    private String name;
    private String picture;
    private String manufacturerName;
    private String specification;
    /**
     * sellingPrice is a double, while arrivalPrice and concessionPrice are kept as text and must
     * be parsed before any arithmetic.
     */
    private double sellingPrice;
    private int quantity;
    /**
     * deliveryQuantity is stored beside quantity; no rule here keeps it at or below quantity.
     */
    private int deliveryQuantity;
    private String arrivalPrice;
    private String concessionPrice;
    private String expirationTime;
    /**
     * Never created here, so it may be null when the goods has no gifts listed.
     */
    private List<GiveView> giveaways;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public String getArrivalPrice() {
        return arrivalPrice;
    }

    public String getConcessionPrice() {
        return concessionPrice;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }

    /**
     * A gift has no reference back to its goods; it is reached only through that goods' giveaways
     * list.
     */
    public static class GiveView implements Serializable {
        private String giftName;
        private int giftNumber;

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNumber() {
            return giftNumber;
        }
    }
}
