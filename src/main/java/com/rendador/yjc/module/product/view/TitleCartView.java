/*
 * Shows a cart icon with a badge holding the cart's item count, and opens the cart screen when the
 * icon is tapped. The count is fetched from the server when data is first loaded, and again
 * whenever an event with a given action code arrives through the event bus. Each successful
 * response is parsed as a number and put on the badge.
 */
package com.rendador.yjc.module.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.ui.activits.CartActivity;

public class TitleCartView extends BaseXViewGroup {

    private ImageView tit_top_cart;

    private QBadgeView qBadgeView;

    public TitleCartView(@NonNull Context context) {
        super(context);
    }

    public TitleCartView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleCartView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitleCartView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cart_title;
    }

    @Override
    public void iniView() {
        super.iniView();
        tit_top_cart = findViewById(R.id.tit_top_cart);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The no-double-click listener guards against a quick second tap opening the cart twice.
        tit_top_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CartActivity.start(getContext());
            }
        });
    }

    @Override
    public void iniData() {
        super.iniData();
        getCartNum();
    }

    @Override
    public void onEventBusCome(MsgEvent msgEvent) {
        super.onEventBusCome(msgEvent);
        // cart contents changed
        if (msgEvent.action == 332133) {
            getCartNum();
        }
    }

    /**
     * Needs tit_top_cart from iniView, since the badge is bound to it. If the content is not a
     * valid integer or is null, parseInt throws, the empty catch swallows it, and the badge keeps
     * its last number. Failures from the request are ignored too.
     */
    private void getCartNum() {
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> result) {
                try {
                    int productcount = Integer.parseInt(result.getContent());
                    // The badge view is created and bound to the cart icon on the first successful
                    // refresh and reused afterwards.
                    if (qBadgeView == null) {
                        qBadgeView = new QBadgeView(getContext());
                        qBadgeView.bindTarget(tit_top_cart);
                    }
                    qBadgeView.setBadgeBackgroundColor(getContext().getColor(R.color.C1));
                    qBadgeView.setBadgeTextSize(11f, true);
                    qBadgeView.setBadgePadding(2f, true);
                    qBadgeView.setGravityOffset(0, 0, false);
                    qBadgeView.setBadgeNumber(productcount);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Returning true makes this view take part in the event bus, which onEventBusCome depends on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
