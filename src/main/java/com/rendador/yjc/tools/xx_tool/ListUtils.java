/*
 * Provides a null-or-empty check and a list copy through Java serialization, which falls back to a
 * new shallow list when serialization fails.
 */
package com.rendador.yjc.tools.xx_tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {

    //空集合或null
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 深拷贝 (元素需可序列化); 失败时返回浅拷贝
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        // Null input gives a new empty list, not null.
        if (src == null) return new ArrayList<>();
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // Wrapping in an ArrayList makes the list itself serializable whatever src's type is;
            // an element that is not Serializable throws and lands in the fallback.
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            List<T> copy = (List<T>) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            return new ArrayList<>(src);
        }
    }
}
