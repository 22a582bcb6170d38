/*
 * Sends the app-wide requests that several screens share and turns each answer into a callback or
 * a pop-up. Most requests go through Relay, which checks the response code, can require content,
 * lets an onOk override store the result (UserTool, MyApp, VipClass, BindClass), and then calls
 * the optional listener. The home pop-ups form a chain: showHomePop asks for the red packet pop,
 * and its close, or its absence, triggers the expiring-packet check. Pop-ups use plain RequestBack
 * callbacks and show only on a live front activity.
 */
package com.rendador.yjc.app;

import android.app.Activity;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.model.CommonModel;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NoticeData;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.bean.common.PlaceAddress;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.about.bean.HebBean;
import com.rendador.yjc.main.new_home.bean.HbBean;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.yjc_home.pop.HomeHBPop;
import com.rendador.yjc.main.yjc_home.pop.HomeShixiaoPop;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.qual.view.ShiminBean;
import com.rendador.yjc.module.user_bind.BindClass;
import com.rendador.yjc.module.user_bind.BindInfo;
import com.rendador.yjc.module.vip.VipClass;
import com.rendador.yjc.module.vip.bean.VipInfo;
import com.rendador.yjc.module.vip.bean.VipPopInfo;
import com.rendador.yjc.module.vip.bean.WelfConfig;
import com.rendador.yjc.module.vip.pop.VipPurchasePop;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * App-level requests that several screens share. Results go to the caller's OnHttpListener
 * (null is allowed): 1001 with the content on success and 1002 otherwise, except getVipConfig
 * (100, WelfConfig), getVipInfo (101, after VipClass is updated) and startHeb (103, HebBean).
 * The home and VIP pop-ups are shown on the activity in front.
 */
public class HttpUtl {

    private static final int SUCCESS = 1001;
    private static final int FAIL = 1002;

    private static HttpUtl instance;

    /**
     * Creates the single instance lazily on first call; the instance holds no fields, so all state
     * lives in the stores the callbacks update.
     */
    public static HttpUtl getInstance() {
        if (instance == null) {
            synchronized (HttpUtl.class) {
                if (instance == null) {
                    instance = new HttpUtl();
                }
            }
        }
        return instance;
    }

    private HttpUtl() {
    }

    /**
     * An answer is good only when its code is exactly "000000"; since equals is called on the
     * literal, a null code counts as not ok.
     */
    private static boolean isOk(ResponseData<?> data) {
        return "000000".equals(data.getCode());
    }

    /**
     * The listener may be null, and the result is then dropped; this is how getVipInfo() and
     * getOrBind() with no argument only refresh their store.
     */
    private static void back(OnAppListener.OnHttpListener listener, int type, Object... params) {
        if (listener != null) {
            listener.onCallback(type, params);
        }
    }

    private static void toast(String msg) {
        CmToast.showLong(MyApp.getInstance(), msg);
    }

    /**
     * Returns null when no activity is current or it is finishing, so pop-ups are skipped rather
     * than attached to a closing window.
     */
    private static Activity topActivity() {
        Activity activity = MyApp.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    /**
     * 开屏广告：缓存到本地，下次启动时展示
     */
    public void upOpenImg(OnAppListener.OnHttpListener listener) {
        // needContent is false, so a good answer with no content still reaches onOk; showErr is
        // false, so failures stay silent.
        CommonApi.getOpenBanner().submit(new Relay<HomeBanner>(HomeBanner.class, listener, SUCCESS, false, false) {
            @Override
            Object onOk(HomeBanner content) {
                // No banner clears the cached one, so no open pop shows next time.
                UserTool.upOpenImg(content);
                return content;
            }
        });
    }

    /**
     * AI助手开关（content 为 true 时展示）
     */
    public void getAiConfig(OnAppListener.OnHttpListener listener) {
        CommonApi.getAiConfig().submit(new Relay<Boolean>(Boolean.class, listener, SUCCESS, false, false) {
            @Override
            Object onOk(Boolean content) {
                // Boolean.TRUE.equals turns a null content into false, so the assistant stays
                // hidden unless the server says true.
                MyApp.getInstance().setShowAi(Boolean.TRUE.equals(content));
                return content;
            }
        });
    }

    /**
     * 首页用户消息弹窗
     */
    public void homeUserMessagePop(OnAppListener.OnHttpListener listener) {
        // The NoticeData goes to the listener as is with 1001; a null content gives 1002 instead.
        CommonApi.homeUserMessagePop().submit(new Relay<>(NoticeData.class, listener, SUCCESS, false, true));
    }

    /**
     * 首页红包弹窗：有未读的红包消息时弹出
     */
    public void getHongBao() {
        showHongBao(null);
    }

    /**
     * 首页弹窗：先红包弹窗，关闭后（或没有时）再提示红包即将失效
     */
    public void showHomePop() {
        // The follow-up ignores the type it gets, so the expiry check runs whether the red packet
        // pop was closed or never shown.
        showHongBao(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... params) {
                showShixiao();
            }
        });
    }

    /**
     * next runs when the red packet pop closes, or at once when there is none to show.
     */
    private void showHongBao(final OnAppListener.OnViewChangeListener next) {
        CommonApi.publichbpop().submit(new RequestBack<ResponseData<HbBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HbBean> data) {
                Activity activity = topActivity();
                HbBean hbBean = data.getContent();
                // Shows only an unread packet: is_read of 1, a bad code, null content or no front
                // activity each go straight to next.
                if (isOk(data) && hbBean != null && hbBean.is_read == 0 && activity != null) {
                    HomeHBPop pop = new HomeHBPop(activity, hbBean);
                    if (next != null) {
                        // The pop calls next when it closes, so the expiry check waits for the
                        // user.
                        pop.setOnViewChangeListener(next);
                    }
                    pop.show();
                } else if (next != null) {
                    next.onCallback(100);
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (next != null) {
                    // A failed request still moves the chain on, so the expiry check is not lost.
                    next.onCallback(100);
                }
            }
        });
    }

    /**
     * 红包即将失效提示（content 为 true 时弹出）
     */
    private void showShixiao() {
        CommonApi.getExpirationPop().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                Activity activity = topActivity();
                // Shown only when the content is exactly true; a null content shows nothing.
                if (isOk(data) && Boolean.TRUE.equals(data.getContent()) && activity != null) {
                    new HomeShixiaoPop(activity).show();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 开通会员弹窗
     */
    public void getVipPop() {
        CommonApi.getVipPop().submit(new RequestBack<ResponseData<VipPopInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<VipPopInfo> data) {
                Activity activity = topActivity();
                // Needs a good code, non-null content with is_pop true, and a front activity;
                // otherwise nothing happens.
                if (isOk(data) && data.getContent() != null && data.getContent().is_pop && activity != null) {
                    new VipPurchasePop(activity).show();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 会员配置（背景图等），回调 100
     */
    public void getVipConfig(OnAppListener.OnHttpListener listener) {
        // Answers with 100 and the WelfConfig; because needContent is true, a null config gives
        // 1002.
        CommonApi.buildWelConfig().submit(new Relay<>(WelfConfig.class, listener, 100, false, true));
    }

    /**
     * 刷新会员信息到 VipClass
     */
    public void getVipInfo() {
        getVipInfo(null);
    }

    /**
     * 刷新会员信息到 VipClass，刷新后回调 101
     */
    public void getVipInfo(OnAppListener.OnHttpListener listener) {
        CommonApi.buildVipTopInfo().submit(new Relay<VipInfo>(VipInfo.class, listener, 101, false, true) {
            @Override
            Object onOk(VipInfo content) {
                // Stored before the listener hears of it with 101, so a listener can read VipClass
                // at once; a null VipInfo never gets here.
                VipClass.getInstance().setVipInfo(content);
                return content;
            }
        });
    }

    /**
     * 刷新绑定信息到 BindClass
     */
    public void getOrBind() {
        getOrBind(null);
    }

    /**
     * 刷新绑定信息到 BindClass（CommonApi 没有此接口，请求在此组装）
     */
    public void getOrBind(OnAppListener.OnHttpListener listener) {
        // Built by hand as a GET on its own URL, then passed through the same Relay as the
        // CommonApi requests.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/bindInfo");
        netApi.submit(new Relay<BindInfo>(BindInfo.class, listener, SUCCESS, false, true) {
            @Override
            Object onOk(BindInfo content) {
                BindClass.getInstance().setBindInfo(content);
                return content;
            }
        });
    }

    /**
     * 学习平台H5链接，回调 103（CommonApi 没有此接口，请求在此组装）
     *
     * @param type 0 个人中心入口，1 路由 /heebang
     */
    public void startHeb(int type, OnAppListener.OnHttpListener listener) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/heebang");
        // The type argument goes with the request as its only parameter.
        netApi.put("type", type);
        // showErr is true, so a failure also toasts the message before 1002 is sent.
        netApi.submit(new Relay<>(HebBean.class, listener, 103, true, true));
    }

    /**
     * 默认收货地址
     */
    public void getAddress(OnAppListener.OnHttpListener listener) {
        CommonApi.buildUserPostApi().submit(new Relay<>(PlaceAddress.class, listener, SUCCESS, false, true));
    }

    /**
     * 订单列表第一页
     *
     * @param type 订单类型（同 OrderMangerActivity：1 待付款 ...）
     */
    public void getOrderList(int type, OnAppListener.OnHttpListener listener) {
        // Builds the Gson type PageResult<OrderItem>, which a class literal cannot express; Relay
        // wraps it again as ResponseData<PageResult<OrderItem>>.
        Type page = TypeToken.getParameterized(PageResult.class, OrderItem.class).getType();
        // Page 0 asks for the first page, and the four string arguments are passed empty.
        CommonApi.buildOrderListApi(type, 0, "", "", "", "").submit(new Relay<PageResult<OrderItem>>(page, listener, SUCCESS, false, true) {
            @Override
            Object onOk(PageResult<OrderItem> content) {
                // The listener gets only the item list from the page, not the page wrapper;
                // needContent rules out a null content here.
                return content.getData();
            }
        });
    }

    /**
     * 医疗器械注册证图片
     */
    public void getRegisterCertificate(String goodsId, OnAppListener.OnHttpListener listener) {
        // The answer is read as ResponseData<List<String>>, and a good one passes the list of
        // pictures to the listener.
        Type pictures = TypeToken.getParameterized(List.class, String.class).getType();
        CommonApi.getRegisterCertificate(goodsId).submit(new Relay<List<String>>(pictures, listener, SUCCESS, true, true));
    }

    /**
     * 企业实名认证状态
     */
    public void getShimin(OnAppListener.OnHttpListener listener) {
        // Silent on failure, unlike the three link requests below, which toast the error;
        // otherwise they differ only in the endpoint.
        CommonApi.checkBind().submit(new Relay<>(ShiminBean.class, listener, SUCCESS, false, true));
    }

    /**
     * 实名认证链接
     */
    public void getShiminUrl(OnAppListener.OnHttpListener listener) {
        CommonApi.checkBindUrl().submit(new Relay<>(ShiminBean.class, listener, SUCCESS, true, true));
    }

    /**
     * 签章详情
     */
    public void getSealDetail(OnAppListener.OnHttpListener listener) {
        CommonApi.getSealDetail().submit(new Relay<>(ShiminBean.class, listener, SUCCESS, true, true));
    }

    /**
     * 免签授权链接
     */
    public void getShiminYzUrl(OnAppListener.OnHttpListener listener) {
        CommonApi.checkBindYzUrl().submit(new Relay<>(ShiminBean.class, listener, SUCCESS, true, true));
    }

    /**
     * Hands an answer on: code with the content (what onOk makes of it) when the answer is "000000" and, where
     * needContent, holds content; otherwise 1002 with the message, always, so the caller can take the next tap.
     * showErr tells the user why a tap did nothing.
     */
    private static class Relay<T> extends RequestBack<ResponseData<T>> {
        /**
         * The full ResponseData<T> type that RequestBack parses with, kept because T itself is
         * erased at runtime.
         */
        private final Type dataType;
        private final OnAppListener.OnHttpListener listener;
        private final int code;
        private final boolean showErr;
        private final boolean needContent;

        Relay(Type content, OnAppListener.OnHttpListener listener, int code, boolean showErr, boolean needContent) {
            // For example, HebBean.class gives ResponseData<HebBean>; a parameterized type such as
            // PageResult<OrderItem> is nested the same way.
            this.dataType = TypeToken.getParameterized(ResponseData.class, content).getType();
            this.listener = listener;
            this.code = code;
            this.showErr = showErr;
            this.needContent = needContent;
        }

        /** Runs on a good answer, before the listener hears of it; gives what the listener gets. */
        Object onOk(T content) {
            return content;
        }

        @Override
        public Type getDataType() {
            return dataType;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ResponseData<T> data) {
            // When needContent is false, a null content passes this test and reaches onOk as null.
            if (isOk(data) && (!needContent || data.getContent() != null)) {
                // Whatever onOk returns is the single parameter the listener gets with this code.
                back(listener, code, onOk(data.getContent()));
            } else {
                if (showErr) {
                    toast(data.getMessage());
                }
                // Every failed answer reaches the listener with 1002, whether or not it was
                // toasted.
                back(listener, FAIL, data.getMessage());
            }
        }

        @Override
        public void onFailed(ERR err) {
            if (showErr) {
                toast(err.msg);
            }
            // A transport failure is handled like a bad answer, but the text comes from err.msg.
            back(listener, FAIL, err.msg);
        }
    }
}
