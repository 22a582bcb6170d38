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

    private static boolean isOk(ResponseData<?> data) {
        return "000000".equals(data.getCode());
    }

    private static void back(OnAppListener.OnHttpListener listener, int type, Object... params) {
        if (listener != null) {
            listener.onCallback(type, params);
        }
    }

    private static void toast(String msg) {
        CmToast.showLong(MyApp.getInstance(), msg);
    }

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
        CommonApi.getOpenBanner().submit(new RequestBack<ResponseData<HomeBanner>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HomeBanner> data) {
                if (isOk(data)) {
                    // No banner clears the cached one, so no open pop shows next time.
                    UserTool.upOpenImg(data.getContent());
                    back(listener, SUCCESS, data.getContent());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
            }
        });
    }

    /**
     * AI助手开关（content 为 true 时展示）
     */
    public void getAiConfig(OnAppListener.OnHttpListener listener) {
        CommonApi.getAiConfig().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                if (isOk(data)) {
                    MyApp.getInstance().setShowAi(Boolean.TRUE.equals(data.getContent()));
                    back(listener, SUCCESS, data.getContent());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
            }
        });
    }

    /**
     * 首页用户消息弹窗
     */
    public void homeUserMessagePop(OnAppListener.OnHttpListener listener) {
        CommonApi.homeUserMessagePop().submit(new RequestBack<ResponseData<NoticeData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<NoticeData> data) {
                if (isOk(data) && data.getContent() != null) {
                    back(listener, SUCCESS, data.getContent());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
            }
        });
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
                if (isOk(data) && hbBean != null && hbBean.is_read == 0 && activity != null) {
                    HomeHBPop pop = new HomeHBPop(activity, hbBean);
                    if (next != null) {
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
        CommonApi.buildWelConfig().submit(new RequestBack<ResponseData<WelfConfig>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<WelfConfig> data) {
                if (isOk(data) && data.getContent() != null) {
                    back(listener, 100, data.getContent());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
            }
        });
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
        CommonApi.buildVipTopInfo().submit(new RequestBack<ResponseData<VipInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<VipInfo> data) {
                if (isOk(data) && data.getContent() != null) {
                    VipClass.getInstance().setVipInfo(data.getContent());
                    back(listener, 101, data.getContent());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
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
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/bindInfo");
        netApi.submit(new RequestBack<ResponseData<BindInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<BindInfo> data) {
                if (isOk(data) && data.getContent() != null) {
                    BindClass.getInstance().setBindInfo(data.getContent());
                    back(listener, SUCCESS, data.getContent());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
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
        netApi.put("type", type);
        netApi.submit(new RequestBack<ResponseData<HebBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HebBean> data) {
                if (isOk(data) && data.getContent() != null) {
                    back(listener, 103, data.getContent());
                } else {
                    toast(data.getMessage());
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                toast(err.msg);
                back(listener, FAIL, err.msg);
            }
        });
    }

    /**
     * 默认收货地址
     */
    public void getAddress(OnAppListener.OnHttpListener listener) {
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                if (isOk(data) && data.getContent() != null) {
                    back(listener, SUCCESS, data.getContent());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
            }
        });
    }

    /**
     * 订单列表第一页
     *
     * @param type 订单类型（同 OrderMangerActivity：1 待付款 ...）
     */
    public void getOrderList(int type, OnAppListener.OnHttpListener listener) {
        CommonApi.buildOrderListApi(type, 0, "", "", "", "").submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                if (isOk(data) && data.getContent() != null) {
                    back(listener, SUCCESS, data.getContent().getData());
                } else {
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                back(listener, FAIL, err.msg);
            }
        });
    }

    /**
     * 医疗器械注册证图片
     */
    public void getRegisterCertificate(String goodsId, OnAppListener.OnHttpListener listener) {
        CommonApi.getRegisterCertificate(goodsId).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (isOk(data) && data.getContent() != null) {
                    back(listener, SUCCESS, data.getContent());
                } else {
                    toast(data.getMessage());
                    back(listener, FAIL, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                toast(err.msg);
                back(listener, FAIL, err.msg);
            }
        });
    }

    /**
     * 企业实名认证状态
     */
    public void getShimin(OnAppListener.OnHttpListener listener) {
        CommonApi.checkBind().submit(new ShiminBack(listener, false));
    }

    /**
     * 实名认证链接
     */
    public void getShiminUrl(OnAppListener.OnHttpListener listener) {
        CommonApi.checkBindUrl().submit(new ShiminBack(listener, true));
    }

    /**
     * 签章详情
     */
    public void getSealDetail(OnAppListener.OnHttpListener listener) {
        CommonApi.getSealDetail().submit(new ShiminBack(listener, true));
    }

    /**
     * 免签授权链接
     */
    public void getShiminYzUrl(OnAppListener.OnHttpListener listener) {
        CommonApi.checkBindYzUrl().submit(new ShiminBack(listener, true));
    }

    /**
     * Answers of the real-name calls: 1001 with the ShiminBean, else 1002 (always called back, so
     * the caller can take the next tap). showErr tells the user why a tap did nothing.
     */
    private static class ShiminBack extends RequestBack<ResponseData<ShiminBean>> {
        private final OnAppListener.OnHttpListener listener;
        private final boolean showErr;

        ShiminBack(OnAppListener.OnHttpListener listener, boolean showErr) {
            this.listener = listener;
            this.showErr = showErr;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ResponseData<ShiminBean> data) {
            if (isOk(data) && data.getContent() != null) {
                back(listener, SUCCESS, data.getContent());
            } else {
                if (showErr) {
                    toast(data.getMessage());
                }
                back(listener, FAIL, data.getMessage());
            }
        }

        @Override
        public void onFailed(ERR err) {
            if (showErr) {
                toast(err.msg);
            }
            back(listener, FAIL, err.msg);
        }
    }
}
