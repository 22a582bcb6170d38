package com.lornelio.xbase.qk.bean;

/**
 * A failed request, handed to RequestBack.onFailed and DataProcessor.onErr. code is the HTTP status
 * of the answer, or -1 when no usable answer came (no connection, unreadable body); msg is the text
 * the screens show to the user.
 */
public class ERR {

    public int code;
    public String msg;

    public ERR(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ERR{code=" + code + ", msg='" + msg + "'}";
    }
}
