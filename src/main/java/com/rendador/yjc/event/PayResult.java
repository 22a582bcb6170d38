package com.rendador.yjc.event;

/**
 * EventBus event of a WeChat payment result: status 1 success, 0 failure.
 */
public class PayResult {

    private int status;
    private String msg;

    public PayResult(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }
}
