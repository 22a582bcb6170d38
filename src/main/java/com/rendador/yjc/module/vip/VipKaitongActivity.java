/*
 * Screen titled 开通记录 that holds a VipKtListView and asks it to start loading as soon as the view
 * is found. Showing the top bar and title is set up in initCreate, before the views are looked up.
 */
package com.rendador.yjc.module.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.module.vip.view.VipKtListView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class VipKaitongActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipKaitongActivity.class));
    }

    /**
     * Public, so code outside this activity can reach the list view directly.
     */
    public VipKtListView vip_kto_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_kaitong;
    }

    @Override
    protected void initCreate(Bundle saveInstanceState) {
        super.initCreate(saveInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("开通记录");
    }

    @Override
    protected void initView() {
        super.initView();
        vip_kto_view = findViewById(R.id.vip_kto_view);
        // Has to follow findViewById, since the list view only exists from this point.
        vip_kto_view.refreshLoading();
    }

}
