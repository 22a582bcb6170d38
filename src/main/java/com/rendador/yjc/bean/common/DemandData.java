/*
 * Purchase request record with name, manufacturer, specification, a price string, quantity,
 * creation and expiry times, a reply and a read flag, plus public leaveMessage and picture fields.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase request (求购) with its reply.
 */
public class DemandData implements Serializable {
    private int id;
    private String name;
    private String manufacturer;
    private String specification;
    /**
     * Price is a String, so it is shown as given and must be parsed before any arithmetic.
     */
    private String price;
    private int quantity;
    private String createTime;
    private String expirationTime;
    private String reply;
    /**
     * Only read has a setter, so it can be changed in place; leaveMessage and picture are public
     * and have no accessors.
     */
    private int read;
    public String leaveMessage;
    public List<ImageItem> picture;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getSpecification() {
        return specification;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getReply() {
        return reply;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
