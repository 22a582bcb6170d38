/*
 * Holds one order as shown in the order lists: its identifiers, integer codes for status, payment,
 * category and refund, amounts, goods pictures and ids, and its electronic invoices. It also has
 * two flags for split and child orders. Every field is read-only except check, the only field with
 * a setter, so check is the only state a screen can change on an order it received.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * One order in the order lists (a parent order may be split into child orders).
 */
public class OrderItem implements Serializable {
    /**
     * id and orderNumber are both text; nothing in the class ties one to the other.
     */
    private String id;
    private String orderNumber;
    private int status;
    private int payment;
    private int paymentMethod;
    private int category;
    private int refund;
    private String createTime;
    private String order_state;
    /**
     * totalAmountAll is text, while payableAmount, refundAmount and refund_hong_bao are doubles,
     * so the doubles need formatting before display; adding them up as doubles can give results
     * such as 0.30000000000000004.
     */
    private String totalAmountAll;
    private double payableAmount;
    private double refundAmount;
    private double refund_hong_bao;
    private String transferAccountPicture;
    private int isShowTransferAccountPicture;
    /**
     * Nothing here creates these lists, so each may be null. The getters return the lists
     * themselves, so changing a returned list changes this order.
     */
    private List<String> goodsPictures;
    private List<String> goodsIds;
    private List<OrderItemFp> electronicInvoice;
    /**
     * child and split have only getters; no code in the class changes them after the object is
     * filled.
     */
    private boolean child;
    private boolean split;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getPayment() {
        return payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getCategory() {
        return category;
    }

    public int getRefund() {
        return refund;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getTotalAmountAll() {
        return totalAmountAll;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getRefund_hong_bao() {
        return refund_hong_bao;
    }

    public String getTransferAccountPicture() {
        return transferAccountPicture;
    }

    public int getIsShowTransferAccountPicture() {
        return isShowTransferAccountPicture;
    }

    public List<String> getGoodsPictures() {
        return goodsPictures;
    }

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public List<OrderItemFp> getElectronicInvoice() {
        return electronicInvoice;
    }

    public boolean isChild() {
        return child;
    }

    public boolean isSplit() {
        return split;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check starts false; it is local selection state, kept apart from the order's data.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
