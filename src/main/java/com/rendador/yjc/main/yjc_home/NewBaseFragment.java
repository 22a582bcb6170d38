/*
 * Hosts the home screen: a tab pager whose first page is NewYjcHomePageFragment and whose other
 * pages are NewMoreFrgament instances built from the menus in the home response. initData starts
 * getHome. Its success callback builds the tabs only while stringList is empty, loads the top
 * images and hands the response to the home page fragment; failure shows a tap-to-retry view.
 * initEvery fetches the saved "119" value and the message list, and stateHome uses that value to
 * switch between the normal header and Home119View. The scan button goes through a camera
 * permission flow before opening the QR capture screen.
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
import android.widget.LinearLayout;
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
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.bean.NewYjcHomeItem;
import com.rendador.yjc.main.new_home.view.Home119View;
import com.rendador.yjc.main.new_home.view.quee.MqrqussList;
import com.rendador.yjc.main.yjc_home.view.HomeTopView;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.tools.SlidingTabLayout;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewBaseFragment extends BaseXFragment {

    private MyPagerAdapter pagerAdapter;
    /**
     * Parallel lists: title i belongs to fragment i, and index 0 is the home page once clearList
     * has seeded them.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private ImageView bh_top_img;
    private FrameLayout bh_top_frame1;
    private FrameLayout bh_top_frame2;

    /**
     * Created in initCreate and kept as the first page; getHome and getQuee push their data into
     * it.
     */
    private NewYjcHomePageFragment newHomeFragment;

    private RelativeLayout home_pt_lyout;
    private ImageView home_pt_top;
    private Home119View home_119_view;

    private View home_loading;
    private View home_nodata;
    private LinearLayout ll_btn_search;
    private ViewPager pager;
    private SlidingTabLayout simple_sliding_tab;
    private ImageView btn_qr;

    public static NewBaseFragment newInstance() {
        Bundle args = new Bundle();
        NewBaseFragment fragment = new NewBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        newHomeFragment = NewYjcHomePageFragment.newInstance();
    }
    /**
     * Built on the first setHomeTapImg call and then moved between the two top frames.
     */
    private HomeTopView home_top_view;
    @Override
    protected void initView() {
        super.initView();
        bh_top_img = findViewById(R.id.bh_top_img);
        bh_top_frame1 = findViewById(R.id.bh_top_frame1);
        bh_top_frame2 = findViewById(R.id.bh_top_frame2);
        home_pt_lyout = findViewById(R.id.home_pt_lyout);
        home_pt_top = findViewById(R.id.home_pt_top);
        home_119_view = findViewById(R.id.home_119_view);
        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);
        ll_btn_search = findViewById(R.id.ll_btn_search);
        pager = findViewById(R.id.pager);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);
        btn_qr = findViewById(R.id.btn_qr);

        // Applies whatever "119" value was saved earlier; get119 calls stateHome again after
        // refreshing it.
        stateHome();

    }

    @Override
    protected void initListener() {
        super.initListener();

        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                updateHead();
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
                // Shows the loader again before retrying; getHome's callbacks hide it and set the
                // no-data view.
                home_loading.setVisibility(View.VISIBLE);
                getHome();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        home_loading.setVisibility(View.VISIBLE);
        getHome();
    }

    /**
     * Requests the home content. Both callbacks first clear the home page loader and set the
     * loading and no-data views. Only a code of "000000" counts as success; any other code shows
     * the server message as a toast.
     */
    public void getHome() {
        //首页获取navii
        MyEvent.sendEvent(332134);
        CommonApi.newAdIndexByAppApi().submit(new RequestBack<ResponseData<NewYjcHomeItem>>() {
            @Override
            public void onFailed(ERR err) {
                newHomeFragment.hideLoeading();
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseData<NewYjcHomeItem> data) {
                newHomeFragment.hideLoeading();
                home_nodata.setVisibility(View.GONE);
                home_loading.setVisibility(View.GONE);
                if (data.getCode().equals("000000")) {
                    if (!TextUtils.isEmpty(data.getContent().alert)) {
                        // A non-empty alert is shown 300 ms later in a hint dialog whose two
                        // buttons both just dismiss it.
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
                    // Posting with zero delay runs the pager work on a later pass of the main
                    // message queue, after this callback has returned.
                    pager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Tabs are built only while stringList is empty. clearList then seeds
                            // it with the 首页 title, so later refreshes skip this block and keep
                            // the existing pager.
                            if (ListUtils.isEmpty(stringList)) {
                                clearList();

                                if(!ListUtils.isEmpty(data.getContent().menus)){
                                    for (int i = 0; i < data.getContent().menus.size(); i++) {
                                        stringList.add(data.getContent().menus.get(i).name);
                                        // Each menu entry adds a title and a NewMoreFrgament, so
                                        // two menus give three pages: home plus two.
                                        fragmentList.add(NewMoreFrgament.newInstance(data.getContent().menus.get(i)));
                                    }
                                }



                                pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                                pager.setAdapter(pagerAdapter);
                                simple_sliding_tab.setViewPager(pager);
                                // A limit equal to the page count keeps every page instantiated
                                // instead of destroying distant ones.
                                pager.setOffscreenPageLimit(stringList.size());
                            }

                            // Only the first homeTop entry's image is used, and only when it is
                            // non-empty.
                            if (!ListUtils.isEmpty(data.getContent().homeTop) && !TextUtils.isEmpty(data.getContent().homeTop.get(0).img)) {
                                ImgDown.load(home_pt_top, data.getContent().homeTop.get(0).img);
                            }
                            setHomeTapImg(data.getContent());
                            // Runs on every successful response, unlike the tab building above.
                            newHomeFragment.setHomeData(NewBaseFragment.this,data.getContent());

                        }
                    }, 0);

                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Stores the server's "119" content, or an empty string when there is none, then reapplies
     * stateHome; a failure leaves the saved value unchanged.
     */
    private void get119() {
        CommonApi.otherIndex().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onFailed(ERR err) {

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
            public void onStart() {

            }
        });
    }

    /**
     * Passes the message list to the home page fragment; a failure does nothing.
     */
    private void getQuee() {
        CommonApi.messageNotification().submit(new RequestBack<ResponseData<List<MqrqussList>>>() {
            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<List<MqrqussList>> data) {
                newHomeFragment.setQuee(data.getContent());
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Sets the navigation bar colour with light status bar text, then starts the 119 and message
     * requests and the app update check.
     */
    @Override
    protected void initEvery() {
        super.initEvery();

        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();


        get119();

        getQuee();

        //检查版本更新
        Tools.upApp(getContext());

    }


    /**
     * Selects tab id without animation and passes type to that page's setIsAct, where 1 makes the
     * page show or hide its sign-in view; an id at or beyond the tab count does nothing.
     */
    public void switchTab(int id, int type) {
        try {
            if (id < stringList.size()) {
                simple_sliding_tab.setCurrentTab(id, false);
                NewMoreFrgament classifyFragment = ((NewMoreFrgament) fragmentList.get(id));
                classifyFragment.setIsAct(type);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Trims both lists back to the home entry. An empty list gets the 首页 title or newHomeFragment;
     * otherwise it keeps only 首页 titles and NewYjcHomePageFragment pages. getHome calls it only on
     * an empty stringList, so there it just seeds index 0.
     */
    private void clearList() {
        if (!ListUtils.isEmpty(stringList)) {
            Iterator<String> iterator = stringList.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().equals("首页")) {
                    iterator.remove();
                }
            }
        } else {
            stringList.add("首页");
        }

        if (!ListUtils.isEmpty(fragmentList)) {
            Iterator<Fragment> iterator2 = fragmentList.iterator();
            while (iterator2.hasNext()) {
                Fragment next = iterator2.next();
                if (next instanceof NewYjcHomePageFragment) {
                    continue;
                }
                iterator2.remove();
            }
        } else {
            fragmentList.add(newHomeFragment);
        }


    }

    /**
     * Puts the shared HomeTopView in bh_top_frame2 and loads the banner image when the response
     * has one; otherwise it clears bh_top_img and puts the view in bh_top_frame1.
     */
    private void setHomeTapImg(NewYjcHomeItem s) {
        try {
            // The view gets its icon data only when first created, so later responses leave the
            // icon as it was; a missing icon becomes an empty HomeBanner.
            if (home_top_view == null) {
                home_top_view = new HomeTopView(getContext());
                if (s.appHomeTopIcon == null) {
                    s.appHomeTopIcon = new HomeBanner();
                }
                home_top_view.setData(s.appHomeTopIcon);
            }
            // Both frames are emptied first because a view can have only one parent, and adding it
            // while it sits in the other frame would throw.
            bh_top_frame1.removeAllViews();
            bh_top_frame2.removeAllViews();
            if (s.appHomeTopBanner != null && !TextUtils.isEmpty(s.appHomeTopBanner.img)) {
                ImgDown.load350Null(bh_top_img, s.appHomeTopBanner.img);
                bh_top_frame2.addView(home_top_view);

            } else {
                ImgDown.loadNull(bh_top_img, null);
                bh_top_frame1.addView(home_top_view);

            }
        } catch (Exception e) {
        }
    }

    /**
     * With no saved 119 value, shows the normal header and hides Home119View. Otherwise it hides
     * the header and hands the value to Home119View, but only while that view is not yet visible,
     * so repeated calls do not pass the URL again.
     */
    private void stateHome() {
        String re119 = (String) SPUtils.get(getContext(), "119", "");
        if (TextUtils.isEmpty(re119)) {
            home_pt_lyout.setVisibility(View.VISIBLE);
            home_119_view.setVis(false);
        } else {
            if (!home_119_view.getVis()) {
                home_pt_lyout.setVisibility(View.GONE);
                home_119_view.setVis(true);
                home_119_view.setUrl(re119, this);
            }
        }
    }

    /**
     * If Tools.isPermissions reports the camera permission as missing, an explanation popup comes
     * first and its button starts the request; otherwise it goes straight to iniPermission.
     */
    public void updateHead() {
        String[] permissions = {Manifest.permission.CAMERA};
        boolean granted = Tools.isPermissions(getContext(), permissions);
        if (!granted) {
            XXPopup xxPopup = new XXPopup(getContext(), "使用相机进行拍摄\n需要获取相机相关权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            });
            xxPopup.show();
        } else {
            iniPermission();
        }
    }

    /**
     * Requests the camera permission through PermissionX and opens CaptureActivity only when it is
     * granted; otherwise it shows a short toast.
     */
    private void iniPermission() {
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });
    }
}
