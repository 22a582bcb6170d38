/*
 * Replacement of the Fuiou pay SDK (com.fuiou.pay.sdk.FUPayType): the pay channel; billing stand-in
 * written for this project from the app's calls.
 */
package com.fuiou.pay.sdk;

public enum FUPayType {
    WX_MINI_PROGRAM,
    ALIPAYJL
}
