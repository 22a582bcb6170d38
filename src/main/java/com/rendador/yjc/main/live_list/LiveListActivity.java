/*
 * Full-screen live list page that hides the base title and top bars and hosts LiveListFragment in
 * live_framelayout. Its own back button sends the user back.
 */
package com.rendador.yjc.main.live_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 直播列表页
 */
public class LiveListActivity extends BaseXActivity {
    private LinearLayout live_back;

    /**
     * Convenience launcher. It needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(false);
        isTopVisible(false);

        // Using replace rather than add leaves exactly one list fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.live_framelayout,LiveListFragment.newInstance())
                .commit();
    }

    @Override
    protected void initView() {
        super.initView();
        live_back = findViewById(R.id.live_back);
        live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Treated the same as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public int barColor() {
        return R.color.result_view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }
}
