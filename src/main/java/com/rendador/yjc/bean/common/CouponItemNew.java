/*
 * Coupon record implementing CouponItemImpl. It has the same core fields as CouponItem plus
 * couponType, price and a nested Activity that holds a tagId. Only receive and status have
 * setters, and Activity is read-only.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * A coupon of the coupon centre; couponType 1 is a paid coupon (price), activity tells its goods tag.
 */
public class CouponItemNew implements CouponItemImpl {
    private int id;
    private String name;
    private String title;
    private int receive;
    private int receiveStatus;
    private int status;
    private String useStartDate;
    private String useEndDate;
    private String description;
    private double denomination;
    private double useCondition;
    /**
     * Nothing here ties price to couponType, so a caller must test the type before relying on
     * price.
     */
    private int couponType;
    private double price;
    /**
     * Stays null when never set, so code calling getActivity().getTagId() should check for null
     * first.
     */
    private Activity activity;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getDescription() {
        return description;
    }

    public double getDenomination() {
        return denomination;
    }

    public double getUseCondition() {
        return useCondition;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getPrice() {
        return price;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Static nested class, so an Activity exists without an enclosing coupon instance and carries
     * only tagId.
     */
    public static class Activity implements Serializable {
        private int tagId;

        public int getTagId() {
            return tagId;
        }
    }
}
