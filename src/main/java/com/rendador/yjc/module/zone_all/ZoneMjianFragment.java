/*
 * Shows one zone page as a list. newInstance packs a ZoneTitleBean into the arguments, and
 * initCreate reads it back to get the background color. initView tints the container when a color
 * is set and tells ZoneFullListView to start loading. initListener sends taps on an item's
 * re_fl_go child to FullDelActivity with that row's FullListBean.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.full_list.FullDelActivity;
import com.rendador.yjc.module.full_list.bean.FullListBean;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneFullListView;

public class ZoneMjianFragment extends ZoneBaseFragment {

    private LinearLayout view_zcom_lyout;

    private ZoneFullListView full_list_view;

    private ZoneTitleBean titleBean;
    private String color;


    /**
     * The bean is stored under the key "ZoneTitleBean", which initCreate reads with the same key;
     * fragment arguments are kept by Android when the fragment is re-created.
     */
    public static ZoneMjianFragment newInstance(ZoneTitleBean zoneTitleBean) {

        Bundle args = new Bundle();

        args.putSerializable("ZoneTitleBean", zoneTitleBean);
        ZoneMjianFragment fragment = new ZoneMjianFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.titleBean = (ZoneTitleBean) bundle.getSerializable("ZoneTitleBean");
            this.color = this.titleBean.color;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_mjian;
    }


    @Override
    protected void initView() {
        super.initView();
        this.view_zcom_lyout = findViewById(R.id.view_zcom_lyout);
        this.full_list_view = findViewById(R.id.full_list_view);

        this.full_list_view.refreshLoading();

        // An empty or null color keeps the layout's own background; a set color must be a string
        // Color.parseColor accepts, such as "#RRGGBB".
        if (!TextUtils.isEmpty(this.color)) {
            this.view_zcom_lyout.setBackgroundColor(Color.parseColor(this.color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.full_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the re_fl_go child reacts. position indexes the adapter's current data, so
                // it picks the tapped row's FullListBean.
                if (view.getId() == R.id.re_fl_go) {
                    FullListBean fullBean = (FullListBean) ZoneMjianFragment.this.full_list_view.getAdapter().getData().get(position);
                    FullDelActivity.start(getContext(), fullBean);
                }
            }
        });
    }
}
