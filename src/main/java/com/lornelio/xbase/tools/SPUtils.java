/*
 * Keeps single values in one private preferences file, choosing the typed SharedPreferences call
 * from the runtime class of the value in put and of the default in get. Every method goes through
 * sp(context), so all keys share one namespace. contains checks for a key without reading it.
 */
package com.lornelio.xbase.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in one SharedPreferences file. put stores by the value's type; get returns the stored
 * value in the type of the default (String, Integer, Boolean, Float or Long), or the default when
 * the key is absent.
 */
public class SPUtils {

    /**
     * All callers share this one file, so two of them using the same key overwrite each other.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Types not matched below are stored as their toString: put(key, 1.5d) stores "1.5", and a
        // later get with a Double default reaches the getString branch and returns the String
        // "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            // A null value deletes the key, so a later get returns the default.
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply changes the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // SharedPreferences throws ClassCastException when a key was stored as another type, for
        // example when an Integer default reads a key that holds a String.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, including null, reads the value as a String; a null default gives
        // null for an absent key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
