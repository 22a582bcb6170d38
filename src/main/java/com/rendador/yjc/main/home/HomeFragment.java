/*
 * Shows a home screen that loads a keyed map of home sections from a server, then either fills
 * child fragments (banner, shortcuts, activities) or, when the map carries an activity page
 * address, hides the refreshable layout and shows that page in a web child fragment. getHome is
 * the single load path: it runs on first view creation, on resume after more than twenty seconds,
 * on pull-to-refresh, on the load view's retry, and on an event-bus message with code 3. Each load
 * also fetches hot words, shown as up to six tappable chips. The fields hasData and dataTime are
 * shared by these paths to choose between the full-screen loading or failure state and a quiet
 * refresh.
 */
package com.rendador.yjc.main.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.bean.common.HotWord;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.event.MessageEvent;
import com.rendador.yjc.main.home.activity.ActivitFragment;
import com.rendador.yjc.main.home.adv.HomeTopAdvFragment;
import com.rendador.yjc.module.means.fragment.CouponFragment;
import com.rendador.yjc.main.home.other.ShortcutFragment;
import com.rendador.yjc.main.home.pr.ScrollPresenter;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.tools.ScreenUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.views.MsgBadge;
import com.rendador.yjc.web.base.HotFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept across view recreations, so the child fragments and listeners below
     * are set up only a single time per fragment instance.
     */
    private View rootView;

    private DefaultLoadView loadingView;

    private SmartRefreshLayout smartRefreshLayout;

    private HomeTopAdvFragment advFragment;

    private ShortcutFragment shortcutFragment;

    private CouponFragment couponFragment;

    private ActivitFragment activitFragment;

    private ScrollPresenter scrollPresenter;

    /**
     * Becomes true after the first successful response and never resets; once set, reloads no
     * longer cover the screen with the loading or failure view.
     */
    private boolean hasData;

    /**
     * Time of the last load start in milliseconds; onResume compares against it, and a failed load
     * sets it to 0 so the next resume always retries.
     */
    private long dataTime;

    private MsgBadge msgBadge;

    private LinearLayout llHot, llHotContent;

    private HotFragment webFragment;

    /**
     * Last error code shown in a hint, paired with showTime to throttle repeated hints.
     */
    private String showCode = "";

    private long showTime;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is recreated, the cached rootView is returned as is and the
        // init steps are skipped, so they must not assume a fresh layout.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);

            // Order matters: initView must run before initListener and initData because those use
            // loadingView and smartRefreshLayout, which initView looks up.
            initFragment();
            initView();
            initListener();
            initData();
        }
        return rootView;
    }


    private void initFragment() {
        advFragment = HomeTopAdvFragment.newInstance();
        shortcutFragment = ShortcutFragment.newInstance();
        couponFragment = CouponFragment.newInstance();
        activitFragment = ActivitFragment.newInstance();
        // CouponFragment is created above but only these three are attached, into their layout
        // containers.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_cate, shortcutFragment)
                .replace(R.id.fragment_activit, activitFragment)
                .commit();

    }

    private void initView() {
        loadingView = rootView.findViewById(R.id.v_load);
        smartRefreshLayout = rootView.findViewById(R.id.refresh);
        // Only pull-to-refresh is enabled; the home content has no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);

        llHot = rootView.findViewById(R.id.ll_hot);
        llHotContent = rootView.findViewById(R.id.ll_hot_content);

        scrollPresenter = new ScrollPresenter(getActivity(), rootView.findViewById(R.id.scrollview));
        scrollPresenter.setRootView(rootView.findViewById(R.id.root_title));
        scrollPresenter.register();
        msgBadge = new MsgBadge(getContext(), rootView.findViewById(R.id.btn_msg));
        // The status bar placeholder is optional in the layout; when present its height is set to
        // the real status bar height so the title sits below it.
        View vStatusBar = rootView.findViewById(R.id.v_status_bar);
        if (vStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            vStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
        // Example: if the last load started at t=0 and the user returns at t=25000 ms, 25000 >
        // 20000, so the home data reloads; returning at t=15000 ms does nothing.
        if (System.currentTimeMillis() - dataTime > 20 * 1000) {
            getHome();

        }
    }

    private void initListener() {
        rootView.findViewById(R.id.ll_btn_search).setOnClickListener(this);
        rootView.findViewById(R.id.btn_msg).setOnClickListener(this);
        rootView.findViewById(R.id.btn_qr).setOnClickListener(this);
        loadingView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getHome();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHome();
            }
        });
        // Registration pairs with the unregister in onDestroy; since initListener runs only once
        // per instance, the subscriber is registered only once.
        EventBus.getDefault().register(this);
    }


    private void initData() {
        getHome();
    }

    // The title colour is fixed; the argument is ignored
    public void setTitleColor(@ColorInt int color) {
        scrollPresenter.setColorTitle(Color.parseColor("#3cbc2b"));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void datachange(MessageEvent event) {
        switch (event.getCode()) {
            // Only code 3 triggers a reload; all other event codes are ignored.
            case 3:
                getHome();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
        if (scrollPresenter != null) {
            scrollPresenter.unregister();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_search:
                HuntNewActivity.start(getContext());
                break;
            case R.id.btn_msg:
                MsgActivity.start(getContext());
                break;
            case R.id.btn_qr:
                // Despite its name, updateHead only handles the camera permission flow before
                // opening the scanner.
                updateHead();
                break;
        }

    }


    public void updateHead() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // If the permission is already held, the request runs immediately; otherwise an
        // explanatory popup is shown first and the request starts only when its button is tapped.
        boolean granted = Tools.isPermissions(getContext(), permissions);
        if (granted) {
            iniPermission();
        } else {
            new XXPopup(getContext(), "使用相机进行拍摄\n需要获取相机相关权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();

        }
    }


    private void iniPermission() {
        PermissionX.init(getActivity()).permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // The scanner screen opens only when the camera permission was
                            // granted; otherwise a short toast is shown.
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });


    }

    private void showPermissionDenied() {
        // Builds a two-button hint: the left button just closes it, the right one opens this app's
        // system settings page through a package URI built from the app's own package name.
        DialogUI.createHint(getActivity(), "缺少相机权限，不能正常使用扫码，请前往设置", "设置", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", HomeFragment.this.getContext().getPackageName(), null);
                intent.setData(uri);
                HomeFragment.this.startActivity(intent);
            }
        });

    }


    private void getHome() {
        // The full-screen loading view appears only before the first success, so later reloads
        // keep the current content visible.
        if (hasData == false) {
            loadingView.showLoad();
        }
        getHotWord();
        // Set before the request returns, so the twenty-second window in onResume counts from the
        // start of the load, not from its end.
        dataTime = System.currentTimeMillis();
        CommonApi.buildIndexApi().submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> result) {
                // Called on both success and failure so the pull-to-refresh indicator always
                // stops.
                smartRefreshLayout.finishRefresh();
                if (result.getCode().equals("000000")) {
                    loadingView.showData();
                    hasData = true;
                    updateShow(result.getContent());
                } else {
                    loadingView.showData();
                    hasData = true;
                    updateShow(result.getContent());
                    // Show the same error hint at most once every five minutes
                    if (!result.getCode().equals(showCode) || (System.currentTimeMillis() - showTime) > 5 * 60 * 1000) {
                        showTime = System.currentTimeMillis();
                        showCode = result.getCode();
                        DialogUI.createHint(getActivity(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                smartRefreshLayout.finishRefresh();
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                if (hasData == false) {
                    loadingView.showFaill();
                }
                // Resetting to 0 makes the next onResume reload, because current time minus 0
                // always exceeds twenty seconds.
                dataTime = 0;

            }
        });
    }

    /**
     * 获取热词
     */
    private void getHotWord() {

        CommonApi.buildHotWordApi().submit(new RequestBack<ResponseData<List<HotWord>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HotWord>> data) {
                // Hot words are applied only on the success code; on any other code or a failure,
                // the previous chips stay as they are.
                if (data.getCode().equals("000000")) {
                    updateHotWord(data.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    private void updateShow(HashMap<String, HomeUnit> herf) {
        // A null map leaves the whole screen unchanged, including the web page or native sections
        // currently shown.
        if (herf == null) {
            return;
        }
        HomeUnit unit = herf.get("appActivityMain");
        // An activity page address that is non-null and non-empty switches to web mode; a null or
        // empty address falls through to the native sections.
        if (unit != null && unit.getUrl() != null && unit.getUrl().length() > 0) {
            smartRefreshLayout.setVisibility(View.GONE);
            // The web fragment is created and attached once, then only shown or hidden, so later
            // loads reuse it and just update its address.
            if (webFragment == null) {
                webFragment = HotFragment.newInstance();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_theme, webFragment)
                        .commitAllowingStateLoss();
            } else {
                getChildFragmentManager()
                        .beginTransaction()
                        .show(webFragment)
                        .commitAllowingStateLoss();
            }
            webFragment.setUrl(unit.getUrl());


        } else {
            // Native mode: the refresh layout comes back and any existing web fragment is hidden
            // rather than removed, so it can be shown again later.
            smartRefreshLayout.setVisibility(View.VISIBLE);
            if (webFragment != null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(webFragment)
                        .commitAllowingStateLoss();
            }
            unit = herf.get("banner");
            if (unit != null) {
                advFragment.setAdvDatas(unit.getItems());
            }
            activitFragment.setData(herf);
            HomeUnit appEntry = herf.get("appEntry");
            // A missing appEntry section or a section without items clears the shortcuts with an
            // empty list instead of keeping old entries.
            if (appEntry == null || appEntry.getItems() == null) {
                shortcutFragment.setHomeItems(new ArrayList<>());
            } else {
                shortcutFragment.setHomeItems(appEntry.getItems());
            }

        }
    }

    public void updateHotWord(List<HotWord> list) {
        Context context = getContext();
        // The request can finish after the fragment is detached; with no context the views are
        // left untouched.
        if (context == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            llHot.setVisibility(View.GONE);
            return;
        }
        llHot.setVisibility(View.VISIBLE);
        // Old chips are cleared first so repeated loads replace the row instead of appending to
        // it.
        llHotContent.removeAllViews();
        // At most six chips are shown; for example, a list of nine hot words shows only the first
        // six in list order.
        for (int i = 0; i < list.size() && i < 6; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_home_hot, llHotContent, false);
            TextView tv = item.findViewById(R.id.tv_hot);
            // The HotWord is stored as the view's tag so one listener class can read it back on
            // click.
            tv.setTag(list.get(i));
            tv.setOnClickListener(new ItemHotOnClickListener());
            tv.setText(list.get(i).getHotWords());
            llHotContent.addView(item);
        }

    }

    class ItemHotOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // The instanceof check also rejects a null tag, so a chip without a hot word does
            // nothing on click.
            if (tag instanceof HotWord) {
                HotWord hotWord = (HotWord) tag;
                GoodsWords goodsWords = new GoodsWords();
                // Only the type "1" selects search type 1; any other value, including null, gives
                // type 0, since equals is called on the literal.
                if("1".equals(hotWord.getType())){
                    goodsWords.searchType = 1;
                }else{
                    goodsWords.searchType = 0;
                }
                goodsWords.keyWords = hotWord.getKeywords();
                // The hot word's display text is passed as the list title, while its keywords
                // field drives the search.
                GoodListActivity.start(getContext(), hotWord.getHotWords(), goodsWords);
            }

        }
    }
}
