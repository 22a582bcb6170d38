/*
 * Membership prompt popup with an overlay mask: the confirm image opens VipListActivity and then
 * closes, and the other image only closes. Because hide is overridden, every close, from either
 * button or from any other caller, reports code 100 to the registered listener.
 */
package com.rendador.yjc.module.vip.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rendador.yjc.R;
import com.rendador.yjc.module.vip.VipListActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class VipPurchasePop extends BaseXPopup {

    public VipPurchasePop(Context context) {
        super(context, 2);
    }

    private ImageView pop_vipr_ok, pop_vipr_no;
    @Override
    protected int getLayoutId() {
        return R.layout.pop_vipr;
    }
    @Override
    protected void initView() {
        super.initView();
        // Turns the mask on during initView so it is set before the popup is shown.
        setOverlayMask(true);
        pop_vipr_ok = findViewById(R.id.pop_vipr_ok);
        pop_vipr_no = findViewById(R.id.pop_vipr_no);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_vipr_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                VipListActivity.start(getContext());
                hide();
            }
        });
        pop_vipr_no.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // Runs after the base hide, so the listener learns of the close whichever path triggered
        // it.
        getListener().onCallback(100);
    }
}
