/*
 * Static helpers that hide or show the soft keyboard for a Context, hiding only through the window
 * token of an Activity's currently focused view.
 */
package com.rendador.yjc.tools.key_tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘帮助类
 */

public class KeyboardTools {



    /**
     * 隐藏键盘的
     */

    public static void hideSoftInput(Context context) {

        // A null context does nothing.
        if (context == null) {

            return;
        }


        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Only an Activity with a focused view has a token to hide from; otherwise nothing
        // happens.
        if (context instanceof Activity) {

            View currentFocus = ((Activity) context).getCurrentFocus();

            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                return;
            }

        }

    }


    /**
     * 隐藏键盘的
     */

    public static void hintKeyBoard(Context context) {


        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (context instanceof Activity) {


            Activity activity = (Activity) context;

            //如果InputMethodManager为非空，则隐藏软键盘


            if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {


                if (activity.getCurrentFocus() != null) {


                    // HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly; the outer check
                    // has already required an active manager and a focused view.
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);


                } else {


                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }


            }


        }
        // A non-Activity context has no focused view to hide from, so nothing is hidden; a toggle
        // would open a closed keyboard.

    }


    /**
     * 显示键盘的
     */

    public static void showSoftInput(Context context, EditText editText) {

        if (context == null) {

            return;
        }

        // Unlike KeyBoardUtils.showInput, no focus is requested here; any exception from the
        // lookup or the request is printed and not rethrown.
        try {

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


}
