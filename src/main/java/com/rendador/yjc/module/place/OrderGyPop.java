/*
 * Popup with two text buttons, each of which reports a fixed value to the listener supplied by
 * BaseXPopup and then hides the popup. initView finds both buttons and initListener attaches their
 * click handlers. initListener reads the fields that initView sets, so it has to run after
 * initView. The constructor passes 1 to the base class.
 */
package com.rendador.yjc.module.place;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class OrderGyPop extends BaseXPopup {

    private TextView tv_gy_cy,tv_gy_bcy;

    public OrderGyPop(Context context) {
        super(context, 1);
    }

    @Override
    protected void initView() {
        super.initView();

        tv_gy_cy = findViewById(R.id.tv_gy_cy);
        tv_gy_bcy = findViewById(R.id.tv_gy_bcy);
    }

    @Override
    protected void initListener() {
        super.initListener();

        tv_gy_cy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tv_gy_cy button reports 1 before hiding, and tv_gy_bcy reports 0.
                getListener().onCallback(1);
                hide();
            }
        });

        tv_gy_bcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onCallback(0);
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_gy;
    }
}
