/*
 * The user's account settings: names, the bound phone and WeChat values, contact details,
 * invitation code and an int vip code. Only contactNumber, email and qq have setters, so these are
 * the values a screen can change locally. The rest are read-only once the object is filled.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * The user's account settings.
 */
public class UserInfo implements Serializable {
    private String userName;
    private String merchantName;
    private String bindMobile;
    private String bindWechat;
    private String contactNumber;
    private String email;
    private String qq;
    private String invitationCode;
    /**
     * vip is an int code, not a boolean; the class gives no meaning to its values.
     */
    private int vip;

    public String getUserName() {
        return userName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getBindWechat() {
        return bindWechat;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getVip() {
        return vip;
    }
}
