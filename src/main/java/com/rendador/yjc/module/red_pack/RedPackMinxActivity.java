/*
 * Payout-details screen that hosts a PepListView and starts its first load as soon as the view is
 * found.
 */
package com.rendador.yjc.module.red_pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * RedPackMinxActivity<br>
 * <p> 红包明细 </p>
 */
public class RedPackMinxActivity extends BaseXActivity {

    /**
     * Takes no extras, so the screen always opens with the same content.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,RedPackMinxActivity.class));
    }

    private PepListView pep_list_view;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("发放明细");
        isTitleVisible(true);
        isTopVisible(true);

    }

    @Override
    protected void initView() {
        super.initView();
        pep_list_view = findViewById(R.id.pep_list_view);
        // Starts the first load. It must come after findViewById, because the field is null before
        // that.
        pep_list_view.refreshLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_pack_minx;
    }
}
