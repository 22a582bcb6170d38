/*
 * Holds an amount and a QR code, both as plain public strings.
 */
package com.rendador.yjc.module.pay.bean;

public class YlPayBean {

    public String amount;

    public String qrCode;
}
