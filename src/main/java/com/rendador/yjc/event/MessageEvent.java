package com.rendador.yjc.event;

/**
 * EventBus event carrying a code: 1 cart count changed, 2 message count changed, 3 reload the
 * home data, 4 WeChat bound.
 */
public class MessageEvent {

    private int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
