/*
 * Shows a popup built from pop_goods_join with confirm, close and phone controls, whose behaviour
 * depends on a home flag set at construction. With the flag off, confirm and close just hide the
 * popup. With it on, each control reports code 0 to the listener the caller registered and leaves
 * the reaction to it. The phone control opens the dialer with a fixed number, after that callback
 * when in home mode. Auto-hide is switched off in initView, so the popup closes only through these
 * handlers or the caller.
 */
package com.rendador.yjc.module.Join;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class GoodsJoinPop extends BaseXPopup {

    private TextView pop_goods_ok;
    private TextView pop_goods_phone;

    /**
     * When true, a listener must be registered before the popup is shown, because every handler
     * calls getListener() directly.
     */
    private boolean isHome=false;

    public GoodsJoinPop(Activity context) {
        super(context, 2);
    }

    public GoodsJoinPop(Activity context, boolean isHome) {
        super(context, 2);
        this.isHome=isHome;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_join;
    }

    @Override
    public void initView() {
        pop_goods_ok = findViewById(R.id.pop_goods_ok);
        pop_goods_phone = findViewById(R.id.pop_goods_phone);
        pop_goods_close = findViewById(R.id.pop_goods_close);
        setAutoHide(false);
    }

    @Override
    protected void initData() {

    }

    private ImageView pop_goods_close;
    @Override
    public void initListener() {
        pop_goods_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (isHome) {
                    getListener().onCallback(0);
                }else {
                    hide();
                }
            }
        });
        pop_goods_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (isHome) {
                    getListener().onCallback(0);
                } else {
                    hide();
                }
            }
        });
        pop_goods_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // In home mode the callback runs first and the dial intent still fires afterwards;
                // nothing in this handler hides the popup.
                if (isHome) {
                    getListener().onCallback(0);
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

}
