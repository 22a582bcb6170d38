/*
 * Shows a read-only list of name and value rows. The rows come first from the LicenceBean list
 * passed to start, then again from the licence list in MsgManger's user data once updateUserData
 * calls back. setView rebuilds the container on each call, and the next button opens
 * QualificationActivity for editing.
 */
package com.rendador.yjc.module.qualification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.qual.bean.LicenceBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 资质查看页面
 */
public class QualLowActivity extends BaseXActivity {

    private LinearLayout qual_layout;
    private TextView qual_next;
    private List<LicenceBean> nameVals;

    /**
     * The list is cast to Serializable for the extra, so its runtime class must implement
     * Serializable or the cast throws.
     */
    public static void start(Context context, List<LicenceBean> list) {
        Intent intent = new Intent(context, QualLowActivity.class);
        intent.putExtra("nameVals", (Serializable) list);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_low;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我的资质");
        // Reads back the list that start stored under the same nameVals key.
        nameVals = (List<LicenceBean>) getIntent().getSerializableExtra("nameVals");
    }

    @Override
    protected void initView() {
        super.initView();
        qual_layout = findViewById(R.id.qual_layout);
        qual_next = findViewById(R.id.qual_next);
        // Renders the passed list at once, so the screen is filled before the refresh returns.
        setView(nameVals);
    }

    @Override
    protected void initData() {
        super.initData();
        MsgManger.getInstance().updateUserData(true, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int state, Object... objects) {
                // Runs whatever state the callback reports, re-rendering from MsgManger's current
                // user data.
                setView(MsgManger.getInstance().getUserData().licence);
            }
        });
    }

    private void setView(List<LicenceBean> nameVals) {
        // Clearing first lets setView run more than once without stacking rows; an empty list
        // leaves the container empty.
        qual_layout.removeAllViews();
        if (ListUtils.isEmpty(nameVals))
            return;
        for (LicenceBean nameVal : nameVals) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_qual_view, qual_layout, false);
            TextView qual_item_name = view.findViewById(R.id.qual_item_name);
            TextView qual_item_msg = view.findViewById(R.id.qual_item_msg);
            qual_item_name.setText(nameVal.name);
            qual_item_msg.setText(nameVal.value);
            // Only this exact value turns red; rows are inflated fresh on each call, so no colour
            // needs resetting.
            if ("已过期".equals(nameVal.value)) {
                qual_item_msg.setTextColor(Color.parseColor("#e14541"));
            }

            qual_layout.addView(view);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        qual_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // 打开资质编辑页面
                QualificationActivity.start(QualLowActivity.this);
            }
        });
    }
}
