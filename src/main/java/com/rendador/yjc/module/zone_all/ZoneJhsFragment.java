/*
 * Builds a tabbed group-buy page: a horizontal title strip above a ViewPager, with one
 * ZoneJhsItemFragment for each entry returned by the time-slot request. beanList is shared by the
 * strip adapter and the pager setup, and each bean's isClick flag marks the highlighted title.
 * Tapping a title and swiping the pager both go through seletTime, which keeps the highlight, the
 * page and the strip scroll in step. A keyword from the search view is stored on titleBean and
 * triggers a full reload, which rebuilds every tab and moves the highlight back to the first one.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.yjc_home.MyPagerAdapter;
import com.rendador.yjc.module.zone_all.adapter.ZoneJhsTopAdapter;
import com.rendador.yjc.module.zone_all.bean.ZJhsTopListBean;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;
import com.rendador.yjc.tools.CenterLayoutManager;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.List;

//聚划算
public class ZoneJhsFragment extends ZoneBaseFragment {
    private LinearLayout zone_lyout;
    private RecyclerView zone_title_re;
    private ViewPager zone_pager;
    private ZoneSearchView view_zone_search;

    /**
     * Starts as an empty list given to the adapter. Each successful response replaces it and hands
     * it to the adapter again, so seletTime always edits the list that the strip displays.
     */
    private List<ZJhsTopListBean> beanList;
    private ZoneJhsTopAdapter adapter;
    private ZoneTitleBean titleBean;

    /**
     * These are parallel lists for MyPagerAdapter: index i of stringList is the title of the
     * fragment at index i of fragmentList.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private CenterLayoutManager centerLayoutManager;
    private MyPagerAdapter pagerAdapter;
    private String color;


    public static ZoneJhsFragment newInstance(ZoneTitleBean titleBean) {
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", titleBean);
        ZoneJhsFragment fragment = new ZoneJhsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleBean = ((ZoneTitleBean) bundle.getSerializable("ZoneTitleBean"));
            color = titleBean.color;
        }

        // These are created here, before initView, because the adapter must already exist when
        // initView attaches it to the RecyclerView.
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        beanList = new ArrayList<>();
        adapter = new ZoneJhsTopAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_jhs;
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_search = findViewById(R.id.view_zone_search);
        zone_lyout = findViewById(R.id.zone_lyout);
        zone_title_re = findViewById(R.id.zone_title_re);
        zone_title_re.setAdapter(adapter);
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        zone_title_re.setLayoutManager(centerLayoutManager);
        zone_pager = findViewById(R.id.zone_pager);

        //设置背景颜色
        if (!TextUtils.isEmpty(color)) {
            zone_lyout.setBackgroundColor(Color.parseColor(color));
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

        //切换,标题
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The highlight is set first and then the pager moves; if the page actually
               // changes, setCurrentItem also fires onPageSelected, which runs seletTime and the
               // scroll again for the same position.
               seletTime(position);
                zone_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(zone_title_re, new RecyclerView.State(), position);
            }
        });

        //切换,刷新
        zone_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title strip in step when the user swipes between pages.
                seletTime(position);
                centerLayoutManager.smoothScrollToPosition(zone_title_re, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //选择搜索条件
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... obj) {
                // Only type 101, a keyword String, is handled; the keyword stays on titleBean, so
                // every later reload also uses it.
                if (type == 101) {
                    String keyWord = (String) obj[0];
                    titleBean.keyword = keyWord;
                    getHttpTop();

                }
            }
        });


    }


    //获取数据
    private void getHttpTop() {

        // Each call requests the slot list for titleBean.keyword and rebuilds everything on
        // success; a failure or a non-matching code leaves the current tabs untouched.
        CommonApi.buildJhsTime(titleBean.keyword).submit(new RequestBack<ResponseData<List<ZJhsTopListBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ZJhsTopListBean>> data) {
                // Only this exact response code counts as success; any other code is ignored and
                // no message is shown.
                if (data.getCode().equals("000000")) {
                    beanList = data.getContent();


                    if (!beanList.isEmpty()) {
                        // The first entry starts highlighted, matching the pager, which opens on
                        // page 0 with its new adapter.
                        beanList.get(0).isClick = true;
                    }

                    // Both lists are cleared before they are refilled, so a reload does not append
                    // a second set of tabs.
                    fragmentList.clear();
                    stringList.clear();
                    for (int i = 0; i < beanList.size(); i++) {
                        stringList.add(beanList.get(i).name);
                        fragmentList.add(ZoneJhsItemFragment.newInstance(beanList.get(i)));
                    }

                    // A new pager adapter is built on every successful load rather than updating
                    // the old one.
                    pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                    zone_pager.setAdapter(pagerAdapter);


                    // setNewData receives the same list object stored in beanList, so later edits
                    // from seletTime stay visible in the strip.
                    adapter.setNewData(beanList);

                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });

    }



    //选择,刷新数据
    private void seletTime(int position) {
        //处理数据
        for (int i = 0; i < beanList.size(); i++) {
            // Every flag is cleared before one is set, so exactly one title is highlighted;
            // position must be a valid index into beanList. With 3 entries and position 2, the
            // flags become false, false, true.
            beanList.get(i).isClick = false;
        }
        beanList.get(position).isClick = true;
        adapter.notifyDataSetChanged();
    }
}
