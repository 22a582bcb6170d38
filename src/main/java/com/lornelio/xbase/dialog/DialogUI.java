package com.lornelio.xbase.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Small confirm dialogs. The left button is the cancelling one (onLeft), the right one the
 * confirming one (onRight); a button press also closes the dialog.
 */
public class DialogUI {

    public interface OnClickBack {
        void onLeft(DialogInterface dialog);

        void onRight(DialogInterface dialog);
    }

    /** Title, message, left and right button texts. */
    public static AlertDialog createHint(Activity activity, String title, String content, String left, String right, final OnClickBack back) {
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(false)
                .setNegativeButton(left, (dialog, which) -> {
                    if (back != null) back.onLeft(dialog);
                })
                .setPositiveButton(right, (dialog, which) -> {
                    if (back != null) back.onRight(dialog);
                });
        if (title != null) builder.setTitle(title);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Message and the confirming button's text, with a "取消" button on the left. */
    public static AlertDialog createHint(Activity activity, String content, String right, OnClickBack back) {
        return createHint(activity, null, content, "取消", right, back);
    }

    /** Only a message and a "确定" button that closes it. */
    public static AlertDialog createHint(Activity activity, String content) {
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton("确定", (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /** Message and a single button, reported through onRight. */
    public static AlertDialog createHintOne(Activity activity, String content, String button, final OnClickBack back) {
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(button, (d, which) -> {
                    if (back != null) back.onRight(d);
                })
                .create();
        dialog.show();
        return dialog;
    }
}
