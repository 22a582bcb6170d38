/*
 * Hosts a titled page whose layout holds a container. initView places a new ActivitsLadderFragment
 * in that container, and the fragment does the loading and listing itself.
 */
package com.rendador.yjc.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.module.activits.fragment.ActivitsLadderFragment;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * Ladder-price zone (/ladderArea): hosts the tiered-price goods list ActivitsLadderFragment.
 */
public class LadderActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LadderActivity.class);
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
        setTitleText("阶梯价专区");
    }

    @Override
    protected void initView() {
        super.initView();
        // replace rather than add leaves a single ladder fragment in fragment_content instead of
        // stacking one on any fragment already there. commit applies the change asynchronously,
        // not before this method returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, ActivitsLadderFragment.newInstance())
                .commit();
    }
}
