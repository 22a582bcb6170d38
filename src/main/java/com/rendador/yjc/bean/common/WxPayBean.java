/*
 * Read-only parameters needed to start a WeChat app payment, read back through getters.
 */
package com.rendador.yjc.bean.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * WeChat app-pay parameters.
 */
public class WxPayBean implements Serializable {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * "package" is a Java keyword and cannot be a field name, so Gson maps the JSON key "package"
     * to payPackage in both directions.
     */
    @SerializedName("package")
    private String payPackage;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayPackage() {
        return payPackage;
    }
}
