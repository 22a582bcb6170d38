/*
 * Static helpers for null-tolerant emptiness checks, lenient number parsing, two-digit hour
 * formatting and hiding the soft keyboard on touches outside an input.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * 常用判断与键盘处理
 */
public class Utils {

    public static boolean isEmpty(String str) {
        // The literal text "null" also counts as empty.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    //null 时返回空集合, 便于遍历
    public static <T> List<T> getList(List<T> list) {
        // A null list gives a new empty list, so loops over the result need no null check.
        return list == null ? new ArrayList<>() : list;
    }

    //解析失败返回 0
    public static double parseDouble(String str) {
        try {
            // A null input throws on trim and returns 0, as does " 1.5x "; " 2.5 " gives 2.5.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    //整数或小数
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // Only unsigned plain decimals match: "12" and "3.50" pass, while "-1", ".5" and "1."
        // fail.
        return str.matches("^[0-9]+(\\.[0-9]+)?$");
    }

    //时间戳(毫秒)的小时, 两位
    public static String getHours(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The hour is 0 to 23 in the device's default time zone, padded so that 7 becomes "07".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour < 10 ? "0" + hour : String.valueOf(hour);
    }

    /**
     * 点击位置不在当前获得焦点的输入框内时, 需要隐藏键盘
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The edges are exclusive, so a touch exactly on the border counts as outside. Views
            // that are not EditText always return false.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void hiddenKeyboard(Context context, View view) {
        if (view == null) return;
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
