/*
 * Replacement of the Fuiou pay SDK (com.fuiou.pay.sdk.EnvType): the pay environment; billing
 * stand-in written for this project from the app's calls.
 */
package com.fuiou.pay.sdk;

public enum EnvType {
    PRO
}
