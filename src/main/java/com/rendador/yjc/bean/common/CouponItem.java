/*
 * Coupon record implementing CouponItemImpl, with ids, texts, date strings, state codes and four
 * money amounts. Only receive and status have setters, so a caller can change those two in place;
 * every other field is read-only.
 */
package com.rendador.yjc.bean.common;

/**
 * A coupon as the zone / cart coupon lists return it.
 */
public class CouponItem implements CouponItemImpl {
    private int id;
    private String name;
    private String title;
    private int receive;
    private int receiveStatus;
    private int status;
    /**
     * The start and end of the use period are kept as raw strings and are not parsed or compared
     * here.
     */
    private String useStartDate;
    private String useEndDate;
    private String description;
    /**
     * denomination, useCondition, money and amount are doubles, so sums carry binary
     * floating-point rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double denomination;
    private double useCondition;
    private double money;
    private double amount;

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

    public double getMoney() {
        return money;
    }

    public double getAmount() {
        return amount;
    }
}
