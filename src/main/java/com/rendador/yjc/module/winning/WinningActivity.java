/*
 * Shows the winning-record screen. start() opens it with no extras, and initCreate sets up the
 * title bar. initView then finds the list view and starts its first load, after which the view
 * fetches its pages itself.
 */
package com.rendador.yjc.module.winning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class WinningActivity extends BaseXActivity {

    private WinningListVew win_list_view;

    public static void start(Context context) {
        Intent starter = new Intent(context, WinningActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_winning;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("中奖记录");
    }

    @Override
    protected void initView() {
        super.initView();
        win_list_view = findViewById(R.id.win_list_view);
        // Starts the first page request; the list has no rows until this call returns data.
        win_list_view.refreshLoading();
    }

}
