/*
 * Drives a tabbed zone page: a horizontal RecyclerView of titles sits above a ViewPager with one
 * ZonePtItemFragment per title. getHttpTop fetches the title list for the current keyword,
 * rebuilds both titles and pages from it, and highlights the first entry. Tab taps and page swipes
 * are kept in step through seletTime, which flags one bean as isClick, and through
 * CenterLayoutManager scrolling the tab strip to the chosen position. Submitting a search from
 * ZoneSearchView stores the keyword on the ZoneTitleBean and fetches everything again.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.yjc_home.MyPagerAdapter;
import com.rendador.yjc.module.zone_all.adapter.ZonePtTopAdapter;
import com.rendador.yjc.module.zone_all.bean.ZPtTopListBean;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;
import com.rendador.yjc.tools.CenterLayoutManager;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class ZonePtFragment extends ZoneBaseFragment {

    /**
     * After each fetch this is the same list instance the tab adapter displays, so flag changes
     * made in seletTime appear on notifyDataSetChanged.
     */
    private List<ZPtTopListBean> beanList;

    private ZonePtTopAdapter adapter;

    private RecyclerView zone_title_re;

    private CenterLayoutManager centerLayoutManager;

    private ViewPager zone_pager;


    private MyPagerAdapter pagerAdapter;
    /**
     * Page fragments and their titles stay index-aligned with beanList; both are cleared and
     * refilled on every successful fetch.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;

    private ZoneSearchView view_zone_search;

    private LinearLayout zone_lyout;

    private ZoneTitleBean titleBean;
    private String color;


    public static ZonePtFragment newInstance(ZoneTitleBean zoneTitleBean) {

        Bundle args = new Bundle();

        args.putSerializable("ZoneTitleBean", zoneTitleBean);
        ZonePtFragment fragment = new ZonePtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.titleBean = (ZoneTitleBean) bundle.getSerializable("ZoneTitleBean");
            this.color = this.titleBean.color;

        }

        // The lists and the adapter are created here so initView can attach the adapter to the
        // RecyclerView. The adapter shows an empty list until getHttpTop gives it data.
        this.stringList = new ArrayList<>();
        this.fragmentList = new ArrayList<>();

        this.beanList = new ArrayList<>();
        this.adapter = new ZonePtTopAdapter(this.beanList);
    }



    @Override
    protected void initView() {
        super.initView();
        this.view_zone_search = findViewById(R.id.view_zone_search);
        this.zone_lyout = findViewById(R.id.zone_lyout);
        this.zone_title_re = findViewById(R.id.zone_title_re);
        this.zone_title_re.setAdapter(this.adapter);
        // The layout is horizontal and not reversed. The same manager instance is used later for
        // smoothScrollToPosition, so it must be the one set on zone_title_re.
        this.centerLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        this.zone_title_re.setLayoutManager(this.centerLayoutManager);

        this.zone_pager = findViewById(R.id.zone_pager);


        if (!TextUtils.isEmpty(this.color)) {
            this.zone_lyout.setBackgroundColor(Color.parseColor(this.color));
        }
    }

    @Override
    protected void initData() {
        super.initData();

        getHttpTop();

    }

    @Override
    protected void initListener() {
        super.initListener();

        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // repeats the highlight and the scroll. Repeating them leaves the same state.
                seletTime(position);
                ZonePtFragment.this.zone_pager.setCurrentItem(position);
                ZonePtFragment.this.centerLayoutManager.smoothScrollToPosition(ZonePtFragment.this.zone_title_re, new RecyclerView.State(), position);
            }
        });

        // Swipes update the highlight and the tab scroll but need no setCurrentItem, since the
        // pager is already on that page.
        ZonePtFragment.this.zone_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                seletTime(position);

                ZonePtFragment.this.centerLayoutManager.smoothScrollToPosition(ZonePtFragment.this.zone_title_re, new RecyclerView.State(), position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        this.view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... object) {
                switch (type) {
                    // search keyword submitted
                    case 101:
                        String key = (String) object[0];
                        titleBean.keyword = key;
                        getHttpTop();
                        break;
                }
            }
        });


    }

    private void getHttpTop() {
        // Results are applied only when the code equals "000000". Other codes and failed requests
        // leave the current tabs and pages as they were.
        CommonApi.buildgroupPurchaseTime2(this.titleBean.keyword).submit(new RequestBack<ResponseData<List<ZPtTopListBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ZPtTopListBean>> t) {
                if (t.getCode().equals("000000")) {
                    // beanList is replaced by the response's list, not copied into. Handing that
                    // same list to setNewData below keeps seletTime and the adapter working on one
                    // list.
                    ZonePtFragment.this.beanList = t.getContent();
                    if (!ZonePtFragment.this.beanList.isEmpty()) {
                        ZonePtFragment.this.beanList.get(0).isClick = true;
                    }
                    ZonePtFragment.this.fragmentList.clear();
                    ZonePtFragment.this.stringList.clear();
                    // Example: a response with three entries yields three titles, three
                    // ZonePtItemFragments and a highlighted first tab. Each entry gets the current
                    // keyword, which its page passes on when it loads.
                    for (int i = 0; i < ZonePtFragment.this.beanList.size(); i++) {
                        ZonePtFragment.this.stringList.add(ZonePtFragment.this.beanList.get(i).title);
                        ZonePtFragment.this.beanList.get(i).keyword = ZonePtFragment.this.titleBean.keyword;
                        ZonePtFragment.this.fragmentList.add(ZonePtItemFragment.newInstance(ZonePtFragment.this.beanList.get(i)));
                    }

                    // A new pager adapter is built on each fetch, so the ViewPager shows the
                    // rebuilt page list. It uses the child fragment manager because the pages are
                    // nested inside this fragment.
                    ZonePtFragment.this.pagerAdapter =
                            new MyPagerAdapter(getChildFragmentManager(), ZonePtFragment.this.fragmentList, ZonePtFragment.this.stringList);
                    ZonePtFragment.this.zone_pager.setAdapter(ZonePtFragment.this.pagerAdapter);
                    ZonePtFragment.this.adapter.setNewData(ZonePtFragment.this.beanList);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    /**
     * Clears every flag, then sets the one at pos, so at most one tab is marked. pos must be a
     * valid index into beanList.
     */
    private void seletTime(int pos) {
        for (int i = 0; i < this.beanList.size(); i++) {
            this.beanList.get(i).isClick = false;
        }
        this.beanList.get(pos).isClick = true;
        this.adapter.notifyDataSetChanged();
    }

}
