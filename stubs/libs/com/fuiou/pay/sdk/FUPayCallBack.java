/*
 * Replacement of the Fuiou pay SDK (com.fuiou.pay.sdk.FUPayCallBack): receives the result of a
 * payment; billing stand-in written for this project from the app's calls.
 */
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuc, String code, String msg);
}
