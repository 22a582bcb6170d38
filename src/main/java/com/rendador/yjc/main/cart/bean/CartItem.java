package com.rendador.yjc.main.cart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the cart as the server sends it: a header (tag, message, colour) and its goods.
 * A combination group (combinationType 3) is bought as one package: packId, packNum and
 * selection then stand for the whole package.
 */
public class CartItem extends BaseBean {
    private String tag;
    private String msg;
    private String color;
    private int combinationType;
    private int basketType;
    private int packId;
    private int packNum;
    private int selection;
    private List<CartGoods> list;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public int getBasketType() {
        return basketType;
    }

    public int getPackId() {
        return packId;
    }

    public int getPackNum() {
        return packNum;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public List<CartGoods> getList() {
        return list;
    }

    public void addCartGoods(CartGoods goods) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(goods);
    }
}
