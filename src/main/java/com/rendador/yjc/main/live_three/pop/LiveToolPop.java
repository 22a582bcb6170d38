/*
 * Tool popup with three option rows and a close icon; each option reports a fixed code to the
 * popup's listener and then hides the popup.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LiveToolPop extends BaseXPopup {

    public LiveToolPop(Context context) {
        super(context, 1);
    }

    private ImageView pop_tool_clear;
    private LinearLayout pop_tool_fx, pop_tool_nc, pop_tool_fk;

    @Override
    protected void initView() {
        super.initView();
        pop_tool_clear = findViewById(R.id.pop_tool_clear);
        pop_tool_fx = findViewById(R.id.pop_tool_fx);
        pop_tool_nc = findViewById(R.id.pop_tool_nc);
        pop_tool_fk = findViewById(R.id.pop_tool_fk);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The rows report codes 100, 101 and 102 respectively; each notifies the listener first
        // and hides afterwards, so an exception thrown by the listener leaves the popup open.
        pop_tool_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100);
                hide();
            }
        });
        pop_tool_nc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(101);
                hide();
            }
        });
        pop_tool_fk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(102);
                hide();
            }
        });
        // The close icon only hides the popup and sends no code, so the listener is never told
        // about a plain dismissal.
        pop_tool_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_tool;
    }
}
