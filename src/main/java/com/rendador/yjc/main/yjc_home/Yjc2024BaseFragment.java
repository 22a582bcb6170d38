/*
 * Hosts the home screen: a top banner area, a search bar, a scan button and a ViewPager of channel
 * tabs bound to a SlidingTabLayout, whose first tab is the Yjc2024HomeFragment created in
 * initCreate. initData shows the loading view and calls getHomeHttp. A successful response builds
 * the tab lists once, fills the top images, hands the content to the home fragment and then chains
 * getHomeHttpTwo. An error code or failure in either request shows the tappable no-data view.
 * initEvery fires side requests for search keywords, the "119" value (cached in SPUtils and read
 * back by stateHome) and a user notice, and the scan button checks camera permission before
 * opening CaptureActivity.
 */
package com.rendador.yjc.main.yjc_home;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.SPUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NoticeData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.view.Home119View;
import com.rendador.yjc.main.yjc_home.bean.Home2024OneBean;
import com.rendador.yjc.main.yjc_home.bean.Home2024TwoBean;
import com.rendador.yjc.main.yjc_home.view.HomeTopGuanggView;
import com.rendador.yjc.main.yjc_home.view.HomeTopMsgView;
import com.rendador.yjc.main.yjc_home.view.HomeTopView;
import com.rendador.yjc.main.yjc_home.view.search_quee.HomeSearchView;
import com.rendador.yjc.main.yjc_home.view.search_quee.SearchQueeBean;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.tools.SlidingTabLayout;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.PointClass;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Yjc2024BaseFragment extends BaseXFragment {
    private HomeTopMsgView home_tmg_lyout;
    private FrameLayout bh_top_frame1;
    private HomeTopGuanggView home_guangg_view;
    private RelativeLayout home_pt_lyout;
    private View home_loading, home_nodata;
    private Home119View home_119_view;
    private HomeSearchView home_search_view;
    private SlidingTabLayout simple_sliding_tab;
    /**
     * Parallel to fragmentList: the title at index i labels the fragment at index i, and
     * MyPagerAdapter receives both lists together, so they must grow and shrink in step.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    private ImageView btn_qr, home_pt_top;
    /**
     * Created once in initCreate and reused as tab 0; clearList keeps it across rebuilds, and both
     * request callbacks push data into it and hide its loading state.
     */
    private Yjc2024HomeFragment newHomeFragment;


    /**
     * The arguments bundle is empty; the fragment gets all of its content from its own requests.
     */
    public static Yjc2024BaseFragment newInstance() {
        Bundle bundle = new Bundle();
        Yjc2024BaseFragment fragment = new Yjc2024BaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View contentView) {
        super.initCreate(contentView);
        // The lists start empty, so the first successful getHomeHttp sees an empty stringList and
        // builds the tabs.
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        newHomeFragment = Yjc2024HomeFragment.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }

    @Override
    protected void initView() {
        super.initView();
        home_tmg_lyout = findViewById(R.id.home_tmg_lyout);
        bh_top_frame1 = findViewById(R.id.bh_top_frame1);
        home_guangg_view = findViewById(R.id.home_guangg_view);
        home_pt_lyout = findViewById(R.id.home_pt_lyout);
        home_pt_top = findViewById(R.id.home_pt_top);
        home_119_view = findViewById(R.id.home_119_view);
        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);
        home_search_view = findViewById(R.id.home_search_view);
        // Starts with an empty keyword list; getSearchData replaces it when its request returns
        // the success code.
        home_search_view.setData(new ArrayList<>());
        pager = findViewById(R.id.pager);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);
        btn_qr = findViewById(R.id.btn_qr);
        // Reads whatever "119" value SPUtils already holds. get119 later stores a fresh value and
        // calls stateHome again.
        stateHome();
    }

    @Override
    protected void initListener() {
        super.initListener();
        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The scan button goes through updateHead's permission flow rather than opening
                // the scanner directly.
                updateHead();
            }
        });
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A retry restarts the whole chain from the first request. Tabs that already exist
                // are kept because getHomeHttp rebuilds them only while stringList is empty.
                home_loading.setVisibility(View.VISIBLE);
                getHomeHttp();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        home_loading.setVisibility(View.VISIBLE);
        getHomeHttp();
    }

    public void getHomeHttp() {
        // Event 332134 is sent before every first-stage request, including retries.
        MyEvent.sendEvent(332134);
        CommonApi.getHome2024one().submit(new RequestBack<ResponseData<Home2024OneBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Home2024OneBean> data) {
                // Only the code "000000" counts as success; any other code takes the else branch
                // and toasts the server's message.
                if (data.getCode().equals("000000")) {
                    if (!TextUtils.isEmpty(data.getContent().alert)) {
                        // A non-empty alert is shown 300 ms later as a two-button hint dialog;
                        // both buttons only dismiss it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUI.createHint(getActivity(), "温馨提示", data.getContent().alert, "取消", "确定", new DialogUI.OnClickBack() {
                                    @Override
                                    public void onLeft(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRight(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, 300);
                    }
                    if (newHomeFragment == null) {
                        return;
                    }
                    // A zero delay still queues the block on the pager's message queue, so the tab
                    // setup runs after this callback returns.
                    pager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Tabs are built only while stringList is empty. For example, with
                            // three menus the lists become ["首页", m0, m1, m2] and [home fragment,
                            // three NewMoreFrgament pages], and the offscreen limit becomes 4.
                            if (ListUtils.isEmpty(stringList)) {
                                clearList();
                                if (!ListUtils.isEmpty(data.getContent().menus)) {
                                    for (int i = 0; i < data.getContent().menus.size(); i++) {
                                        stringList.add(data.getContent().menus.get(i).name);
                                        fragmentList.add(NewMoreFrgament.newInstance(data.getContent().menus.get(i)));
                                    }
                                }
                                pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                                pager.setAdapter(pagerAdapter);
                                //绑定到SlidingTabLayout
                                simple_sliding_tab.setViewPager(pager);
                                // The limit equals the tab count, so the pager keeps every channel
                                // page alive instead of recreating it on swipe.
                                pager.setOffscreenPageLimit(stringList.size());
                            }
                            // Only the first homeTop entry is used, and only when its img is
                            // non-empty; otherwise home_pt_top keeps its current image.
                            if (!ListUtils.isEmpty(data.getContent().homeTop)) {
                                if (!TextUtils.isEmpty(data.getContent().homeTop.get(0).img)) {
                                    ImgDown.loadNull(home_pt_top, data.getContent().homeTop.get(0).img);
                                }
                            }
                            setHomeTapImg(data.getContent());
                            newHomeFragment.setHomeDataOne(Yjc2024BaseFragment.this, data.getContent());
                            // The second request is sent only after the first one is shown, so
                            // setHomeDataTwo always follows setHomeDataOne.
                            getHomeHttpTwo();
                        }
                    }, 0);
                } else {
                    // Without this the home fragment would keep its own loading indicator while
                    // the retry view is shown.
                    newHomeFragment.hideLoeading();
                    home_nodata.setVisibility(View.VISIBLE);
                    home_loading.setVisibility(View.GONE);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                newHomeFragment.hideLoeading();
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The second stage is the only path that hides both the no-data and loading views. Its error
     * and failure branches reset the screen exactly as the first stage does.
     */
    private void getHomeHttpTwo() {
        CommonApi.getHome2024two().submit(new RequestBack<ResponseData<Home2024TwoBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Home2024TwoBean> data) {
                if (data.getCode().equals("000000")) {
                    if (newHomeFragment == null) {
                        return;
                    }
                    // Loading is cleared before setHomeDataTwo, so the second-stage data is handed
                    // over with the screen already showing content.
                    newHomeFragment.hideLoeading();
                    home_nodata.setVisibility(View.GONE);
                    home_loading.setVisibility(View.GONE);
                    newHomeFragment.setHomeDataTwo(Yjc2024BaseFragment.this, data.getContent());
                } else {
                    newHomeFragment.hideLoeading();
                    home_nodata.setVisibility(View.VISIBLE);
                    home_loading.setVisibility(View.GONE);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                newHomeFragment.hideLoeading();
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The listener uses message codes: 1001 carries a NoticeData in args[0] for the top message
     * view, and any other code is ignored.
     */
    private void getHomeUserMessagePop() {
        HttpUtl.getInstance().homeUserMessagePop(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int msgWhat, Object... args) {
                if (msgWhat == 1001) {
                    NoticeData data = (NoticeData) args[0];
                    home_tmg_lyout.showData(data);
                }
            }
        });
    }

    /**
     * Stores the content under key "119", with null or empty saved as "", then reapplies
     * stateHome. On failure the cached value and the current layout stay as they are.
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
     * On failure or a non-success code the search view keeps the empty list set in initView.
     */
    private void getSearchData() {
        CommonApi.getKeyword().submit(new RequestBack<ResponseData<List<SearchQueeBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<SearchQueeBean>> data) {
                if (data.getCode().equals("000000")) {
                    home_search_view.setData(data.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    /**
     * The search view is assigned in initView, so the null checks cover lifecycle calls that
     * arrive before it exists.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (home_search_view != null) {
            home_search_view.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (home_search_view != null) {
            home_search_view.onStart();
        }
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Applies a C7 navigation bar with light status bar icons, then fires independent requests
        // whose callbacks may complete in any order.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
        HttpUtl.getInstance().getAiConfig(null);
        getSearchData();
        get119();
        Tools.upApp(getContext());
        PointClass.pointHome();
        getHomeUserMessagePop();
    }

    /**
     * 切换到指定下标的栏目，并把 i 传给该栏目的 Fragment
     */
    public void switchTab(int type, int i) {
        try {
            // type is a tab index into stringList and fragmentList. A channel page gets isAct before
            // the switch shows it; any exception from the lookup is swallowed.
            if (type < stringList.size()) {
                if (fragmentList.get(type) instanceof NewMoreFrgament) {
                    ((NewMoreFrgament) fragmentList.get(type)).setIsAct(i);
                }
                // Valid indexes run from 0 to stringList.size() - 1. For example, switchTab(2, 1)
                // with four tabs calls setIsAct(1) on page 2 and then selects it, while
                // switchTab(5, 1) does nothing.
                simple_sliding_tab.setCurrentTab(type, false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Trims both lists back to the home entry. ["首页", "A", "B"] becomes ["首页"], and fragmentList
     * keeps only Yjc2024HomeFragment instances. An empty list is seeded with "首页" or
     * newHomeFragment instead, so index 0 stays the home tab.
     */
    private void clearList() {
        if (!ListUtils.isEmpty(stringList)) {
            Iterator<String> iterator = stringList.iterator();
            while (iterator.hasNext()) {
                String fragment = iterator.next();
                if (!fragment.equals("首页")) {
                    // 使用Iterator的remove方法删除元素
                    iterator.remove();
                }
            }
        } else {
            stringList.add("首页");
        }
        if (!ListUtils.isEmpty(fragmentList)) {
            Iterator<Fragment> iterator = fragmentList.iterator();
            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                if (fragment instanceof Yjc2024HomeFragment) {
                    continue;
                } else {
                    // 使用Iterator的remove方法删除元素
                    iterator.remove();
                }
            }
        } else {
            fragmentList.add(newHomeFragment);
        }
    }

    /**
     * Built once by setHomeTapImg and reused; later responses do not rebuild it.
     */
    private HomeTopView home_top_view;

    /**
     * On the first call the top view is built from appHomeTopIcon, with a null icon replaced by an
     * empty HomeBanner. Later calls reuse that view without new icon data. When the guangg view
     * shows for this data it takes the top view; otherwise the view is placed alone in
     * bh_top_frame1. Any exception is swallowed, leaving the top area as it was.
     */
    private void setHomeTapImg(Home2024OneBean data) {
        try {
            if (home_top_view == null) {
                home_top_view = new HomeTopView(getContext());
                if (data.appHomeTopIcon == null) {
                    data.appHomeTopIcon = new HomeBanner();
                }
                home_top_view.setData(data.appHomeTopIcon);
            }
            home_guangg_view.setData(data);
            if (home_guangg_view.isShow(data)) {
                home_guangg_view.setFragmentData(home_top_view);
            } else {
                bh_top_frame1.removeAllViews();
                bh_top_frame1.addView(home_top_view);
            }
        } catch (Exception e) {

        }
    }

    private void stateHome() {
        // An empty cached value shows the plain top layout. A non-empty one swaps in home_119_view
        // and loads the value as its URL.
        String value = (String) SPUtils.get(getContext(), "119", "");
        if (TextUtils.isEmpty(value)) {
            home_pt_lyout.setVisibility(View.VISIBLE);
            home_119_view.setVis(false);
        } else {
            // The swap happens only while the view is hidden, so a second non-empty value, such as
            // the one get119 stores after initView, does not reload the URL.
            if (home_119_view.getVis() == false) {
                home_pt_lyout.setVisibility(View.GONE);
                home_119_view.setVis(true);
                home_119_view.setUrl(value, this);
            }
        }
    }

    /**
     * 扫码前检查相机权限，未授权时先弹出说明
     */
    public void updateHead() {
        String[] permission = new String[1];
        permission[0] = Manifest.permission.CAMERA;
        // Without camera permission, an explanation popup is shown first and its click starts the
        // request. With permission already held, the request runs directly.
        if (!Tools.isPermissions(getContext(), permission)) {
            XXPopup xxPopup = new XXPopup(getContext(), "即将使用相机进行拍摄\n需要获取相机相关权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission();
                }
            });
            xxPopup.show();
        } else {
            iniPermission();
        }
    }


    private void iniPermission() {
        PermissionX.init(getActivity()).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                // Only a full grant opens CaptureActivity; otherwise a short toast asks the user
                // to enable camera permission and nothing else happens.
                if (allGranted) {
                    CaptureActivity.start(getContext());
                } else {
                    CmToast.showShort(getContext(), "请开启相机权限");
                }
            }
        });
    }
}
