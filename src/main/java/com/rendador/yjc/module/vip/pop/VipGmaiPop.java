/*
 * Popup that offers a membership purchase. Tapping the body text opens the member services web
 * page and leaves the popup open. The confirm button starts the welfare payment flow through
 * Tools.showWelPay and then closes, and the cancel button only closes. initListener uses the
 * fields that initView fills, so initView has to run first.
 */
package com.rendador.yjc.module.vip.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.web.CommonWebActivity;

public class VipGmaiPop extends BaseXPopup {
    public VipGmaiPop(Context context) {
        super(context, 2);
    }

    private TextView xxpv_ok, xxpv_no, xxpv_context;

    @Override
    protected void initView() {
        super.initView();
        xxpv_ok = findViewById(R.id.xxpv_ok);
        xxpv_no = findViewById(R.id.xxpv_no);
        xxpv_context = findViewById(R.id.xxpv_context);
    }

    @Override
    protected void initListener() {
        super.initListener();
        xxpv_context.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens a fixed page in the app's shared web activity, using the popup's context.
                CommonWebActivity.start(getContext(),"https://appweb.example/#/MemberServices");
            }
        });
        xxpv_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Tools.showWelPay(getContext());
                hide();
            }
        });
        xxpv_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.vip_gm_popup;
    }
}
