/*
 * Appends a whitespace-stripping filter to an EditText's existing input filters.
 */
package com.rendador.yjc.tools.xx_tool;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EdtTool {

    //禁止输入空格
    public static void setEditSpaceText(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isWhitespace(c)) sb.append(c);
            }
            // Returning null keeps the input unchanged; otherwise the stripped text replaces it,
            // so pasted "a b\t" becomes "ab".
            return sb.length() == end - start ? null : sb.toString();
        };
        // Copying the old filters keeps any already set, such as a length limit.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
