package com.rendador.yjc.tools.xx_tool;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through Gson. Text that does not parse gives null.
 */
public class JSONTools {

    private static final Gson gson = new Gson();

    public static String toJSON(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the fields of a into a new B by name, through JSON.
     */
    public static <T> T modelAconvertoB(Object a, Class<T> cls) {
        return fromJson(toJSON(a), cls);
    }
}
