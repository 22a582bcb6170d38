package com.rendador.yjc.bean.base;

import java.io.Serializable;

/**
 * Common envelope of every server answer: code "000000" means success, message is the text to
 * show otherwise, and content carries the payload.
 */
public class ResponseData<T> implements Serializable {
    private String code;
    private String message;
    private T content;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
