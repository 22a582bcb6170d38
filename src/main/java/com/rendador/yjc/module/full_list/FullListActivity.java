/*
 * Lists gift-with-purchase promotions under a fixed title. It does this by placing a
 * ZoneMjianFragment, built from an empty ZoneTitleBean, in the full_frame container; start needs
 * no extras.
 */
package com.rendador.yjc.module.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.module.zone_all.ZoneMjianFragment;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

//满赠列表
public class FullListActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FullListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("满赠活动");
    }

    @Override
    protected void initView() {
        super.initView();
        // replace swaps out any fragment already in full_frame instead of stacking a second one on
        // top.
        getSupportFragmentManager().beginTransaction().replace(R.id.full_frame, ZoneMjianFragment.newInstance(new ZoneTitleBean())).commit();
    }
}
