/*
 * Shows a titled page whose content is an ItemDataFragment, placed into the fragment container in
 * initView. The activity itself makes no requests and keeps no state.
 */
package com.rendador.yjc.module.columncx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * Promotion page (/promotionPage): the promotional goods of ItemDataFragment.
 */
public class PromotionActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PromotionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activits_content;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("推广专区");
    }

    @Override
    protected void initView() {
        super.initView();
        // replace leaves one ItemDataFragment in fragment_content instead of adding it on top of
        // any existing fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, ItemDataFragment.newInstance())
                .commit();
    }
}
