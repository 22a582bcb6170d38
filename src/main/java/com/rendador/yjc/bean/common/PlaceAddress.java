/*
 * Read-only delivery details of the user: consignee, phone, district and street address, plus
 * freight and courier text, an invoice code and a new-customer code. Nothing in the class sets
 * them.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * Delivery address and invoice info of the user.
 */
public class PlaceAddress implements Serializable {
    private String consignee;
    private String mobile;
    private String district;
    private String address;
    /**
     * invoice and isNewCustomer are int codes rather than booleans; the class defines no meaning
     * for their values.
     */
    private int invoice;
    private String freightDescription;
    private String expressDeliveryName;
    private int isNewCustomer;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getInvoice() {
        return invoice;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }
}
