package com.lornelio.xbase.plug;

/**
 * A value kept from an earlier load, handed out while the fresh one is requested.
 */
public class CacheData<T> {

    private final T data;

    public CacheData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
