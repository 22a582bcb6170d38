package com.rendador.yjc.main.cart.bean;

import java.io.Serializable;

/**
 * A cart line picked for settling, deleting or coupon checks; sent to the server as JSON.
 */
public class ChoiceGoods implements Serializable {
    private String id;
    private int goodsId;
    private int type;
    private int number;
    private double price;
    private boolean withCoupon;
    private String fullCombinationId;

    /**
     * id is the basket id, type the basket type, number the count in the cart.
     */
    public ChoiceGoods(CartGoods goods) {
        id = goods.getBasketId();
        goodsId = goods.getGoodsId();
        type = goods.getBasketType();
        number = goods.getCartNumber();
        price = goods.getPrice();
        withCoupon = goods.getWithCoupon() == 1;
        fullCombinationId = goods.getFullCombinationId();
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public boolean isWithCoupon() {
        return withCoupon;
    }
}
