/*
 * Builds the account screen. It finds eight section views in its layout, wires their clicks to the
 * activities, web pages and WeChat mini programs they open, and fills the sections with data when
 * initEvery runs. Most menus are dispatched by switching on the label string of the tapped item,
 * while the order section's fixed entries are dispatched by an integer code. The aboutBean field
 * is set only by the user-data callback in upData, and the customer-service menu item reads it
 * later. Two private helpers sign the user's uniqueId with the current hour before launching a
 * mini program.
 */
package com.rendador.yjc.main.yjc_min;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.fuiou.pay.utils.MD5Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.LianxPop;
import com.rendador.yjc.main.about.bean.HebBean;
import com.rendador.yjc.main.about.other.AssetsItem;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.yjc_home.view.HomeAcrossbannerView;
import com.rendador.yjc.main.yjc_min.bean.MinTopBean;
import com.rendador.yjc.main.yjc_min.view.MinButView;
import com.rendador.yjc.main.yjc_min.view.MinCenterView;
import com.rendador.yjc.main.yjc_min.view.MinQualView;
import com.rendador.yjc.main.yjc_min.view.MinTopView;
import com.rendador.yjc.main.yjc_min.view.MinVipView;
import com.rendador.yjc.main.yjc_min.view.MinZichanView;
import com.rendador.yjc.main.yjc_min.view.MinnOrderView;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.module.demand.DemandListActivity;
import com.rendador.yjc.module.erp.LoanActivity;
import com.rendador.yjc.module.feed.NewFeedbackActivity;
import com.rendador.yjc.module.laodx_list.LaodxListActivity;
import com.rendador.yjc.module.lishi_list.LishiActivity;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.platform.CompanyNewActivity;
import com.rendador.yjc.module.platform.MeansComActivity;
import com.rendador.yjc.module.platform.TestingActivity;
import com.rendador.yjc.module.qualification.QualLowActivity;
import com.rendador.yjc.module.red_pack.RedPackMinxActivity;
import com.rendador.yjc.module.up_img.UpImgActivity;
import com.rendador.yjc.module.winning.WinningActivity;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.ui.activits.ChangeAccountActivity;
import com.rendador.yjc.ui.activits.CommonListActivity;
import com.rendador.yjc.ui.activits.SettingActivity;
import com.rendador.yjc.web.CommonBackWebActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.List;

/**
 * 我的
 */
public class MinFragment extends BaseXFragment {


    //头部
    private MinTopView min_top_view;
    //资质
    private MinQualView min_qual_view;
    //vip会员
    private MinVipView min_vip_view;
    //账户资产
    private MinZichanView min_zichan_view;
    /**
     * Order section: its fixed entries report integer codes, and its adapter items are matched by
     * title.
     */
    private MinnOrderView min_order_view;

    /**
     * Last AboutBean delivered to upData's callback. It is null until that callback runs, and the
     * customer-service entry reads it.
     */
    private AboutBean aboutBean;

    /**
     * Banner strip, filled only by upMinBanner.
     */
    private HomeAcrossbannerView min_banner_view;

    /**
     * Centre menu grid, dispatched by MenuItem.menuName.
     */
    private MinCenterView min_center_view;

    /**
     * Bottom menu grid, also dispatched by menuName. Its data comes from the same asset list as
     * the asset section.
     */
    private MinButView min_but_view;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static MinFragment newInstance() {
        Bundle args = new Bundle();
        MinFragment fragment = new MinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every view id looked up in initView.
        return R.layout.fragment_min;
    }

    @Override
    protected void initView() {
        super.initView();
        // Every listener and loader below dereferences these fields, so this lookup must run
        // before initListener and initEvery.
        min_top_view = findViewById(R.id.min_top_view);
        min_qual_view = findViewById(R.id.min_qual_view);
        min_vip_view = findViewById(R.id.min_vip_view);
        min_zichan_view = findViewById(R.id.min_zichan_view);
        min_order_view = findViewById(R.id.min_order_view);
        min_banner_view = findViewById(R.id.min_banner_view);
        min_center_view = findViewById(R.id.min_center_view);
        min_but_view = findViewById(R.id.min_but_view);
        // Set once here so that banners loaded later by upMinBanner are shown with this setting.
        min_banner_view.setRound(15);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The top view passes the action label as objects[0], and code is not used. A label that
        // matches no case does nothing.
        min_top_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... objects) {
                switch ((String) objects[0]) {
                    case "消息":
                        MsgActivity.start(getContext());
                        break;
                    case "设置":
                        SettingActivity.start(getContext());

                        break;
                    case "签到":
                        CommonWebActivity.start(getContext(), "签到", "https://appweb.example/#/mySign");

                        break;
                    case "切换会员":
                        ChangeAccountActivity.start(getContext());
                        break;
                    case "分享":
                        // Loads the logo through Glide as a Bitmap with override(100), bound to
                        // the application instance rather than the fragment. Only once the bitmap
                        // is ready does it share a web link that carries the current user's
                        // invitationCode, with the bitmap as the thumbnail.
                        Glide.with(MyApp.getInstance())
                                .asBitmap()
                                .override(100)
                                .load(R.drawable.icon_logo)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                        ShareInvoiceUtils.shareWXWeb(getContext(),
                                                "YOUR_WECHAT_APP_ID",
                                                "https://appweb.example/#/oldAndNew?invitationCode=" + MsgManger.getInstance().getUserData().invitationCode,
                                                "示例商城注册",
                                                "示例商城老带新分享注册",
                                                bitmap);
                                    }
                                });
                        break;
                }
            }
        });
        // The asset item whose id is 10 opens RedPackMinxActivity. Any other id is passed
        // unchanged to MeansActivity.
        min_zichan_view.getZichanAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data at the clicked position, so the id comes
                // from the list last pushed by upData.
                List<AssetsItem> data = min_zichan_view.getZichanAdapter().getData();
                //红包
                if (data.get(position).id == 10) {
                    RedPackMinxActivity.start(getContext());
                } else {
                    MeansActivity.start(getContext(), data.get(position).id);
                }
            }
        });
        // The fixed entries use codes 101 to 104. For example, 101 opens OrderMangerActivity with
        // 0, and 103 and 104 open CommonListActivity with types 1 and 2 and the flag true. Other
        // codes are ignored.
        min_order_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... objects) {
                switch (code) {
                    case 101:
                        //订单管理
                        OrderMangerActivity.start(getContext(), 0);
                        break;
                    case 102:
                        LishiActivity.start(getContext());
                        break;
                    //常购清单
                    case 103:
                        CommonListActivity.start(getContext(), 1, true);
                        break;
                    case 104:
                        CommonListActivity.start(getContext(), 2, true);
                        break;
                }
            }
        });
        // Dispatches status items by title. For example, "待付款" opens OrderMangerActivity with 2
        // and "账期" opens it with 1. "售后" opens a web page instead, and unmatched titles do
        // nothing.
        min_order_view.getOrderAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MinTopBean itemBean = min_order_view.getOrderAdapter().getData().get(position);
                switch (itemBean.title) {
                    case "售后":
                        CommonWebActivity.start(getContext(), "https://appweb.example/#/shOrderList");
                        break;
                    case "待付款":
                        OrderMangerActivity.start(getContext(), 2);
                        break;
                    case "待完成":
                        OrderMangerActivity.start(getContext(), 3);
                        break;
                    case "已完成":
                        OrderMangerActivity.start(getContext(), 4);
                        break;

                    case "账期":
                        OrderMangerActivity.start(getContext(), 1);
                        break;
                    case "待退款":
                        OrderMangerActivity.start(getContext(), 6);
                        break;
                }

            }
        });
        // The first two entries open the same CommonListActivity types, 1 and 2, that the order
        // section's codes 103 and 104 open.
        min_center_view.getMyAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MenuItem itemBean = min_center_view.getMyAdapter().getData().get(position);

                switch (itemBean.menuName) {
                    case "常购清单":
                        CommonListActivity.start(getContext(), 1, true);

                        break;
                    case "我的收藏":
                        CommonListActivity.start(getContext(), 2, true);

                        break;
                    case "专属客服":
                        // The popup appears only after upData's callback has stored an aboutBean
                        // that has customer-service data. Until then, the tap is ignored.
                        if (aboutBean != null && aboutBean.getCustomerService() != null) {
                            new LianxPop(getActivity(), aboutBean.getCustomerService()).show();
                        }

                        break;
                    case "我的求购":
                        DemandListActivity.start(getContext());
                        break;
                    case "学习平台":
                        // Opens the returned page only if the request to HttpUtl succeeds with
                        // code 103.
                        startHeb();
                        break;
                    case "中奖记录":
                        WinningActivity.start(getContext());
                        break;
                    case "积分订单":
                        // Uses the same activity as the asset items, here with the fixed value 2.
                        MeansActivity.start(getContext(), 2);
                        break;
                    case "领券中心":
                        CouponListActicity.start(getContext());
                        break;
                    case "老带新奖励":
                        LaodxListActivity.start(getContext());
                        break;
                    case "帮助中心":
                        CommonBackWebActivity.start(getContext(), "帮助中心", "https://appweb.example/#/help");
                        break;
                    case "晒图得好礼":
                        UpImgActivity.start(getContext());
                        break;
                    case "意见反馈":
                        NewFeedbackActivity.start(getContext());
                        break;

                }
            }
        });
        // Bottom menu. Some entries need per-user data or signing before they open anything.
        min_but_view.getButAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem itemBean = min_but_view.getButAdapter().getData().get(position);

                switch (itemBean.menuName) {
                    case "我的资质":
                        // Returns without navigating when the stored user has no licence, because
                        // QualLowActivity is given that licence object.
                        if (MsgManger.getInstance().getUserData().licence == null) {
                            return;
                        }
                        QualLowActivity.start(getContext(), MsgManger.getInstance().getUserData().licence);
                        break;
                    case "企业资质":
                        CompanyNewActivity.start(getContext());
                        break;
                    case "商品资料":
                        MeansComActivity.start(getContext());
                        break;
                    case "检验报告":
                        TestingActivity.start(getContext());

                        break;
                    case "账期订单":
                        //账期专属订单
                        CommonListActivity.start(getContext(), 4, false);
                        break;

                    case "控销平台":
                        // Launches a WeChat mini program with a signed login path; see startKx.
                        startKx();


                        break;
                    case "含麻回执":

                        // Same signing and launch as startKx, but for a different mini program and
                        // path.
                        startHm();


                        break;
                    case "ERP订单":
                        // Opens LoanActivity with 0.
                        LoanActivity.start(getContext(), 0);
                        break;
                }
            }
        });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Each loader is asynchronous and fills its own section in its callback, so the order of
        // these calls does not decide the order in which the sections appear. The last line sets
        // the navigation bar colour to C7 and requests light status-bar text.
        upData();
        upMinBanner();
        min_vip_view.upVipConfig();
        min_center_view.upChuantuData();
        min_order_view.upOrderData();
        min_qual_view.upLicence();
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();

    }

    private void upData() {
        // The callback takes objects[0] as an AboutBean without checking code. It stores the bean
        // for the customer-service entry, then passes the same getMyAssets list to both the asset
        // section and the bottom menu.
        MsgManger.getInstance().updateUserData(true, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int code, Object... objects) {
                aboutBean = (AboutBean) objects[0];

                min_top_view.upData(aboutBean);
                min_zichan_view.upData(aboutBean.getMyAssets());
                min_but_view.upData(aboutBean.getMyAssets());
            }
        });
    }

    private void startHeb() {
        // Sends the request with argument 0. Only callback code 103 opens the returned HebBean url
        // in a web page with back navigation, and any other code is ignored.
        HttpUtl.getInstance().startHeb(0, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int code, Object... objects) {
                if (code == 103) {
                    HebBean hebBean = (HebBean) objects[0];
                    CommonBackWebActivity.start(getContext(),hebBean.url);
                }
            }
        });
    }


    private void startHm() {
        String uniqueId = MsgManger.getInstance().getUserData().uniqueId;
        // Formats the current time as yyyyMMddHH, ten digits ending in the hour. Every call within
        // the same clock hour therefore produces the same sign, and the sign changes at the next
        // hour.
        String timeCode = TimeTools.getLongToString(TimeTools.getCurTimeLong(), "yyyyMMddHH");

        // TextUtils.isEmpty is true for both null and "". In either case the method returns with
        // no request and no toast.
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }
        // The sign is the lowercase MD5 hex of uniqueId, then a fixed salt, then timeCode,
        // concatenated in that order. Any change to the order or the salt changes every sign.
        String md5 = MD5Utils.MD5(uniqueId + "YOUR_SIGN_SALT" + timeCode).toLowerCase();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_HM_MINIPROGRAM_ID"; // 填小程序原始id
        req.path = "pages/login/login?code=" + uniqueId + "&sign=" + md5;//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // sendReq returns false when the request could not be handed to WeChat. The toast covers
        // only that case, and a true result says nothing about what the mini program does
        // afterwards.
        boolean b = api.sendReq(req);
        if (!b) {
            ToastUtils.show("唤起小程序失败");
        }
    }

    public void upMinBanner() {
        // Public, so it can refresh the banner outside initEvery as well.
        CommonApi.getCenterBanner()
                .submit(new RequestBack<ResponseData<List<HomeBanner>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<HomeBanner>> t) {
                        // Only the exact response code "000000" updates the banner. Because
                        // onStart and onFailed are empty, any other code or a failed request
                        // leaves the banner as it was.
                        if (t.getCode().equals("000000")) {
                            // Passes the banner list along with 0.2 to setData.
                            min_banner_view.setData(t.getContent(), 0.2);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    /**
     * Identical to startHm except for the mini program user name and the login path
     * ("pages/common/login" instead of "pages/login/login"). A change to one signing scheme must
     * be mirrored in the other.
     */
    private void startKx() {
        String uniqueId = MsgManger.getInstance().getUserData().uniqueId;
        String timeCode = TimeTools.getLongToString(TimeTools.getCurTimeLong(), "yyyyMMddHH");

        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }
        String md5 = MD5Utils.MD5(uniqueId + "YOUR_SIGN_SALT" + timeCode).toLowerCase();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_KX_MINIPROGRAM_ID"; // 填小程序原始id
        // Sends uniqueId and its sign as query parameters, so the mini program receives both the
        // raw id and the hour-bound hash.
        req.path = "pages/common/login?code=" + uniqueId + "&sign=" + md5;//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        boolean b = api.sendReq(req);
        if (!b) {
            ToastUtils.show("唤起小程序失败");
        }
    }
}
