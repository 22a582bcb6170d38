/*
 * Builds a home screen whose data is pushed in from outside rather than loaded here. initView
 * binds every section view, and the two setHomeData methods fill them. The first fills the banner,
 * marquee, shortcut menu and image slots. The second fills flash-sale, group-buy, recommendation
 * and brand sections, rebuilds the bottom tab pager from otherPosition, requests the floating icon
 * and triggers the home popup. Both methods remember the caller as baseFragment, which
 * pull-to-refresh and initEvery then call back into, and hideLoeading ends the refresh afterwards.
 * A back-to-top button appears while the app bar is collapsed and, when tapped, expands the bar
 * and resets every tab page.
 */
package com.rendador.yjc.main.yjc_home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.HongBean;
import com.rendador.yjc.main.new_home.bean.OtherPosition;
import com.rendador.yjc.main.new_home.view.quee.HorizontalMarqueeView;
import com.rendador.yjc.main.yjc_home.bean.Home2024OneBean;
import com.rendador.yjc.main.yjc_home.bean.Home2024TwoBean;
import com.rendador.yjc.main.yjc_home.flgmt.But2024fragment;
import com.rendador.yjc.main.yjc_home.view.Home2024BrandView;
import com.rendador.yjc.main.yjc_home.view.Home2024MsView;
import com.rendador.yjc.main.yjc_home.view.Home2024PtView;
import com.rendador.yjc.main.yjc_home.view.Home2024RecoView;
import com.rendador.yjc.main.yjc_home.view.HomeFCView;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.main.yjc_home.view.HomeNewShortcutView;
import com.rendador.yjc.main.yjc_home.view.HomeTimgView;
import com.rendador.yjc.tools.SlidingTabLayout;
import com.rendador.yjc.tools.xx_tool.AppBarStateChangeListener;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class Yjc2024HomeFragment extends BaseXFragment {
    private SmartRefreshLayout home_new_refresh;
    private HomeNewBannerView home_banner_view;
    private HorizontalMarqueeView home_quee_view;
    private HomeNewShortcutView home_short_view;
    private HomeTimgView home_timg_view;// 广告位
    private Home2024MsView home_ms_view;// 秒杀
    private Home2024PtView home_hpt_view;// 拼团
    private Home2024RecoView home_reco_view;// 推荐
    private Home2024BrandView home_brand_view;// 品牌
    private HomeFCView home_fc_view;
    private ImageView home_top;
    private AppBarLayout main_appbar;
    private ViewPager view_but_pager;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;
    private SlidingTabLayout view_but_tab;
    private MyPagerAdapter pagerAdapter;

    /**
     * Creates the fragment with an empty argument bundle, so no configuration is passed in through
     * arguments.
     */
    public static Yjc2024HomeFragment newInstance() {
        Bundle args = new Bundle();
        Yjc2024HomeFragment fragment = new Yjc2024HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        // Both lists are created once here and only cleared and refilled by setPage, so the tab
        // pages and the top button always share the same list objects.
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        // Load-more is switched off, so pull-to-refresh is the only gesture this layout reacts to.
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);
        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_timg_view = findViewById(R.id.home_timg_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_hpt_view = findViewById(R.id.home_hpt_view);
        home_reco_view = findViewById(R.id.home_reco_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_fc_view = findViewById(R.id.home_fc_view);

        home_top = findViewById(R.id.home_top);
        main_appbar = findViewById(R.id.main_appbar);

        view_but_pager = findViewById(R.id.view_but_pager);
        view_but_tab = findViewById(R.id.view_but_tab);
        // pagerAdapter is still null at this point, because setPage, which creates it, cannot run
        // before the views are bound.
        view_but_pager.setAdapter(pagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_2024;
    }

    @Override
    protected void initListener() {
        super.initListener();
        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (baseFragment != null) {
                    baseFragment.getHomeHttp();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });

        main_appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.COLLAPSED) {
                    home_top.setVisibility(View.VISIBLE);
                } else {
                    home_top.setVisibility(View.GONE);
                }
            }
        });

        home_top.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Any exception thrown here is swallowed, and the steps after it are skipped for
                // that tap.
                try {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) main_appbar.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {//是否为 AppBarLayout的behavior（为默认的behavior）
                        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                        // An offset of 0 means fully expanded, so a non-zero offset is moved back
                        // to 0 to reopen the header.
                        if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {//当前状态不为展开状态
                            appBarLayoutBehavior.setTopAndBottomOffset(0);
                        }
                    }
                    home_top.setVisibility(View.GONE);
                    view_but_tab.setCurrentTab(0);
                    // Every page is cast to But2024fragment, which holds because setPage fills
                    // fragmentList only with But2024fragment instances.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        But2024fragment fragment = (But2024fragment) fragmentList.get(i);
                        fragment.ReTop();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Does nothing until a setHomeData call has stored a baseFragment.
        if (baseFragment != null) {
            baseFragment.initEvery();
        }
    }


    /**
     * Null until the first successful setHomeDataOne or setHomeDataTwo call; the refresh listener
     * and initEvery depend on it.
     */
    private Yjc2024BaseFragment baseFragment;

    /**
     * 设置数据
     */
    public void setHomeDataOne(final Yjc2024BaseFragment baseFragment, final Home2024OneBean datas) {
        // home_banner_view serves as the sign that initView has run, since every section view is
        // bound there. Calls that arrive earlier, or with null data, are dropped, and baseFragment
        // is not stored.
        if (home_banner_view == null) {
            return;
        }
        if (datas == null) {
            return;
        }
        this.baseFragment = baseFragment;
        home_banner_view.setAdvDatas(datas.banner);
        home_quee_view.setData(datas.announcement);
        home_short_view.setData(datas.iconMenu, datas.getAppEntryNum());
        home_timg_view.setOneData(datas.leftHomeBanner, datas.rightHomeBanner);
        home_timg_view.setTwoData(datas.acrossHomeBanner);
    }

    /**
     * Has the same guards as setHomeDataOne; a call before initView or with null data changes
     * nothing.
     */
    public void setHomeDataTwo(final Yjc2024BaseFragment baseFragment, final Home2024TwoBean datas) {
        if (home_banner_view == null) {
            return;
        }
        if (datas == null) {
            return;
        }
        this.baseFragment = baseFragment;
        home_ms_view.setData(datas.IndexFlashSale);
        home_hpt_view.setData(datas.appGroupPurchase);
        home_reco_view.setData(datas.displayAreaActivityList);
        home_brand_view.setData(datas.brand);
        List<OtherPosition> s_other_position = datas.otherPosition;
        // The pager is rebuilt only when otherPosition has entries; an empty or null list leaves
        // the existing tabs in place.
        if (s_other_position != null && !ListUtils.isEmpty(s_other_position)) {
            setPage(datas.otherPosition);
        }
        // Every accepted call requests the floating icon and the home popup again, including the
        // calls made on refresh.
        showHbFc();
        HttpUtl.getInstance().showHomePop();
    }

    private void showHbFc() {
        // A response code equal to "000000" shows the icon and its link target, and any other code
        // hides it. A failed request leaves the icon as it was.
        CommonApi.buildRobHongBaoNumber().submit(new RequestBack<ResponseData<HongBean>>() {
            @Override
            public void onSuccess(ResponseData<HongBean> data) {
                if ("000000".equals(data.getCode())) {//判断返回码
                    home_fc_view.setImg(data.getContent().icons_url, data.getContent().url);
                    home_fc_view.isShow(true);
                } else {
                    home_fc_view.isShow(false);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    public void hideLoeading() {
        // The null check lets this run before initView, in which case only the loading view is
        // hidden.
        hideLoadingView();
        if (home_new_refresh != null) {
            home_new_refresh.finishLoadMore();
            home_new_refresh.finishRefresh();
        }
    }


    /**
     * Each entry becomes one tab title and one page, in list order. Each bean's position is
     * overwritten with its 1-based index; for three entries the values are "1", "2" and "3".
     */
    private void setPage(List<OtherPosition> s_other_position) {
        if (!ListUtils.isEmpty(s_other_position)) {
            stringList.clear();
            fragmentList.clear();
            for (int i = 0; i < s_other_position.size(); i++) {
                stringList.add(s_other_position.get(i).name);
                s_other_position.get(i).position = String.valueOf(i + 1);
                fragmentList.add(But2024fragment.newInstance(s_other_position.get(i)));
            }
        }
        if (!ListUtils.isEmpty(fragmentList)) {
            // The offscreen limit equals the tab count, so every page stays alive instead of being
            // rebuilt on each swipe.
            view_but_pager.setOffscreenPageLimit(stringList.size());
            // A new adapter on the child fragment manager replaces the old one on each rebuild,
            // and the tab strip is then re-attached to the pager.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
            view_but_pager.setAdapter(pagerAdapter);
            view_but_tab.setViewPager(view_but_pager);
            view_but_tab.setCurrentTab(0, false);
            view_but_tab.notifyDataSetChanged();
        }
        // Five or more tabs get equal spacing, while four or fewer are sized to their titles. This
        // check runs even when no new tabs were built.
        if (stringList.size() > 4) {
            view_but_tab.setTabSpaceEqual(true);
        } else {
            view_but_tab.setTabSpaceEqual(false);
        }
        initAppBarStatus();
    }

    private void initAppBarStatus() {
        // The behavior is cast directly, so the app bar must use the default AppBarLayout
        // behavior.
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) main_appbar.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
}
