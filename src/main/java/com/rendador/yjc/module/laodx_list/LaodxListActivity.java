/*
 * Lists the referrals the user has invited, filtered by status. A tap on the search bar opens a
 * popup of status labels, and the chosen type is stored here and pushed to LaodxListView, which
 * reloads with it. Tapping a row's go button opens LaodxDelActivity for that row's bean.
 */
package com.rendador.yjc.module.laodx_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.laodx_list.bean.LaodxBean;
import com.rendador.yjc.module.laodx_list.view.LaodxListView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.ui.activits.pop.XXListPopup;

public class LaodxListActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LaodxListActivity.class));
    }

    private LinearLayout laodx_search;
    private TextView laodx_search_txt;
    private LaodxListView laodx_list_view;
    /**
     * Current status filter. The first load in initData uses 0, before any popup choice is made.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laodx_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("老带新奖励");
    }

    @Override
    protected void initView() {
        super.initView();
        laodx_search = findViewById(R.id.laodx_search);
        laodx_search_txt = findViewById(R.id.laodx_search_txt);
        laodx_list_view = findViewById(R.id.laodx_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        laodx_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXListPopup popup = new XXListPopup(LaodxListActivity.this);
                popup.setStringList("全部", "注册成功，待提交资质", "已提交资质，待审核","审核通过，待首单", "审核不通过，待重新提交", "首单完成，推荐成功");
                popup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int code, Object... args) {
                        // args[1] is taken as the new filter type and args[0] as the label to
                        // show. Picking the type already in use returns early, so no reload is
                        // triggered.
                        int t = (int) args[1];
                        if (type == t)
                            return;
                        type = t;
                        String s = (String) args[0];
                        // The all option puts back the placeholder prompt instead of its own
                        // label, so the bar reads as unfiltered.
                        laodx_search_txt.setText(s.equals("全部") ? "点击筛选邀请状态" : s);
                        laodx_list_view.upData(type);
                    }
                });
                popup.show();
            }
        });
        laodx_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the adapter's current data, so it matches
                // the list as last loaded.
                LaodxBean laodxBean = (LaodxBean) laodx_list_view.getAdapter().getData().get(position);
                // Matches the one child id that LaodxListAdapter registers with
                // addOnClickListener.
                if (view.getId() == R.id.re_laodx_go) {
                    LaodxDelActivity.start(LaodxListActivity.this, laodxBean);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        laodx_list_view.upData(type);
    }
}
