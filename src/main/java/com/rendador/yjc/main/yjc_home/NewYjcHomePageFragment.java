/*
 * Builds a home page from a collapsing AppBarLayout that holds fixed header sections over a tabbed
 * ViewPager, with one ButNewfragment page per otherPosition entry. The owning NewBaseFragment
 * delivers data through setHomeData. That call fills the sections, rebuilds the tabs, checks
 * whether to show the revenue-share entry and asks HttpUtl to show the home popup. Pull-to-refresh
 * asks the owner to fetch again. When the bar is fully collapsed, a back-to-top button appears
 * that expands the bar, selects the first tab and scrolls every page back to its top.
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
import com.rendador.yjc.main.new_home.bean.NewYjcHomeItem;
import com.rendador.yjc.main.new_home.bean.OtherPosition;
import com.rendador.yjc.main.new_home.view.quee.HomeNewMarqueeView;
import com.rendador.yjc.main.new_home.view.quee.MqrqussList;
import com.rendador.yjc.main.yjc_home.flgmt.ButNewfragment;
import com.rendador.yjc.main.yjc_home.view.HomeAdvView;
import com.rendador.yjc.main.yjc_home.view.HomeFCView;
import com.rendador.yjc.main.yjc_home.view.HomeHdRecoView;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.main.yjc_home.view.HomeNewBrandView;
import com.rendador.yjc.main.yjc_home.view.HomeNewMsView;
import com.rendador.yjc.main.yjc_home.view.HomeNewShortcutView;
import com.rendador.yjc.tools.SlidingTabLayout;
import com.rendador.yjc.tools.xx_tool.AppBarStateChangeListener;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 云聚城主页
 */
public class NewYjcHomePageFragment extends BaseXFragment {

    private SmartRefreshLayout  home_new_refresh;
    private HomeNewBannerView home_banner_view;
    private HomeNewMarqueeView home_quee_view;
    private HomeNewShortcutView home_short_view;
    private HomeAdvView home_adv_view;
    private HomeNewMsView home_ms_view;
    private HomeHdRecoView home_reco_view;
    private HomeNewBrandView home_brand_view;
    private HomeFCView home_fc_view;//分成页

    private ImageView home_top;
    private AppBarLayout main_appbar;
    private ViewPager view_but_pager;
    private SlidingTabLayout view_but_tab;
    /**
     * fragmentList and stringList run in parallel: index i holds the page and the tab title for
     * the same otherPosition entry. Both are created in initCreate and rebuilt together in
     * setPage.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;

    private MyPagerAdapter pagerAdapter;

    /**
     * Set only by setHomeData; until then a refresh simply ends its own spinner.
     */
    private NewBaseFragment baseFragment;

    public static NewYjcHomePageFragment newInstance() {
        Bundle args = new Bundle();
        NewYjcHomePageFragment fragment = new NewYjcHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_yjc2;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        // This screen only refreshes; load-more is switched off entirely.
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);

        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_adv_view=findViewById(R.id.home_adv_view);
        home_ms_view=findViewById(R.id.home_ms_view);
        home_reco_view = findViewById(R.id.home_reco_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_fc_view = findViewById(R.id.home_fc_view);

        home_top = findViewById(R.id.home_top);
        main_appbar = findViewById(R.id.main_appbar);
        view_but_pager = findViewById(R.id.view_but_pager);
        view_but_tab = findViewById(R.id.view_but_tab);
        view_but_pager.setAdapter(pagerAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();

        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no owner yet, nothing else would end the spinner, so it is finished here
                // directly.
                if (baseFragment != null)
                    baseFragment.getHome();
                else
                    refreshLayout.finishRefresh();
            }
        });

        main_appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // The button shows only in the fully collapsed state; expanded and any in-between
                // state hide it.
                if(state == State.COLLAPSED) {
                    home_top.setVisibility(View.VISIBLE);
                }else {
                    home_top.setVisibility(View.GONE);
                }
            }
        });

        home_top.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Resetting the behaviour's offset to 0 puts the bar back at its fully expanded
                // position; the offset is negative while the bar is scrolled up. The cast to
                // ButNewfragment holds because setPage fills fragmentList only with ButNewfragment
                // pages.
                try {
                    CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) main_appbar.getLayoutParams());
                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                        int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                        if (topAndBottomOffset != 0) {
                            appBarLayoutBehavior.setTopAndBottomOffset(0);
                        }
                    }
                    home_top.setVisibility(View.GONE);
                    view_but_tab.setCurrentTab(0);
                    for (int i = 0; i < fragmentList.size(); i++) {
                        ButNewfragment fragment = (ButNewfragment) fragmentList.get(i);
                        fragment.ReTop();
                    }
                }catch (Exception e){

                }


            }
        });

    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Forwards to the owner only once setHomeData has stored it.
        if (baseFragment != null)
            baseFragment.initEvery();
    }

    /**
     * Uses the same early return as the list-based home screen when views or data are missing.
     * Each section is filled only when its list has items, and otherwise keeps its old content,
     * except the flash sale, which is hidden. The tabs are rebuilt only when otherPosition is
     * non-empty.
     */
    public void setHomeData(NewBaseFragment baseFragment, NewYjcHomeItem rusBean){
        if (home_banner_view==null||rusBean==null)
            return;
        this.baseFragment = baseFragment;

        /*banner轮播图*/
        if (!ListUtils.isEmpty(rusBean.banner))
            home_banner_view.setAdvDatas(rusBean.banner);

        /*快捷入口*/
        if (!ListUtils.isEmpty(rusBean.iconMenu))
            home_short_view.setData(rusBean.iconMenu,rusBean.getAppEntryNum());

        /*会员中心广告*/
        if (!ListUtils.isEmpty(rusBean.iconMenuBottomAd))
            home_adv_view.setData(rusBean.iconMenuBottomAd);

        /*秒杀*/
        if (rusBean.IndexFlashSale!=null&&!ListUtils.isEmpty(rusBean.IndexFlashSale.list))
            home_ms_view.setData(rusBean.IndexFlashSale);
        else
            home_ms_view.setVisibility(View.GONE);

        /*云聚推荐*/
        if (!ListUtils.isEmpty(rusBean.displayAreaActivityList))
            home_reco_view.setData(rusBean.displayAreaActivityList);


        /*品牌区*/
        if (rusBean.brand!=null&&!ListUtils.isEmpty(rusBean.brand.list))
            home_brand_view.setData(rusBean.brand);

        /*otherPosition*/
        if (rusBean.otherPosition!=null&&!ListUtils.isEmpty(rusBean.otherPosition))
            setPage(rusBean.otherPosition);

        // Whether the revenue-share entry is shown depends on a separate request, so it is decided
        // after the sections are filled.
        showHbFc();

        HttpUtl.getInstance().showHomePop();
    }

    /***
     * 显示分成页
     */
    private void showHbFc(){

        // A success code sets the entry's icon and link and shows it, and any other code hides it.
        // A failed request leaves the entry as it was.
        CommonApi.buildRobHongBaoNumber().submit(new RequestBack<ResponseData<HongBean>>() {
            @Override
            public void onSuccess(ResponseData<HongBean> data) {
                if ("000000".equals(data.getCode())) {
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

    public void setQuee(List<MqrqussList> data){
        home_quee_view.setData(data);
    }

    public void hideLoeading(){
        if (home_new_refresh==null)
            return;
        home_new_refresh.finishLoadMore();
        home_new_refresh.finishRefresh();
    }

    /**
     * Creates a new adapter on every call, so pages from an earlier call are replaced. The
     * offscreen limit equals the tab count so every page stays alive; with 4 positions, a limit of
     * 4 keeps all four pages. initAppBarStatus runs even when no tabs were built.
     */
    private void setPage(List<OtherPosition> data){
        if (!ListUtils.isEmpty(data)) {
            stringList.clear();
            fragmentList.clear();
            for (int i = 0; i < data.size(); i++) {
                stringList.add(data.get(i).name);
                fragmentList.add(ButNewfragment.newInstance(data.get(i)));
            }
        }
        if (!ListUtils.isEmpty(fragmentList)) {
            view_but_pager.setOffscreenPageLimit(stringList.size());
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
            view_but_pager.setAdapter(pagerAdapter);
            view_but_tab.setViewPager(view_but_pager);

            // The first tab is selected after the tab strip is bound to the pager, so each rebuild
            // opens on the leftmost page.
            view_but_tab.setCurrentTab(0,false);
            view_but_tab.notifyDataSetChanged();
        }

        initAppBarStatus();

    }

    /**
     * 允许拖动AppBarLayout
     */
    private void initAppBarStatus(){
        // Assumes the layout gives main_appbar an AppBarLayout.Behavior. Returning true from
        // canDrag lets the user drag the bar itself whatever the state of the scrolling content.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) main_appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback(){
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }





}
