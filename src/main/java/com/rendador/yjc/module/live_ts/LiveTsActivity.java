/*
 * Shows the user's submitted complaints and suggestions and puts an add button in the toolbar that
 * opens TsDelActivity. The list is fetched again in onResume, so coming back from the form
 * refreshes it without extra wiring.
 */
package com.rendador.yjc.module.live_ts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class LiveTsActivity extends BaseXActivity {
    private LiveTsListView ts_list_view;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, LiveTsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_ts;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        setTitleText("投诉与建议");
        setToolbarRightView(getRight());
        isTopVisible(true);
        isTitleVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        ts_list_view = findViewById(R.id.ts_list_view);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once in initView, picks up records added on the form
        // screen. ts_list_view must already be bound by initView.
        ts_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * Builds the toolbar's right-hand view from its own inflated layout, and initCreate hands the
     * returned root to setToolbarRightView.
     */
    private View getRight() {
        View view = View.inflate(this, R.layout.view_right_txt, null);
        TextView txt_right = view.findViewById(R.id.txt_right);
        txt_right.setText("添加");

        txt_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TsDelActivity.start(LiveTsActivity.this);
            }
        });
        return view;
    }

}
