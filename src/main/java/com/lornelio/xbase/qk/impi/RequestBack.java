package com.lornelio.xbase.qk.impi;

import com.lornelio.xbase.qk.bean.ERR;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer of one request. It is always subclassed with its type argument written out, for
 * example new RequestBack&lt;ResponseData&lt;List&lt;Goods&gt;&gt;&gt;(){...}: the JSON body is parsed
 * into that type. onStart runs on the thread that calls submit, before anything is sent;
 * onSuccess and onFailed run on the main thread, exactly one of them per request.
 */
public abstract class RequestBack<T> {

    public abstract void onStart();

    public abstract void onSuccess(T data);

    public abstract void onFailed(ERR err);

    /**
     * The type argument of the subclass (e.g. ResponseData&lt;List&lt;Goods&gt;&gt;). A raw subclass
     * gives Object.
     */
    public Type getDataType() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != RequestBack.class) {
            c = c.getSuperclass();
        }
        if (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
