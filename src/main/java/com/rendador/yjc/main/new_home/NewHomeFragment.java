/*
 * Builds the home screen by loading one home payload and spreading its sections across banner,
 * flash-sale, daily-special, coupon, weekly-focus, advert, brand and shortcut views. Each
 * successful load then builds the bottom tabs and ViewPager2 pages, and chains getHomeAdv for a
 * popup advert or red-packet fallback and a floating icon. initEvery refreshes the marquee and a
 * stored "119" address, which stateHome reads to swap the normal header for home_119_view. The app
 * bar's scroll offset fades the title background toward a colour that the banner reports through
 * onCallback. Pull-to-refresh and a tap on the no-data view both rerun getHome.
 */
package com.rendador.yjc.main.new_home;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.SPUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.base.HomeList;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.new_home.bean.HongBean;
import com.rendador.yjc.main.new_home.bean.NewHomeItem;
import com.rendador.yjc.main.new_home.bean.OtherPosition;
import com.rendador.yjc.main.new_home.butflgmt.But_fragment;
import com.rendador.yjc.main.new_home.view.Home119View;
import com.rendador.yjc.main.new_home.view.HomeBannerView;
import com.rendador.yjc.main.new_home.view.HomeBrandView;
import com.rendador.yjc.main.new_home.view.HomeCouponsView;
import com.rendador.yjc.main.new_home.view.HomeEDayView;
import com.rendador.yjc.main.new_home.view.HomeMsView;
import com.rendador.yjc.main.new_home.view.HomeNewWeekView;
import com.rendador.yjc.main.new_home.view.HomeShortcutView;
import com.rendador.yjc.main.new_home.view.quee.HomeMarqueeView;
import com.rendador.yjc.main.new_home.view.quee.MqrqussList;
import com.rendador.yjc.main.yjc_home.pop.HomeAdvertisementPop;
import com.rendador.yjc.main.yjc_home.view.HomeAcrossbannerView;
import com.rendador.yjc.main.yjc_home.view.HomeAdvView;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ColorTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.TabView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.views.MsgBadge;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewHomeFragment extends BaseXFragment implements OnAppListener.OnViewChangeListener {

    private HomeBannerView home_banner_view;
    private Home119View home_119_view;
    private HomeMarqueeView home_quee_view;
    private HomeNewWeekView home_week_view;
    private HomeShortcutView home_short_view;
    private View home_nodata;
    private HomeAcrossbannerView home_across_banner_view;
    private HomeMsView home_ms_view;
    private HomeEDayView home_eday_view;
    private HomeCouponsView home_coup_view;
    private HomeAdvView home_adv_view;
    private HomeBrandView home_brand_view;
    private RelativeLayout home_lyout;
    private RelativeLayout home_pt_lyout;
    private LinearLayout ll_btn_search;
    private ImageView btn_msg;
    private ImageView btn_qr;

    private View home_top_view;
    private LinearLayout home_title;

    private AppBarLayout main_appbar;
    private CoordinatorLayout main_coord;
    private TabLayout view_but_tab;
    private ViewPager2 view_but_pager;
    /**
     * Read through the fragmentList field rather than a captured list, so the new list that setTab
     * assigns is what the pager sees after notifyDataSetChanged.
     */
    private FragmentStateAdapter adapter;
    private List<Fragment> fragmentList;
    private MsgBadge msgBadge;
    /**
     * Start colour for the title fade; it begins fully transparent and is replaced by the banner
     * colour whenever onCallback receives type 101.
     */
    private int color = Color.parseColor("#00000000");
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView ivFloatIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initCreate(View mRootView) {
        super.initCreate(mRootView);
        fragmentList = new ArrayList<>();
        // Stable ids come from each fragment's identity hash, so a rebuilt list of new
        // But_fragment instances gets new ids and the adapter discards the old pages instead of
        // reusing them.
        adapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }

            @Override
            public long getItemId(int position) {
                // The id ties a page to the fragment object itself, not to its position; a rebuilt
                // list at the same positions therefore still counts as changed.
                return System.identityHashCode(fragmentList.get(position));
            }

            @Override
            public boolean containsItem(long itemId) {
                // Must agree with getItemId: an id is kept only while its exact fragment instance
                // is still in the current list, which lets FragmentStateAdapter remove fragments
                // from a previous setTab.
                for (Fragment f : fragmentList) {
                    if (System.identityHashCode(f) == itemId) return true;
                }
                return false;
            }

        };
    }

    @Override
    protected void initView() {
        super.initView();


        home_banner_view = findViewById(R.id.home_banner_view);
        home_banner_view.setOnViewChangeListener(this);

        home_pt_lyout = findViewById(R.id.home_pt_lyout);
        home_119_view = findViewById(R.id.home_119_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        stateHome();//是否走119

        home_short_view = findViewById(R.id.home_short_view);
        home_across_banner_view = findViewById(R.id.home_across_banner_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_eday_view = findViewById(R.id.home_eday_view);
        home_coup_view = findViewById(R.id.home_coup_view);
        home_week_view = findViewById(R.id.home_week_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_adv_view = findViewById(R.id.home_adv_view);

        home_lyout = findViewById(R.id.home_lyout);
        home_nodata = findViewById(R.id.home_nodata);

        ll_btn_search = findViewById(R.id.ll_btn_search);
        btn_msg = findViewById(R.id.btn_msg);
        btn_qr = findViewById(R.id.btn_qr);

        home_top_view = findViewById(R.id.home_top_view);

        home_title = findViewById(R.id.home_title);

        main_appbar = findViewById(R.id.main_appbar);
        main_coord = findViewById(R.id.main_coord);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Only pull-to-refresh is used; with load-more off, getHome is the sole refresh path and
        // it must call finishRefresh on every outcome.
        smartRefreshLayout.setEnableLoadMore(false);

        view_but_pager = findViewById(R.id.view_but_pager);
        view_but_tab = findViewById(R.id.view_but_tab);


        // initView relies on initCreate having already built adapter; binding it here with an
        // empty list gives a pager with no pages until setTab fills fragmentList.
        view_but_pager.setAdapter(adapter);

        msgBadge = new MsgBadge(getContext(), btn_msg);
        // Both the content and the error view start hidden, so only the loading view shows until
        // the first getHome reply picks one.
        home_lyout.setVisibility(View.GONE);
        home_nodata.setVisibility(View.GONE);

        ivFloatIcon = findViewById(R.id.iv_float_icon);

    }

    @Override
    protected void initListener() {
        super.initListener();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHome();
            }
        });

        main_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades only across a 1000px band after the first 100px. For example, an offset of
                // -600 gives abs 600 and alpha (600-100)/1000 = 0.5, which goes to
                // ColorTools.getCurrentColor between color and C1.
                double verticalOffset2 = Math.abs(verticalOffset);
                if (verticalOffset2 > 100 && verticalOffset2 < 1100) {
                    //由滚动距离换算 alpha 值，取值范围是 0.0---1.0
                    float alpha = Float.parseFloat((verticalOffset2 - 100) / 1000 + "f");
                    int currentColor = ColorTools.getCurrentColor(alpha, color, getResources().getColor(R.color.C1));
                    home_title.setBackgroundColor(currentColor);
                }
                // Below 100px the title is set transparent. At exactly 100px, or at 1100px and
                // beyond, no branch runs and the last colour stays.
                if (verticalOffset2 < 100) {
                    home_title.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                updateHead();
            }
        });

        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());

            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntNewActivity.start(getContext());
            }
        });
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Retry path from the error view: the loading view is shown again because getHome
                // itself only hides it.
                showLoadingView();
                getHome();
            }
        });

        view_but_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setTab adds tabs before giving them custom views, and TabLayout selects the
                // first tab added, so this early return skips that call; setTab styles the first
                // tab by hand instead.
                if (tab.getCustomView() == null) return;
                TabView tabView = new TabView(tab.getCustomView());
                // Selected tabs use size 15 and bold text and unselected ones size 14, the same
                // sizes setTab applies when it builds the tabs.
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                // Tab and pager drive each other. Selecting a tab moves the pager, and the page
                // callback then reselects that tab; this lands in the empty onTabReselected, so
                // the loop stops.
                view_but_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(false, false);
                tabView.setTextSize(14);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        view_but_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (view_but_tab.getTabAt(position) != null) {
                    view_but_tab.getTabAt(position).select();
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // First load shows the loading view; pull-to-refresh calls getHome without it because the
        // refresh header gives its own feedback.
        showLoadingView();
        getHome();
    }

    @Override
    public void onCallback(int type, Object... args) {
        // Only type 101 is handled. args must be a float fraction, then the start and end colours
        // as ints; other types cause a ClassCastException at these casts. args[1] is saved so the
        // scroll fade starts from the banner's current colour.
        if (type == 101) {
            color = (int) args[1];
            home_top_view.setBackgroundColor(ColorTools.getCurrentColor((float) args[0], (int) args[1], (int) args[2]));
        }
    }


    /**
     * Fetches the home payload. A reply code of "000000" counts as success; any other code, or a
     * request failure, shows home_nodata. Both outcomes hide the loading view and end the refresh.
     */
    private void getHome() {
        CommonApi.newBuildIndexApi().submit(new RequestBack<ResponseData<NewHomeItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<NewHomeItem> dataResponseData) {
                hideLoadingView();
                smartRefreshLayout.finishRefresh();
                if (!dataResponseData.getCode().equals("000000")) {
                    // home_lyout is not hidden here, so content from an earlier successful load
                    // stays on screen beneath the error view.
                    home_nodata.setVisibility(View.VISIBLE);
                    return;
                }
                home_lyout.setVisibility(View.VISIBLE);
                home_nodata.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataResponseData.getContent().alert)) {
                    // The server's alert text is shown in a dialog 300ms later, and either button
                    // only dismisses it. The Handler binds to the looper of the thread that runs
                    // this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogUI.createHint(getActivity(), "温馨提示", dataResponseData.getContent().alert, "取消", "确定", new DialogUI.OnClickBack() {
                                @Override
                                public void onLeft(DialogInterface msg) {
                                    msg.dismiss();
                                }

                                @Override
                                public void onRight(DialogInterface msg) {
                                    msg.dismiss();
                                }
                            });
                        }
                    }, 300);
                }

                //轮播
                home_banner_view.setAdvDatas(dataResponseData.getContent().banner);
                // Flash sale needs both its holder and a non-empty list; otherwise the view is
                // hidden.
                if (dataResponseData.getContent().IndexFlashSale != null && !ListUtils.isEmpty(dataResponseData.getContent().IndexFlashSale.list)) {
                    home_ms_view.setData(dataResponseData.getContent().IndexFlashSale);
                } else {
                    home_ms_view.setVisibility(View.GONE);
                }
                //e日
                if (!ListUtils.isEmpty(dataResponseData.getContent().dailySpecials)) {
                    home_eday_view.setData(dataResponseData.getContent().dailySpecials);
                } else {
                    home_eday_view.setData(new ArrayList<>());
                }
                //优惠券
                if (!ListUtils.isEmpty(dataResponseData.getContent().appCoupon)) {
                    home_coup_view.setData(dataResponseData.getContent().appCoupon);
                }
                //本周焦点
                if (dataResponseData.getContent().selection != null) {
                    home_week_view.setData(dataResponseData.getContent().selection);
                }
                //广告
                if (dataResponseData.getContent().areaBanner != null) {
                    home_adv_view.setData(dataResponseData.getContent().areaBanner);
                }
                //品牌推荐
                if (!ListUtils.isEmpty(dataResponseData.getContent().brand)) {
                    home_brand_view.setData(dataResponseData.getContent().brand);
                }
                //轮播下栏
                if (dataResponseData.getContent().otherPosition != null && !ListUtils.isEmpty(dataResponseData.getContent().otherPosition)) {
                    // Tabs and pages are rebuilt only when otherPosition has entries; otherwise
                    // the previous tabs remain.
                    setTab(dataResponseData.getContent().otherPosition);
                }
                if (dataResponseData.getContent().icons != null && dataResponseData.getContent().icons.size() > 0) {
                    home_short_view.refreshMenu(dataResponseData.getContent().icons);
                }
                // Advert and floating-icon requests run only after a successful home load, so
                // every successful refresh repeats them.
                getHomeAdv();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                smartRefreshLayout.finishRefresh();
                home_nodata.setVisibility(View.VISIBLE);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });

    }


    /**
     * Runs two independent requests. The first picks between a popup advert and HttpUtl's
     * red-packet call; the second controls the floating icon and its close button.
     */
    private void getHomeAdv() {
        CommonApi.BuildIndexButApi().submit(new RequestBack<ResponseData<HomeList<HomeItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HomeList<HomeItem>> data) {
                if (!ListUtils.isEmpty(data.getContent().list)) {
                    // Only the first advert item is used; its image is preloaded into Glide's disk
                    // cache before the popup appears.
                    HomeItem item = data.getContent().list.get(0);
                    Glide.with(getContext()).load(item.img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The popup is shown only once the image has loaded, so a failed image
                            // load shows nothing and does not fall back to the red-packet call.
                            new HomeAdvertisementPop(getContext(), item).show();
                            return false;
                        }
                    }).preload();
                } else {
                    // An empty advert list and a failed advert request both fall back to the
                    // red-packet call.
                    HttpUtl.getInstance().getHongBao();
                }
            }

            @Override
            public void onFailed(ERR err) {
                HttpUtl.getInstance().getHongBao();
            }
        });


        CommonApi.buildRobHongBaoNumber().submit(new RequestBack<ResponseData<HongBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HongBean> data) {
                // iv_close_ad is the close button for the floating icon, and the two are always
                // shown or hidden together.
                View view = findViewById(R.id.iv_close_ad);
                if ("000000".equals(data.getCode())) {
                    // A "000000" reply with an empty icons_url hides both views and adds no click
                    // handlers.
                    if (TextUtils.isEmpty(data.getContent().icons_url)) {
                        view.setVisibility(View.GONE);
                        ivFloatIcon.setVisibility(View.GONE);
                        return;
                    }
                    ImgDown.loadNoCache(ivFloatIcon, data.getContent().icons_url);
                    ivFloatIcon.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    ivFloatIcon.setOnClickListener(v -> {
                        // With no target url a fixed web page opens; otherwise SkipTools.skipNotif
                        // is called with type 5 and the server's url.
                        if (TextUtils.isEmpty(data.getContent().url)) {
                            CommonWebActivity.start(getActivity(), "抢红包", "https://app.example/#/redPack");
                        } else {
                            SkipTools.skipNotif(getActivity(), 5, data.getContent().url);
                        }
                    });
                    view.setOnClickListener(v -> {
                        // Closing hides both views only until the next successful reply, which can
                        // show them again.
                        v.setVisibility(View.GONE);
                        ivFloatIcon.setVisibility(View.GONE);
                    });
                } else {
                    ivFloatIcon.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    private void getQuee() {
        CommonApi.messageNotification().submit(new RequestBack<ResponseData<List<MqrqussList>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<MqrqussList>> data) {
                // The reply content goes to the marquee as-is, including null; a failure leaves
                // the current marquee unchanged.
                home_quee_view.setData(data.getContent());
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Stores the server's "119" address in SPUtils, using "" for null or empty content, and then
     * reapplies it through stateHome. A failure keeps the stored value.
     */
    private void get119() {
        CommonApi.otherIndex().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (TextUtils.isEmpty(data.getContent())) {
                    SPUtils.put(getContext(), "119", "");
                } else {
                    SPUtils.put(getContext(), "119", data.getContent());
                }
                stateHome();
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }


    /**
     * Creates one But_fragment per entry, tagged with that entry's position, and one tab per name
     * in the same order, so tab index i always matches page i.
     */
    private void setTab(List<OtherPosition> list) {
        fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            But_fragment fragment = new But_fragment();
            fragment.setTag(list.get(i).position);
            fragmentList.add(fragment);
            titles.add(list.get(i).name);
        }
        // Old tabs go before new ones are added; each new tab's tag is its index.
        view_but_tab.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = view_but_tab.newTab();
            tab.setTag(i);
            tab.setText(titles.get(i));
            view_but_tab.addTab(tab);
        }
        for (int j = 0; j < titles.size(); j++) {
            TabLayout.Tab tabAt = view_but_tab.getTabAt(j);
            // Custom views are attached after all tabs exist because TabLayout already fired the
            // first selection while the tabs had none; tab 0 is styled as selected here to match.
            tabAt.setCustomView(R.layout.tab_item_text);
            View customView = tabAt.getCustomView();
            Objects.requireNonNull(customView);
            TabView tab_view = new TabView(customView);
            tab_view.setText(titles.get(j));
            tab_view.setTextSize(14);
            if (j == 0) {
                tab_view.setSelectedOrBold(true, true);
                tab_view.setTextSize(15);
            }
        }
        // Tells the adapter to reread fragmentList; its id methods then drop pages whose fragments
        // are no longer in the list.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The weekly-focus view follows this fragment's resume and stop, so it can pause and
        // restart its own work.
        home_week_view.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        home_week_view.onStop();
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)//状态栏字体深色或白色
                .init();
        // Marquee and 119 data are fetched here, apart from getHome; pull-to-refresh does not
        // reload them.
        getQuee();
        get119();
    }

    /**
     * An empty stored address shows the normal header and hides the 119 view. A non-empty one
     * swaps them and loads the URL, but only when the 119 view is not already visible, so a
     * changed address is not reloaded while it is showing.
     */
    private void stateHome() {

        String url = (String) SPUtils.get(getContext(), "119", "");
        if (TextUtils.isEmpty(url)) {
            home_pt_lyout.setVisibility(View.VISIBLE);
            home_119_view.setVis(false);
        } else {
            if (!home_119_view.getVis()) {
                home_pt_lyout.setVisibility(View.GONE);
                home_119_view.setVis(true);
                home_119_view.setUrl(url, this);
            }
        }

    }

    /**
     * Without camera permission, the explanation popup opens first and its click starts the
     * request; with permission, the request runs at once.
     */
    public void updateHead() {
        String[] permissions = {Manifest.permission.CAMERA};
        if (!Tools.isPermissions(getContext(), permissions)) {
            new XXPopup(getContext(), "使用相机进行拍摄\n需要获取相机相关权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            })
                    .show();
            return;
        }
        iniPermission();
    }

    private void iniPermission() {
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Only a full grant opens the QR scanner; a denial just shows a short
                        // toast asking for camera permission.
                        if (allGranted) {
                            //页面跳转
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });
    }
}
