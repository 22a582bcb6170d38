/*
 * Centered prompt dialog. initView finds the message view and the two button views, and setDialog
 * fills them and wires both buttons, so setDialog needs initView to have run. Each button
 * dismisses first and then calls its listener, cancel with 0 and sure with 1. The one-button form
 * passes null cancel text, which hides the cancel button.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

/**
 * 通用提示框: 一个按钮 (知道了) 或 取消/确定 两个按钮
 */
public class XXDialogPop extends BaseXPopup {

    private TextView xdialog_msg;
    private TextView xdialog_cancel;
    private TextView xdialog_sure;

    public XXDialogPop(Context context) {
        super(context, BASE_POP_CENTER);
        setOutSideDismiss(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_xx_dialog;
    }

    @Override
    protected void initView() {
        xdialog_msg = findViewById(R.id.xdialog_msg);
        xdialog_cancel = findViewById(R.id.xdialog_cancel);
        xdialog_sure = findViewById(R.id.xdialog_sure);
    }

    //单按钮
    public XXDialogPop setDialog(String msg, String sure, OnAppListener.OnViewChangeListener sureListener) {
        return setDialog(msg, null, sure, null, sureListener);
    }

    //取消 + 确定
    public XXDialogPop setDialog(String msg, String cancel, String sure,
                                 OnAppListener.OnViewChangeListener cancelListener,
                                 OnAppListener.OnViewChangeListener sureListener) {
        // Each call overwrites the texts and listeners, so reusing one instance replaces the
        // previous callbacks.
        xdialog_msg.setText(msg);
        if (TextUtils.isEmpty(cancel)) {
            xdialog_cancel.setVisibility(View.GONE);
        } else {
            xdialog_cancel.setVisibility(View.VISIBLE);
            xdialog_cancel.setText(cancel);
        }
        xdialog_sure.setText(sure);
        xdialog_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (cancelListener != null) cancelListener.onCallback(0);
            }
        });
        xdialog_sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (sureListener != null) sureListener.onCallback(1);
            }
        });
        // Returns this so the call can be chained with show().
        return this;
    }

    public void show() {
        showPopupWindow();
    }
}
