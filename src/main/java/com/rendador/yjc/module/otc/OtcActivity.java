/*
 * Shows an OTC landing page within BaseXActivity's lifecycle: initCreate styles the window,
 * initView binds the section views, initListener wires refresh, search, back and a scan button,
 * and initData starts the first load. getOTCHttp fetches one OtcItemBean and hands each of its
 * lists to a dedicated section view. The same request runs again on pull-to-refresh. The header
 * view is built once and moved between two frames, depending on whether a top banner image is
 * present. Scanning passes through a camera-permission step before CaptureActivity opens.
 */
package com.rendador.yjc.module.otc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.view.quee.HomeNewMarqueeView;
import com.rendador.yjc.main.yjc_home.view.Home2024BrandView;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.main.yjc_home.view.HomeTopView;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.otc.bean.OtcItemBean;
import com.rendador.yjc.module.otc.view.HomeJinbiView;
import com.rendador.yjc.module.otc.view.HomeOtcRecoView;
import com.rendador.yjc.module.otc.view.Otc2024MsView;
import com.rendador.yjc.module.otc.view.OtcNewShortcutView;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

public class OtcActivity extends BaseXActivity {
    private LinearLayout titlebar_back;

    /**
     * Used for pull-to-refresh only; load-more is disabled in initView.
     */
    private SmartRefreshLayout home_new_refresh;
    private HomeNewBannerView home_banner_view;
    private HomeNewMarqueeView home_quee_view;
    private OtcNewShortcutView home_short_view;//快捷入口
    private HomeJinbiView home_jinbi_view;
    private Otc2024MsView home_ms_view;//otcms
    private HomeOtcRecoView home_orco_view;
    private HomeNewBannerView home_banner_center_view;
    private Home2024BrandView home_brand_view; //品牌专区
    private ImageView bh_top_img;
    private HomeTopView home_top_view;
    private RelativeLayout bh_pt_top_bg;

    /**
     * The two frames are alternative hosts for home_top_view; exactly one of them holds it after
     * each successful load.
     */
    private FrameLayout bh_top_frame1;
    private FrameLayout bh_top_frame2;
    private ImageView home_pt_top;
    /**
     * Shown when a load fails or returns a non-success code, and hidden on success.
     */
    private View home_nodata;
    private ImageView btn_qr;
    private LinearLayout ll_btn_search;

    /**
     * Starts the screen with a plain intent; no extras are read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OtcActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc;
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Hides the base class's title and top bars, since the layout has its own back button and
        // search row.
        isTitleVisible(false);
        isTopVisible(false);

        // Light status-bar text, a fixed navigation bar color, and resize mode so the keyboard
        // shrinks the window.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.C7)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_jinbi_view = findViewById(R.id.home_jinbi_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_orco_view = findViewById(R.id.home_orco_view);
        home_banner_center_view = findViewById(R.id.home_banner_center_view);
        home_brand_view = findViewById(R.id.home_brand_view);

        bh_top_img = findViewById(R.id.bh_top_img);


        bh_pt_top_bg = findViewById(R.id.bh_pt_top_bg);
        bh_top_frame1 = findViewById(R.id.bh_top_frame1);
        bh_top_frame2 = findViewById(R.id.bh_top_frame2);
        home_pt_top = findViewById(R.id.home_pt_top);

        titlebar_back = findViewById(R.id.titlebar_back);

        home_new_refresh = findViewById(R.id.home_new_refresh);
        // Only refresh is used because the whole page comes from one request with no paging.
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);
        home_nodata = findViewById(R.id.home_nodata);
        btn_qr = findViewById(R.id.btn_qr);

        ll_btn_search = findViewById(R.id.ll_btn_search);
    }

    @Override
    protected void initListener() {
        super.initListener();
        /** 刷新监听*/
        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOTCHttp();
            }
        });

        // Scan entry; NoDoubleClickListener filters rapid repeat taps before the permission flow
        // starts.
        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                updateHead();
            }
        });

        /** 搜索按钮 */
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                HuntNewActivity.start(OtcActivity.this);
            }
        });

        titlebar_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The loading view is hidden again in both onSuccess and onFailed.
        showLoadingView();
        getOTCHttp();
    }


    public void getOTCHttp() {
        CommonApi.getOTC().submit(new RequestBack<ResponseData<OtcItemBean>>() {
            @Override
            public void onSuccess(ResponseData<OtcItemBean> date) {
                // Loading and refresh indicators are cleared before the code is checked, so they
                // stop whatever the result.
                hideLoadingView();
                home_new_refresh.finishRefresh();
                // Only "000000" counts as success; any other code shows the empty view and the
                // server message. A null code would throw here.
                if (date.getCode().equals("000000")) {
                    home_nodata.setVisibility(View.GONE);
                    OtcItemBean data = date.getContent();
                    // Header placement runs before the sections are filled, using the same content
                    // object.
                    setHomeTapImg(date.getContent());

                    // The backdrop changes only when the first entry has an image. A color that
                    // Color.parseColor cannot read, e.g. "" for "#FF3300", keeps the old one.
                    if (!ListUtils.isEmpty(date.getContent().topBackdrop) && !TextUtils.isEmpty(date.getContent().topBackdrop.get(0).img)) {
                        ImgDown.load(home_pt_top, date.getContent().topBackdrop.get(0).img);
                        try {
                            bh_pt_top_bg.setBackgroundColor(Color.parseColor(date.getContent().topBackdrop.get(0).getColor()));
                        } catch (Exception e) {
                        }
                    }

                    // Each section receives its own slice of the response. These calls run only on
                    // success, so after a failed load the sections keep what they showed before.
                    home_banner_view.setAdvDatas(data.otcTopBanner);
                    home_quee_view.setData(data.announcement);
                    home_short_view.setData(data.otcTabBar, data.getAppEntryNum());
                    home_ms_view.setData(data.otcSeckill);
                    home_banner_center_view.setAdvDatas(data.otcBottomBanner);
                    home_orco_view.setData(data.otcCustom);
                    home_brand_view.setData(data.otcBrand);

                    home_jinbi_view.setData(data.otcGoldCoin);
                } else {
                    home_nodata.setVisibility(View.VISIBLE);
                    ToastUtils.show(date.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                // A failure shows the empty view without a toast, and the sections' existing
                // contents are not cleared.
                home_nodata.setVisibility(View.VISIBLE);
                home_new_refresh.finishRefresh();
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Places the header and the top banner image for one response.
     */
    private void setHomeTapImg(OtcItemBean data) {
        try {
            // The header is created and given data only once; later loads reuse it and do not pass
            // it new icon data.
            if (home_top_view == null) {
                home_top_view = new HomeTopView(this);
                // A missing icon is replaced with an empty HomeBanner so that setData always
                // receives an object.
                if (data.appHomeTopIcon == null) {//为空时使用默认值
                    data.appHomeTopIcon = new HomeBanner();
                }
                home_top_view.setData(data.appHomeTopIcon);
            }

            // Both frames are emptied first because a View can have only one parent; adding it to
            // one frame while it is still attached to the other would throw IllegalStateException.
            bh_top_frame1.removeAllViews();
            bh_top_frame2.removeAllViews();
            // With a banner image the header goes into the second frame; otherwise the image is
            // cleared and the header goes into the first frame.
            if (data.appHomeTopBanner != null && !TextUtils.isEmpty(data.appHomeTopBanner.img)) {
                ImgDown.load350Null(bh_top_img, data.appHomeTopBanner.img);

                bh_top_frame2.addView(home_top_view);
            } else {
                ImgDown.loadNull(bh_top_img, null);
                bh_top_frame1.addView(home_top_view);
            }
        } catch (Exception e) {

        }

    }

    /**
     * An explanatory popup appears before the system prompt only when the camera permission is not
     * yet held; tapping it starts the request.
     */
    public void updateHead() {
        if (!Tools.isPermissions(OtcActivity.this, new String[]{Manifest.permission.CAMERA})) {
            new XXPopup(OtcActivity.this, "使用相机进行拍摄\n需要获取相机相关权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();
        } else {
            iniPermission();
        }

    }

    /**
     * 申请用户权限
     */
    private void iniPermission() {
        // Opens the scanner only when the camera permission is granted; a denial just shows a
        // toast asking the user to enable it.
        PermissionX.init(OtcActivity.this)
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                         @NonNull List<String> deniedList) {
                        if (allGranted) {
                            CaptureActivity.start(OtcActivity.this);
                        } else {
                            CmToast.showShort(OtcActivity.this, "请开启相机权限");
                        }
                    }
                });
    }


}
