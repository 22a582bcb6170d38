/*
 * Popup that shows a NextHint's cover image and its HTML-formatted remarks with two buttons. Each
 * button reports a fixed code to the base class's listener, 100 for the buy button and 101 for the
 * submit button, and then hides the popup.
 */
package com.rendador.yjc.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.yxm.NextHint;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class CartSubmitHintPop extends BaseXPopup {

    public CartSubmitHintPop(Context context, Object... data) {
        super(context, 2, data);

    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // Reads the first argument as the hint, so the caller must pass at least one value, either
        // a NextHint or null; any other type throws ClassCastException.
        nextHint = (NextHint) data[0];
    }

    NextHint nextHint;

    @Override
    protected void initView() {
        super.initView();
        LinearLayout llLayout = findViewById(R.id.ll_subm_lyout);
        TextView tvTips = findViewById(R.id.tv_tips);
        TextView tvBtnToBuy = findViewById(R.id.tv_btn_to_buy);
        TextView tvBtnToSubmit = findViewById(R.id.tv_btn_to_submit);
        ImageView ivHint = findViewById(R.id.iv_hint);

        setWidthSize(llLayout, 0.75);
        // With no hint, the popup hides itself before any content or listener is set.
        if (nextHint == null) {
            hide();
            return;
        }
        ImgDown.loadNull(ivHint, nextHint.getCoverUrl());
        tvTips.setText(Html.fromHtml(nextHint.getNext_remarks()));
        tvBtnToBuy.setOnClickListener(v -> {
            getListener().onCallback(100);
            hide();
        });
        tvBtnToSubmit.setOnClickListener(v -> {
            getListener().onCallback(101);
            hide();

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_cart_submit_hint;
    }
}
