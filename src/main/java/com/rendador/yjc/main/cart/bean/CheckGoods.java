/*
 * Builds a Serializable selection record from either a cart goods or a cart item, copying type,
 * ids and selection at construction time. Later changes to the source do not reach this copy, and
 * the setters change only the copy.
 */
package com.rendador.yjc.main.cart.bean;

import java.io.Serializable;

public class CheckGoods implements Serializable {
    private int type;
    private int goodsId;
    private int selection;
    private String basketId;
    private String id;
    private String fullCombinationId;

    /**
     * id and basketId both take the goods' basketId, and goodsId takes its id; fullCombinationId
     * is not assigned and stays null.
     */
    public CheckGoods(CartGoods goods) {
        type = goods.getBasketType();
        goodsId = goods.getId();
        selection = goods.getSelection();
        basketId = goods.getBasketId();
        id = goods.getBasketId();
    }

    /**
     * Here goodsId is the pack id and id is its decimal text, so pack 42 gives id "42"; basketId
     * stays null.
     */
    public CheckGoods(CartItem item){
        type = item.getBasketType();
        goodsId = item.getPackId();
        id = item.getPackId() + "";
        selection = item.getSelection();
        fullCombinationId="";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }
}
