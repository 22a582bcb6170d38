/*
 * Builds the account screen: it shows the user's name, company, type and VIP badge, and three
 * four-column grids of entries, and sends each tap to a screen, web page, popup or WeChat mini
 * program. The base fragment's hooks run in turn. initCreate seeds the default item lists and
 * adapters, initView binds views and attaches the adapters, initListener wires the clicks, and
 * initEvery starts the profile, upload-entry and VIP-popup requests. Network replies refill the
 * shared item lists in place and notify their adapters, so click handlers index the same lists the
 * grids display. The last loaded profile is kept in data, and several entries do nothing until it
 * arrives.
 */
package com.rendador.yjc.main.about;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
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
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.dialog.LianxPop;
import com.rendador.yjc.main.about.adapter.MyAssetsAdapter;
import com.rendador.yjc.main.about.adapter.MyMenuAdapter;
import com.rendador.yjc.main.about.bean.HebBean;
import com.rendador.yjc.main.about.other.AssetsItem;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.main.yjc_min.bean.MenuDatas;
import com.rendador.yjc.main.yjc_min.bean.VipBean;
import com.rendador.yjc.main.yjc_min.pop.VipPop;
import com.rendador.yjc.main.yjc_min.view.MinVipView;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.demand.DemandListActivity;
import com.rendador.yjc.module.erp.LoanActivity;
import com.rendador.yjc.module.feed.NewFeedbackActivity;
import com.rendador.yjc.module.increment.IncrementOrderActivity;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.platform.CompanyNewActivity;
import com.rendador.yjc.module.platform.MeansComActivity;
import com.rendador.yjc.module.platform.TestingActivity;
import com.rendador.yjc.module.qualification.QualLowActivity;
import com.rendador.yjc.module.red_pack.RedPackMinxActivity;
import com.rendador.yjc.module.up_img.UpImgActivity;
import com.rendador.yjc.module.up_img.UpiBean;
import com.rendador.yjc.module.winning.WinningActivity;
import com.rendador.yjc.tools.CircleFrameLayout;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.ui.activits.ChangeAccountActivity;
import com.rendador.yjc.ui.activits.CommonListActivity;
import com.rendador.yjc.ui.activits.SettingActivity;
import com.rendador.yjc.views.MsgBadge;
import com.rendador.yjc.web.CommonBackWebActivity;
import com.rendador.yjc.web.CommonWebActivity;
import com.rendador.yjc.web.three.DzfpWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen fragment whose layout is fragment_my; view lookups happen in initView, so no view field
 * is usable from initCreate.
 */
public class NewMyFragment extends BaseXFragment{

    private CircleFrameLayout fl_head;
    private ImageView iv_vip;
    private ImageView iv_cl_vip;
    private TextView tv_name;
    private TextView tv_company;
    private TextView tv_type;
    private TextView tv_btn_vip;
    private ConstraintLayout cl_layout;
    private ConstraintLayout cl_unit_vip;
    private RelativeLayout cl_zichan;
    private MinVipView min_vip_view;
    private LinearLayout ll_zz_unit;
    /**
     * Order shortcut tabs; each opens the order manager on a fixed tab index (2, 3, 4 and 0 in
     * that order).
     */
    private TextView tv_order_1,tv_order_2,tv_order_3,tv_order_4;
    private RecyclerView rv_qt;
    private RecyclerView rv_assets;
    private RecyclerView rv_menu;
    private LinearLayout ll_btn_msg;
    private TextView ll_btn_fx;
    private TextView tv_tag_vip;

    private MsgBadge msgBadge;
    private ImageView iv_msg;

    /**
     * Backing lists for the three grids; the adapters are built on these exact instances, so they
     * must be cleared and refilled rather than reassigned.
     */
    private List<MenuItem> qtItems=new ArrayList<>();
    private MyMenuAdapter qtAdapter;
    private List<MenuItem> menuItems=new ArrayList<>();
    private MyMenuAdapter menuAdapter;
    private List<AssetsItem> assetsItems=new ArrayList<>();
    private MyAssetsAdapter assetsAdapter;

    /**
     * Profile from the last successful refreshData; null until then, and the entries that read it
     * return early while it is null.
     */
    private AboutBean data;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        qtItems.addAll(MenuDatas.getQtMenus(0));
        menuItems.addAll(MenuDatas.getMenus(null));
        assetsItems.addAll(MenuDatas.getAssetsItem(null));

        qtAdapter = new MyMenuAdapter(qtItems);
        menuAdapter=new MyMenuAdapter(menuItems);
        assetsAdapter=new MyAssetsAdapter(assetsItems);
    }

    @Override
    protected void initView() {
        super.initView();
        fl_head=findViewById(R.id.fl_head);
        fl_head.setRadius(1000);
        iv_vip=findViewById(R.id.iv_vip);
        iv_cl_vip=findViewById(R.id.iv_cl_vip);
        iv_msg=findViewById(R.id.iv_msg);
        tv_tag_vip=findViewById(R.id.tv_tag_vip);
        tv_name=findViewById(R.id.tv_name);
        tv_company=findViewById(R.id.tv_company);
        tv_type=findViewById(R.id.tv_type);
        tv_btn_vip=findViewById(R.id.tv_btn_vip);
        cl_layout=findViewById(R.id.cl_layout);
        cl_unit_vip=findViewById(R.id.cl_unit_vip);
        cl_zichan=findViewById(R.id.cl_zichan);
        ll_btn_msg=findViewById(R.id.ll_btn_msg);
        ll_btn_fx=findViewById(R.id.ll_btn_fx);
        min_vip_view=findViewById(R.id.min_vip_view);
        tv_order_1=findViewById(R.id.tv_order_1);
        tv_order_2=findViewById(R.id.tv_order_2);
        tv_order_3=findViewById(R.id.tv_order_3);
        tv_order_4=findViewById(R.id.tv_order_4);
        rv_qt=findViewById(R.id.rv_qt);
        rv_assets=findViewById(R.id.rv_assets);
        rv_menu=findViewById(R.id.rv_menu);

        // The badge is bound to iv_msg here and released in onDestroy.
        msgBadge = new MsgBadge(getContext(),iv_msg);

        // Each grid has four columns; nested scrolling is turned off so these RecyclerViews do not
        // take part in nested scrolling with their parent.
        rv_assets.setAdapter(assetsAdapter);
        rv_assets.setLayoutManager(new GridLayoutManager(getContext(),4));
        rv_assets.setNestedScrollingEnabled(false);
        rv_menu.setAdapter(menuAdapter);
        rv_menu.setLayoutManager(new GridLayoutManager(getContext(),4));
        rv_menu.setNestedScrollingEnabled(false);
        rv_qt.setAdapter(qtAdapter);
        rv_qt.setLayoutManager(new GridLayoutManager(getContext(),4));
        rv_qt.setNestedScrollingEnabled(false);

        // Notifies after the adapters are attached so the default items seeded in initCreate are
        // drawn.
        menuAdapter.notifyDataSetChanged();
        assetsAdapter.notifyDataSetChanged();
        qtAdapter.notifyDataSetChanged();

        // 初始化钱包充值按钮
        tvTopUpWallet = findViewById(R.id.tv_top_up_wallet);
        // tvTopUpWallet is the field declared further down, after updateShow.
        tvTopUpWallet.setOnClickListener(v -> {
            TopUpWalletActivity.start(getContext());
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_order_1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(),2);
            }
        });
        tv_order_2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(),3);
            }
        });
        tv_order_3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(),4);
            }
        });
        tv_order_4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(),0);
            }
        });


        // Dispatches on the item's id, not its position, because getMenus builds a list that
        // depends on the assets data. An id with no case, such as 5, 6, 9 or 10, does nothing.
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                switch (menuItems.get(position).id) {
                    case 0:
                        CommonListActivity.start(getContext(), 2, true);
                        break;
                    case 1:
                        CommonListActivity.start(getContext(), 1, true);
                        break;
                    case 2:
                        MeansActivity.start(getContext(),2);
                        break;
                    case 3:
                        CommonWebActivity.start(getContext(), "积分订单", "https://appweb.shop.example/#/PointsOrder");
                        break;
                    case 4:
                        DemandListActivity.start(getContext());
                        break;
                    case 7:
                        IncrementOrderActivity.start(getContext());
                        break;
                    case 8:
                        CommonListActivity.start(getContext(), 4, false);
                        break;
                    case 11:
                        // The e-invoice entry needs a loaded profile and a non-empty receipt URL;
                        // otherwise the tap is ignored.
                        if (data==null)
                            return;
                        String processReceipt = data.getProcessReceipt();
                        if (!TextUtils.isEmpty(processReceipt))
                            DzfpWebActivity.start(getActivity(),"电子发票",data.getProcessReceipt(),true);
                        break;
                    case 12:
                        if (data==null)
                            return;
                        // Waits for the profile, though the licence value itself comes from
                        // MsgManger's user data.
                        QualLowActivity.start(getContext(),MsgManger.getInstance().getUserData().licence);
                        break;
                    case 13://抵质押业务
                        LoanActivity.start(getContext(),0);
                        break;
                    case 14://中标订单
                        WinningActivity.start(getContext());
                        break;
                    case 17:
                        TestingActivity.start(getContext());
                        break;
                    case 18:
                        MeansComActivity.start(getContext());
                        break;
                    case 19:
                        CompanyNewActivity.start(getContext());
                        break;
                    case 20:
                        startHm();
                        break;
                    case 21:
                        startKx();
                        break;
                    case 22:
                        startHeb();
                        break;
                }
            }
        });
        // Tool grid ids 0 to 5; the set of items shown here can change after getUpiHttp replies.
        qtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                switch (qtItems.get(position).id) {
                    case 0:
                        // The contact popup needs both a loaded profile and its customer service
                        // data.
                        if (data == null||data.getCustomerService()==null)return;
                        new LianxPop(getActivity(),data.getCustomerService()).show();
                        break;
                    case 1:
                        ChangeAccountActivity.start(getContext());
                        break;
                    case 2:
                        CommonBackWebActivity.start(getContext(), "帮助中心", "https://appweb.shop.example/#/help");
                        break;
                    case 3:
                        NewFeedbackActivity.start(getContext());
                        break;
                    case 4:
                        SettingActivity.start(getContext());
                        break;
                    case 5://上传资料
                        UpImgActivity.start(getContext());
                        break;
                }
            }
        });

        // Any id other than 10 is passed straight to MeansActivity as its type argument, so a new
        // asset id opens MeansActivity unless it gets its own branch here.
        assetsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // id 10 is the red packet entry
                if (assetsItems.get(position).id==10)
                    RedPackMinxActivity.start(getContext());
                else
                    MeansActivity.start(getContext(),assetsItems.get(position).id);

            }
        });

        ll_btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });

        // The share runs only inside onResourceReady, after the logo has been decoded at a
        // 100-pixel override. If the load fails, nothing is shared and no message is shown. The
        // Glide request is bound to the application, not to this fragment's lifecycle.
        ll_btn_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 先通过Glide加载logo图片
                Glide.with(MyApp.getInstance())
                    .asBitmap()
                    .override(100)
                    .load(R.drawable.icon_logo)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // 图片加载成功后调用分享
                            ShareInvoiceUtils.shareWXWeb(
                                    getContext(),
                                    "YOUR_WECHAT_APP_ID",
                                    "https://appweb.shop.example/#/oldAndNew?invitationCode="
                                            + MsgManger.getInstance().getUserData().invitationCode,
                                    "示例药集采注册",
                                    "示例药集采老带新分享注册",
                                    resource
                            );
                        }
                    });
            }
        });


        // Opens VIP details only for a non-zero vipId. updateShow shows this tag only when the VIP
        // is not marked effective.
        tv_tag_vip.setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                if (data.getPersonalBasicInfo().getVipId()!=0){
                    showVip(data.getPersonalBasicInfo().getVipId());
                }
            }
        });

    }

    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(true).init();
        refreshData();

        getUpiHttp();
        HttpUtl.getInstance().getVipPop();
    }

    /**
     * Set to the request start time when refreshData begins, and reset to 0 when the server
     * returns an error code or the request fails.
     */
    private long checkTime;

    private void refreshData() {
        checkTime = System.currentTimeMillis();
        CommonApi.buildMyInfoApi()
                .submit(new RequestBack<ResponseData<AboutBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<AboutBean> data) {
                        // Only the code "000000" counts as success; any other code shows the
                        // server's message and leaves the screen as it was.
                        if (data.getCode().equals("000000")) {
                            updateShow(data.getContent());
                        } else {
                            checkTime = 0;
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        checkTime = 0;
                        CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                    }
                });
    }

    /**
     * Stores the profile before the context check, so click handlers get the data even if the
     * fragment is detached. A detached fragment or a null profile stops before any view is
     * touched. An effective VIP shows expired_icon and hides the tag; a non-effective one shows
     * level_icon and the tag. A null basic-info block masks the name, company and type with
     * "****". The menu and asset grids are then rebuilt from myAssets.
     */
    public void updateShow(AboutBean data) {
        this.data = data;
        if (getContext() == null) return;
        if (this.data == null) return;

        // Same object as personalBasicInfo below; it decides the badge before the text fields are
        // filled.
        AboutBean.PersonalBasicInfoBean vipBean = data.getPersonalBasicInfo();
        if (vipBean != null && !TextUtils.isEmpty(vipBean.getVipName())) {
            iv_vip.setVisibility(View.VISIBLE);
            if (vipBean.isEffective()){
                ImgDown.loadNoCache(iv_vip,data.getPersonalBasicInfo().getExpired_icon());
                tv_tag_vip.setVisibility(View.GONE);
            }else {
                ImgDown.loadNoCache(iv_vip,data.getPersonalBasicInfo().getLevel_icon());
                tv_tag_vip.setVisibility(View.VISIBLE);
            }
        } else {
            iv_vip.setVisibility(View.GONE);
            tv_tag_vip.setVisibility(View.GONE);
        }
        AboutBean.PersonalBasicInfoBean personalBasicInfo = data.getPersonalBasicInfo();
        if (personalBasicInfo != null) {
            tv_name.setText(data.getPersonalBasicInfo().getUsername());
            tv_company.setText(data.getPersonalBasicInfo().getMerchantName());
            // The crown image is visible only when getVip() is exactly 1; any other value, 0
            // included, hides it.
            iv_cl_vip.setVisibility(personalBasicInfo.getVip() != 1 ? View.GONE : View.VISIBLE);

            // Type values outside 1 to 4 leave tv_type with whatever text it already had.
            switch (personalBasicInfo.getType()) {
                case 1:
                    tv_type.setText("药店");
                    break;
                case 2:
                    tv_type.setText("诊所");
                    break;
                case 3:
                    tv_type.setText("连锁公司");
                    break;
                case 4:
                    tv_type.setText("商业公司");
                    break;
            }
        } else {
            tv_name.setText("****");
            tv_company.setText("****");
            iv_vip.setVisibility(View.GONE);
            iv_cl_vip.setVisibility(View.GONE);
            tv_type.setText("****");
        }

        AboutBean.MyAssetsBean myAsses = data.getMyAssets();

        // Refills the existing lists in place because the adapters hold these instances; a new
        // list would not reach the grids.
        menuItems.clear();
        menuItems.addAll(MenuDatas.getMenus(myAsses));
        menuAdapter.notifyDataSetChanged();


        assetsItems.clear();
        assetsItems.addAll(MenuDatas.getAssetsItem(myAsses));
        assetsAdapter.notifyDataSetChanged();
    }

    private TextView tvTopUpWallet;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
    }

    /**
     * Fetches the upload-entry setting. A non-zero show value rebuilds the tool grid through
     * getQtMenus(show), while 0 keeps the defaults from initCreate. Errors and failures are
     * silently ignored.
     */
    private void getUpiHttp() {
        CommonApi.buildgetImgs()
                .submit(new RequestBack<ResponseData<UpiBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<UpiBean> data) {
                        if (data.getCode().equals("000000")) {
                            UpiBean upiBean = data.getContent();
                            // For example, show = 2 replaces the tool items with getQtMenus(2),
                            // while show = 0 leaves the getQtMenus(0) items in place.
                            if (upiBean.show!=0){
                                qtItems.clear();
                                qtItems.addAll(MenuDatas.getQtMenus(upiBean.show));
                                qtAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    /**
     * Loads details for one VIP level and opens the popup only when its remark text is non-empty;
     * failures show nothing.
     */
    private void showVip(int vipId){
        CommonApi.buildvipInfo(vipId)
                .submit(new RequestBack<ResponseData<VipBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<VipBean> data) {
                        if (data.getCode().equals("000000")){
                            if (!TextUtils.isEmpty(data.getContent().remark))
                                new VipPop(getContext(),data.getContent()).show();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    /**
     * Only callback type 103 is handled, and it carries a HebBean in datas[0] whose url is opened;
     * other types are ignored.
     */
    private void startHeb(){
        HttpUtl.getInstance().startHeb(0, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int type, Object... datas) {
                if (type==103){
                    HebBean bean = (HebBean) datas[0];
                    CommonBackWebActivity.start(getContext(),bean.url);
                }
            }
        });
    }

    /**
     * Signs the launch with the lowercase MD5 of uniqueId + salt + the current hour as yyyyMMddHH.
     * The sign is therefore the same for every call within one clock hour and changes at the next.
     * An empty uniqueId returns before the WeChat API is created. If sendReq returns false, a
     * toast reports the failure.
     */
    private void startHm(){
        String uniqueId =  MsgManger.getInstance().getUserData().uniqueId;
        String hour = TimeTools.getLongToString(TimeTools.getCurTimeLong(), "yyyyMMddHH");
        if (TextUtils.isEmpty(uniqueId))
            return;
        // The order of the parts (id, salt, hour) is fixed; a different order gives a different
        // digest.
        String encryStr=uniqueId+"YOUR_SIGN_SALT"+hour;
        String faceSign= MD5Utils.MD5(encryStr).toLowerCase();
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
        req.userName="YOUR_HM_MINI_PROGRAM_ID";
        req.path="pages/login/login?code="+uniqueId+"&sign="+faceSign;
        req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!mWxApi.sendReq(req))
            ToastUtils.show("唤起小程序失败");
    }

    /**
     * Uses the same hourly sign scheme as startHm; only the mini program user name and the login
     * path differ.
     */
    private void startKx(){
        String uniqueId =  MsgManger.getInstance().getUserData().uniqueId;
        String hour = TimeTools.getLongToString(TimeTools.getCurTimeLong(), "yyyyMMddHH");
        if (TextUtils.isEmpty(uniqueId))
            return;
        String encryStr=uniqueId+"YOUR_SIGN_SALT"+hour;
        String faceSign= MD5Utils.MD5(encryStr).toLowerCase();
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
        req.userName="YOUR_KX_MINI_PROGRAM_ID";
        // The uniqueId and sign are appended as the path's code and sign query parameters, as in
        // startHm.
        req.path="pages/common/login?code="+uniqueId+"&sign="+faceSign;
        req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!mWxApi.sendReq(req))
            ToastUtils.show("唤起小程序失败");
    }

}
