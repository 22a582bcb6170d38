/*
 * Order record combining identity, int state codes, delivery details and many money amounts. Only
 * status has a setter, so an order's state can change in place while every other field keeps its
 * loaded value. Most amounts are doubles, but goodsManjian and hongbao are strings and need
 * parsing before any sum.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * Order detail.
 */
public class OrderCommon implements Serializable {
    /**
     * id is a String here, not an int as in records such as UserBean.
     */
    private String id;
    private String orderNumber;
    /**
     * status, payment, paymentMethod, category and electronicInvoice are int codes whose meanings
     * are not defined in this class; calling code decides how to read each value.
     */
    private int status;
    private int payment;
    private int paymentMethod;
    private int category;
    private int electronicInvoice;
    /**
     * Times and contact fields are plain strings, and nothing here validates or formats them.
     */
    private String createTime;
    private String referralUserId;
    private String remark;
    private String consignee;
    private String mobile;
    private String address;
    /**
     * This class does not compute or check any relation between the amount fields. Each value is
     * stored as received, so payableAmount must be taken as given, not rebuilt from the other
     * amounts.
     */
    private double payableAmount;
    private double accountAmount;
    private double combinationSaleAmount;
    private double couponAmount;
    private double creditAmount;
    private double debitAmount;
    private double discountAmount;
    private double freightAmount;
    private double goldCoinAmount;
    /**
     * These amounts are strings, so null or empty values need handling before conversion, as
     * AmountItem's String constructor does.
     */
    private String goodsManjian;
    private String hongbao;
    private double paidAmount;
    private double preferentialAmount;
    private double redPacketAmount;
    private double refundAmount;
    private double totalAmount;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getElectronicInvoice() {
        return electronicInvoice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public String getRemark() {
        return remark;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public String getGoodsManjian() {
        return goodsManjian;
    }

    public String getHongbao() {
        return hongbao;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
