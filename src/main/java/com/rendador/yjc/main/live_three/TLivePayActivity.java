/*
 * Runs the viewer screen of a live room: on each resume it binds its views to the room data held
 * by the LiveClass singleton, starts the red-packet and lucky-bag views, requests chat history and
 * wires click listeners for chat, gifts, likes, the cart and co-streaming. Events come back
 * through three overridden switches: onCallback for pop and shop-view events, onLiveCallback for
 * playback start and end (which toggles the cover image), and onIMCallback for group messages that
 * update viewer counts, mute state, goods, covers and timers. Co-streaming pushes camera and audio
 * through the shared LivePushManager after a permission check, and mutes the played stream while
 * pushing. Leaving always passes through an exit pop that either finishes the activity or hands
 * the live over to a floating window. The isShow flag set on that path decides in onDestroy
 * whether the push manager is released and clearAll runs.
 */
package com.rendador.yjc.main.live_three;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.gardevan.live.LivePushManager;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.JshbData;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.LongGoodsData;
import com.gardevan.live.bean.MsgCover;
import com.gardevan.live.bean.OnLine;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.yanzhenjie.permission.AndPermission;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.main.live_hv.pop.PlayAddPop;
import com.rendador.yjc.main.live_three.bean.MsgHttpInfo;
import com.rendador.yjc.main.live_three.pop.LiveLiwuPop;
import com.rendador.yjc.main.live_three.pop.LiveNinamkPop;
import com.rendador.yjc.main.live_three.pop.LiveOutPop;
import com.rendador.yjc.main.live_three.pop.LiveShopListPop;
import com.rendador.yjc.main.live_three.pop.LiveToolPop;
import com.rendador.yjc.main.live_three.tools.ax.KsgLikeView;
import com.rendador.yjc.main.live_three.view.LiveEdtView;
import com.rendador.yjc.main.live_three.view.LiveFudaiView;
import com.rendador.yjc.main.live_three.view.LiveGiftView;
import com.rendador.yjc.main.live_three.view.LiveJshbView;
import com.rendador.yjc.main.live_three.view.LiveMsgView;
import com.rendador.yjc.main.live_three.view.LiveShopLongView;
import com.rendador.yjc.main.live_three.view.LiveShopUpView;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.live_ts.LiveTsActivity;
import com.rendador.yjc.tools.HeightProvider;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the layout and container ids that TBaseLiveActivity asks for, and passes itself as the
 * OnViewChangeListener to the shop views, cart pop and gift pop, so their events arrive in
 * onCallback below.
 */
public class TLivePayActivity extends TBaseLiveActivity {


    /**
     * Doubles as the marker that views were already looked up: startLive does the findViewById
     * pass only while this is null.
     */
    private FrameLayout tlive_live_lyout;
    private ImageView tlive_fm;//封面
    private ImageView tlive_bg;//背景图
    private TextView tlive_edt_txt;//聊天输入
    private ImageView tlive_but_img;//输入按钮的图片
    private RelativeLayout tlive_but_color;//输入按钮背景色
    private ImageView tlive_live_pop;
    private LiveMsgView tlive_msg_view;//评论layout
    private LiveFudaiView tlive_fudai_view;//福袋
    private LiveJshbView tlive_jshb_view;//抢红包
    private LiveEdtView tlive_edt_view;//评论编辑
    private LiveShopUpView tlive_shop_view;//商品从界面上滑出
    private LiveShopLongView tlive_shop_long_view;//长的购物车

    private TextView tlive_dianzan_num;//点赞数
    private TextView tlive_guankan_num;//观看+在线数
    private TextView tive_spnum;//商品数量


    private FrameLayout tlive_tuiliu;//推流
    private ImageView tlive_tuiliu_img;
    private FrameLayout tlive_shop;//购物车
    private RelativeLayout tlive_liwu;//礼物
    private FrameLayout tlive_danm;//弹幕
    private ImageView tlive_danm_img;
    private ImageView tlive_live_back;
    private LiveGiftView tlive_gift_view;//礼物view


    private KsgLikeView tlive_dianz_lyout;//点赞
    private ImageView tlive_dianzan;//点赞
    private LiveShopListPop shopPop;//购物车pop
    private LiveLiwuPop liwuPop;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen be started from a non-activity Context, such as the
     * application or a floating-window service context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TLivePayActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * This runs from onResume on every resume. Views are looked up only the first time, while
     * tlive_live_lyout is still null. Data-bound setup, the gift pop and the click listeners are
     * redone on each call; the keyboard listener is added once, and the chat entry keeps its
     * clickable state.
     */
    private void startLive() {
        //获取控件
        // A new screen (e.g. back from the floating window) starts with chat on once the live runs.
        boolean edtClickable = tlive_live_lyout != null ? tlive_edt_txt.isClickable() : !LiveClass.getInstance().isFM;
        if (tlive_live_lyout == null) {
            tlive_live_lyout = findViewById(R.id.tlive_live_lyout);
            tlive_fm = findViewById(R.id.tlive_fm);
            tlive_bg = findViewById(R.id.tlive_bg);
            tlive_edt_txt = findViewById(R.id.tlive_edt_txt);
            tlive_but_color = findViewById(R.id.tlive_but_color);
            tlive_but_img = findViewById(R.id.tlive_but_img);
            tlive_live_pop = findViewById(R.id.tlive_live_pop);
            tlive_msg_view = findViewById(R.id.tlive_msg_view);
            tlive_gift_view = findViewById(R.id.tlive_gift_view);
            tlive_edt_view = findViewById(R.id.tlive_edt_view);
            tlive_fudai_view = findViewById(R.id.tlive_fudai_view);
            tlive_jshb_view = findViewById(R.id.tlive_jshb_view);
            tlive_shop_view = findViewById(R.id.tlive_shop_view);
            tlive_shop_view.setOnViewChangeListener(this);
            tlive_shop_long_view = findViewById(R.id.tlive_shop_long_view);
            tlive_shop_long_view.setOnViewChangeListener(this);


            tlive_dianzan_num = findViewById(R.id.tlive_dianzan_num);
            tlive_guankan_num = findViewById(R.id.tlive_guankan_num);
            tive_spnum = findViewById(R.id.tive_spnum);

            tlive_tuiliu = findViewById(R.id.tlive_tuiliu);
            tlive_tuiliu_img = findViewById(R.id.tlive_tuiliu_img);
            tlive_shop = findViewById(R.id.tlive_shop);
            tlive_liwu = findViewById(R.id.tlive_liwu);
            tlive_danm = findViewById(R.id.tlive_danm);
            tlive_danm_img = findViewById(R.id.tlive_danm_img);
            tlive_msg_view.setVis(true, tlive_danm_img);
            tlive_live_back = findViewById(R.id.tlive_live_back);
            tlive_dianz_lyout = findViewById(R.id.tlive_dianz_lyout);
            tlive_dianz_lyout.addLikeImages(R.drawable.icon_ax_ok, R.drawable.icon_ax_no);
            tlive_dianzan = findViewById(R.id.tlive_dianzan);
        }
        // Without room data in the singleton, the counters, covers, red-packet timer, history
        // request and LiveInit are all skipped; only the cover visibility, pops and listeners are
        // set up.
        if (LiveClass.getInstance().getData() != null) {//有数据的话，初始化相关数据
            tlive_dianzan_num.setText(LiveClass.getInstance().getData().give_like_num + "次点赞");
            tlive_guankan_num.setText(LiveClass.getInstance().getData().online + "人观看");
            tlive_jshb_view.startTime();//启动红包
            tlive_fudai_view.upData();
            ImgDown.loadNoCacheGif(tlive_fm, LiveClass.getInstance().getData().room_cover);
            ImgDown.loadNoCacheGif(tlive_bg, LiveClass.getInstance().getData().room_cover);
            ImgDown.loadNoCacheGif(tlive_but_img, LiveClass.getInstance().getData().bg_img);
            // Chat entry is disabled during setup, but the clickable value captured on entry to
            // startLive is written back after the listeners are attached, so a resume does not
            // lock out chat.
            tlive_edt_txt.setClickable(false);
            tlive_shop_long_view.setLongShopData(LiveClass.getInstance().getData().is_show_goods);
            // History arrives asynchronously; getHistory converts it and hands it to the comment
            // view when the request succeeds.
            getHistory(LiveClass.getInstance().getData().id);

            LiveInit();//初始化直播
        }
        // isFM stays true until onLiveCallback 100 or 101 clears it, so a resume before playback
        // starts still shows the cover over the player.
        if (LiveClass.getInstance().isFM) {//显示封面
            tlive_fm.setVisibility(View.VISIBLE);
        } else {
            tlive_fm.setVisibility(View.GONE);
        }

        // The cart pop is created once and kept across resumes; it reports list loads, purchases
        // and refreshes to onCallback.
        if (shopPop == null && LiveClass.getInstance().getData() != null) {
            shopPop = new LiveShopListPop(this, LiveClass.getInstance().getData().goods_title, LiveClass.getInstance().getData().id);
            shopPop.setOnViewChangeListener(this);
        }
        // The list opens by itself only when the room's live_commodity_list_display flag is set,
        // the pop is not already showing and isShopNull() returns true.
        if (shopPop != null && LiveClass.getInstance().getData() != null && LiveClass.getInstance().getData().live_commodity_list_display && !shopPop.isShowing() && shopPop.isShopNull()) {
            shopPop.show();
        }

        // The gift pop is replaced with a new instance on every call, so the gift button always
        // shows the latest one.
        liwuPop = new LiveLiwuPop(this);
        liwuPop.setOnViewChangeListener(this);
        mInitListener();
        tlive_edt_txt.setClickable(edtClickable);

        // Reset so that a destroy not reached through the floating-window path releases the push
        // manager and clears shared state.
        isShow = false;
    }

    /**
     * Re-run on every resume: each setOnClickListener replaces the previous listener on its view,
     * while the keyboard height listener is guarded by heightListenerSet so only one is ever
     * registered.
     */
    private void mInitListener() {
        //设置按钮
        tlive_live_pop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BaseXPopup popup = new LiveToolPop(TLivePayActivity.this);
                popup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int business, Object... arg) {
                        switch (business) {
                            case 100://分享
                                shareLive();
                                break;
                            case 101://昵称
                                BaseXPopup popup1 = new LiveNinamkPop(TLivePayActivity.this);
                                popup1.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                    @Override
                                    public void onCallback(int business, Object... arg) {
                                        // The nickname pop returns the new name as a String in
                                        // arg[0]; it is written straight onto the shared room data
                                        // and requires that data to exist.
                                        LiveClass.getInstance().getData().user_nickname = (String) arg[0];
                                    }
                                });
                                popup1.show();
                                break;
                            case 102://投诉
                                LiveTsActivity.start(TLivePayActivity.this);
                                break;
                        }
                    }
                });
                popup.show();
            }
        });
        //口令红包
        tlive_fudai_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int business, Object... arg) {
                // The lucky-bag view passes back its command text; it is put into the editor and,
                // 500 ms later, a click on the chat entry is simulated so the editor opens through
                // the same path as a tap (isKeyboard set, startEdt).
                String key = (String) arg[0];
                //发送口令
                tlive_edt_view.setEdt(key);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tlive_edt_txt.performClick();
                    }
                }, 500);


            }
        });
        //礼物
        tlive_liwu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LogUtils.e(liwuPop.getList());
                //没有数据，提示礼物准备中
                if (liwuPop == null || ListUtils.isEmpty(liwuPop.getList())) {
                    ToastUtils.show("礼物准备中");
                    return;
                }
                liwuPop.show();
            }
        });
        //点赞
        tlive_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like plays a scale animation on the button and adds one floating icon in the
                // like view; nothing is sent from here.
                XAnimatorTool.setScaleAnimation(tlive_dianzan);
                tlive_dianz_lyout.addFavor();
            }
        });
        tlive_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the pop lazily when startLive had no room data; this path reads
                // getData() directly, so room data must exist by the time the cart is tapped.
                if (shopPop == null) {
                    shopPop = new LiveShopListPop(TLivePayActivity.this, LiveClass.getInstance().getData().goods_title, LiveClass.getInstance().getData().id);
                }
                // An empty cart also resets the goods-count label to "0" before returning, so it
                // cannot show a stale count.
                if (shopPop.isShopNull()) {
                    ToastUtils.show("暂无直播售卖商品");
                    tive_spnum.setText("0");
                    return;
                }
                shopPop.show();
                // After the list opens, the cart-count command is sent to the group through the
                // base activity.
                sendGroupShoping();//发送购物车数量指令
            }
        });
        tlive_danm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flips the danmaku visibility, handing over the icon view so the comment view can
                // change its image to match.
                tlive_msg_view.setVis(!tlive_msg_view.getDmVis(), tlive_danm_img);

            }
        });
        //推流
        tlive_tuiliu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startLianMai();
            }
        });
        //退出
        tlive_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        //评论编辑
        tlive_edt_txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // isKeyboard marks that the keyboard was opened for chat; the height listener
                // moves or hides the editor only while this is set.
                isKeyboard = true;
                tlive_edt_view.startEdt(TLivePayActivity.this);
            }
        });
        //编辑回调
        tlive_edt_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int business, Object... arg) {
                String content = (String) arg[0];
                sendGroupText(content);
            }
        });
        //键盘监听
        if (!heightListenerSet) {
        heightListenerSet = true;
        // ih is the keyboard height reported by HeightProvider. When shown, the editor becomes
        // visible and slides up by ih over 150 ms; when hidden, focus is cleared, the translation
        // reset, the editor hidden and isKeyboard cleared, so later height changes are ignored
        // until the next chat tap.
        new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int ih) {
                boolean isShow = ih > ih / 3 ? true : false;
                if (isShow) {
                    if (isKeyboard) {
                        tlive_edt_view.setVisibility(View.VISIBLE);
                        XAnimatorTool.setYidong_nosY(tlive_edt_view, 0, -ih, 150).start();
                    }
                } else {
                    if (isKeyboard) {
                        isKeyboard = false;
                        tlive_edt_view.getEdt().clearFocus();
                        tlive_edt_view.setTranslationY(0);
                        tlive_edt_view.setVisibility(View.GONE);
                    }
                }
            }
        });
        }
    }

    /**
     * Toggles co-streaming: starts a push when none is running, stops it otherwise. When
     * permissions are missing it returns after isLianmaiPermission has shown its prompt.
     */
    private void startLianMai() {//开始连麦
        if (!isLianmaiPermission()) {
            return;
        }
        LivePushManager mPushManager = LiveClass.getInstance().getPushManager();
        if (!mPushManager.isPushing()) {
            startConnectVideo();
        } else {
            stopConnectVideo();
        }
    }

    /**
     * 判断权限是否开启
     */
    public boolean isLianmaiPermission() {
        // When the check fails, a prompt explains the need and its button starts the PermissionX
        // request; false is returned either way, so the user must tap the co-stream button again
        // after granting.
        boolean b = Tools.isPermissions(TLivePayActivity.this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,//摄像头
        });
        if (!b) {
            new XXPopup(this, "即将开启连麦\n需要获取相机与录音权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();
            return false;
        }
        return b;
    }

    private void iniPermission() {
        // Only a denial gives feedback; granting both permissions does not start the push by
        // itself.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (!allGranted) {
                    CmToast.showShort(TLivePayActivity.this, "请开启相机与录音权限");
                }
            }
        });
    }

    //开始推流
    private void startConnectVideo() {
        // Requires room data with a url object. An empty push URL aborts silently, and a start
        // while already pushing is ignored.
        String mRtmpUrl = LiveClass.getInstance().getData().url.push_url;
        if (TextUtils.isEmpty(mRtmpUrl)) {
            return;
        }
        LivePushManager mPushManager = LiveClass.getInstance().getPushManager();
        if (mPushManager.isPushing()) {
            return;
        }
        // On connect, the played live stream is muted and the button switches to the hang-up icon;
        // on failure, stopConnectVideo rolls everything back and the error text is toasted.
        mPushManager.setListener(new LivePushManager.PushStatusListener() {
            @Override
            public void onPushConnectSuccess() {
                // Moves to the UI thread before touching views and the player.
                runOnUiThread(() -> {
                    LogUtils.e("推流连接成功");
                    LiveClass.getInstance().getLive().setMute(true);
                    tlive_tuiliu_img.setImageResource(R.drawable.icon_live_duan);
                });
            }

            @Override
            public void onPushFirstVideoFrame() {
                LogUtils.e("首帧采集成功");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPushFailed(int code, String msg) {
                runOnUiThread(() -> {
                    ToastUtils.show("连麦失败：" + msg);
                    stopConnectVideo();
                });
            }

            @Override
            public void onPushStop() {
                LogUtils.e("推流停止");
            }

            @Override
            public void onNetworkWarning() {
                ToastUtils.show("当前网络较差，请检查网络设置");
            }
        });
        // The second argument is passed as null; the push manager's listener above is the only
        // status channel used here.
        mPushManager.startPush(mRtmpUrl, null);
    }

    //停止推流
    private void stopConnectVideo() {
        // Reverses startConnectVideo: stops the push, detaches the listener so no further status
        // events reach this screen, unmutes the played stream and restores the co-stream icon.
        // Also reached from onPushFailed.
        LivePushManager mPushManager = LiveClass.getInstance().getPushManager();
        mPushManager.stop();
        mPushManager.setListener(null);
        LiveClass.getInstance().getLive().setMute(false);
        tlive_tuiliu_img.setImageResource(R.drawable.icon_live_lian);
    }


    /**
     * 重写发送评论，增加口令抢红
     */
    @Override
    public IMMsgBean sendGroupText(String text) {
        //口令信息
        if (LiveClass.getInstance().getData().fudaiBean != null) {
            ///状态不为true
            if (!LiveClass.getInstance().getData().fudaiBean.is_participation) {
                // Requires room data. The lucky bag is claimed only while is_participation is
                // false and the text equals the command exactly (String.equals, case-sensitive);
                // the text is still sent as a normal group message afterwards.
                if (text.equals(LiveClass.getInstance().getData().fudaiBean.command)) {//口令红包
                    tlive_fudai_view.lingQuFudai();//领取福带
                }
            }

        }
        return super.sendGroupText(text);
    }

    /**
     * 监听回调
     */
    @Override
    public void onCallback(int business, Object... arg) {
        // The base activity handles the shared codes first; the cases below add this screen's
        // behaviour.
        super.onCallback(business, arg);
        switch (business) {
            case 112: {//商品列表加载回调
                LogUtils.e("弹窗商品列表加载回调");
                // Counts goods whose cartBasketStatus is below 2, e.g. statuses 0, 1, 2 and 1 give
                // a label of "3". A null or empty list leaves the label unchanged.
                List<VideoPShopBean> shopList = (List<VideoPShopBean>) arg[0];
                if (!ListUtils.isEmpty(shopList)) {
                    int size = 0;
                    for (int i = 0; i < shopList.size(); i++) {
                        if (shopList.get(i).cartBasketStatus < 2) {
                            size++;
                        }
                    }
                    tive_spnum.setText("" + size);
                }
                break;
            }
            case 111://直播商品购买
                // arg[1] carries the purchase type as an int. Only goods with cartBasketStatus 0
                // open the order pop; any other status ignores the tap.
                VideoPShopBean bean = (VideoPShopBean) arg[0];
                int goodType = (int) arg[1];//购买类型
                if (bean.cartBasketStatus == 0) {
                    BaseXPopup popup = new PlayAddPop(this, bean, goodType);//普通下单
                    popup.setOnViewChangeListener(this);
                    popup.show();
                }
                break;
            case 120://商品加购
                // Finds the matching list item by goodsId; the loop does not break, so the last
                // match wins. No match toasts a failure and returns from onCallback; a missing pop
                // or empty list does nothing. One unit is added per call.
                GoodsData goodsData = (GoodsData) arg[0];
                LiveShopListPop shopPop = this.shopPop;
                if (shopPop != null && !ListUtils.isEmpty(shopPop.getShopList())) {

                    VideoPShopBean VideoPShopBean = null;
                    List<VideoPShopBean> shopList = shopPop.getShopList();
                    for (int i = 0; i < shopList.size(); i++) {
                        if (shopList.get(i).goodsId.equals(goodsData.goods.goodsId)) {
                            VideoPShopBean = shopList.get(i);
                        }
                    }
                    if (VideoPShopBean == null) {
                        ToastUtils.show("加购失败");
                        return;
                    }
                    shopPop.addCart(VideoPShopBean, 1);
                }
                break;
            case 121://加入购物车
                // Same lookup as case 120, but keyed on the long-cart goods data sent by the long
                // shop view.
                LongGoodsData longGoodsData = (LongGoodsData) arg[0];

                LiveShopListPop shopPop1 = this.shopPop;
                if (shopPop1 != null && !ListUtils.isEmpty(shopPop1.getShopList())) {
                    VideoPShopBean VideoPShopBean = null;
                    List<VideoPShopBean> shopList = shopPop1.getShopList();
                    for (int i = 0; i < shopList.size(); i++) {
                        if (shopList.get(i).goodsId.equals(longGoodsData.goods.goodsId)) {
                            VideoPShopBean = shopList.get(i);
                        }
                    }
                    if (VideoPShopBean == null) {
                        ToastUtils.show("加购失败");
                        return;
                    }
                    shopPop1.addCart(VideoPShopBean, 1);
                }
                break;
            case 102://刷新列表
                // Dereferences shopPop without a check, so this code may only arrive once the cart
                // pop exists.
                this.shopPop.upKc();
                break;
        }
    }

    /**
     * live回调
     */
    @Override
    public void onLiveCallback(int business, Object... arg) {

        // Codes 100 and 101 behave the same: the cover is hidden, isFM cleared in the singleton so
        // the next startLive keeps it hidden, and chat enabled. 102 shows the cover again and sets
        // isFM, leaving chat clickability unchanged.
        switch (business) {
            case 100://首次开始直播触发
                LogUtils.e("第一次开始直播触发");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(true);
                break;
            case 101://后续开始直播触发
                LogUtils.e("后续开始直播触发");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(true);

                break;
            case 102:
                LogUtils.e("直播已结束");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.VISIBLE);
                    LiveClass.getInstance().setFM(true);
                }
                break;
        }
    }

    /**
     * IM回调
     */
    @Override
    public void onIMCallback(int business, Object... arg) {
        // The base activity handles the message first; each case below casts arg[0] or bean.data
        // to the type its code carries.
        super.onIMCallback(business, arg);
        switch (business) {
            case 24://在线人数
                IMMsgBean bean24 = (IMMsgBean) arg[0];
                // The count is also stored on the shared room data so a later startLive shows the
                // latest value.
                LiveClass.getInstance().getData().online = ((OnLine) bean24.data).online;
                tlive_guankan_num.setText(((OnLine) bean24.data).online + "人观看");
                break;
            case 25://禁言开关
                // The mute toggle applies only when the message's user uid is non-zero, this
                // viewer's uid is non-zero and both are equal; a zero uid on either side never
                // matches.
                IMMsgBean bean25 = (IMMsgBean) arg[0];
                if (bean25 != null) {
                    if (((LanguageData) bean25.data).user.uid != 0) {//消息中带有用户id
                        if (LiveClass.getInstance().getData().uid != 0) {//判断是否有禁言id
                            if (((LanguageData) bean25.data).user.uid == LiveClass.getInstance().getData().uid) {//禁言id与自己匹配
                                LanguageMsgStatus(((LanguageData) bean25.data).status);
                            }
                        }
                    }
                }
                break;
            case 32:
                IMMsgBean bean32 = (IMMsgBean) arg[0];
                // The goods count goes to the singleton and the label; status 1 also slides the
                // goods card up, and the cart pop is refreshed regardless of status.
                LiveClass.getInstance().setShop_num(((GoodsData) bean32.data).goods.goodsNum);
                tive_spnum.setText("" + ((GoodsData) bean32.data).goods.goodsNum);
                GoodsData goods = (GoodsData) bean32.data;

                if (((GoodsData) bean32.data).status == 1) {
                    if (tlive_shop_view != null) {
                        tlive_shop_view.setShopData(goods);
                    }
                }


                //更新商品购物车
                if (shopPop != null) {
                    shopPop.setUpData();
                }

                break;
            case 35:
                // "1" mutes; "0" and any other string unmute, since mute starts as false.
                String status = (String) arg[0];
                boolean mute = false;
                switch (status) {
                    case "1":
                        mute = true;
                        break;
                    case "0":
                        mute = false;
                        break;
                }
                LanguageMsgStatus(mute);
                break;
            case 39:
                IMMsgBean bean39 = (IMMsgBean) arg[0];
                // The new time and delay_time are stored on the room data before the red-packet
                // countdown is restarted.
                LiveClass.getInstance().getData().time = ((JshbData) bean39.data).time;
                LiveClass.getInstance().getData().delay_time = ((JshbData) bean39.data).delay_time;
                tlive_jshb_view.startTime();
                break;
            case 40:
                IMMsgBean bean40 = (IMMsgBean) arg[0];
                break;
            case 41:
                // Refreshes an existing cart pop, or only creates one when none exists yet.
                if (shopPop != null) {
                    shopPop.setUpData();
                } else {
                    shopPop = new LiveShopListPop(TLivePayActivity.this, LiveClass.getInstance().getData().goods_title, LiveClass.getInstance().getData().id);
                }
                break;
            case 51:
                tlive_fudai_view.upData();
                break;
            case 48:
                IMMsgBean bean48 = (IMMsgBean) arg[0];
                // Only a non-empty cover replaces the current one; it is also stored on the room
                // data so a later resume loads the new cover.
                if (bean48 != null && !TextUtils.isEmpty(((MsgCover) bean48.data).room_cover)) {
                    LiveClass.getInstance().getData().room_cover = ((MsgCover) bean48.data).room_cover;
                    ImgDown.loadNoCacheGif(tlive_fm, LiveClass.getInstance().getData().room_cover);//换封面
                }

                break;
            case 52:
                IMMsgBean bean52 = (IMMsgBean) arg[0];
                // The long-cart data is saved in the singleton before being shown, so it is
                // available to later screens.
                LiveClass.getInstance().upLongGoodsData((LongGoodsData) bean52.data);
                if (tlive_shop_long_view != null) {
                    tlive_shop_long_view.setLongShopData((LongGoodsData) bean52.data);
                }
                break;
        }

    }

    @Override
    public void receiveMsg(XMsgBean msg) {
        // The base handling runs first, then the message is appended to the comment view.
        super.receiveMsg(msg);
        tlive_msg_view.addMsg(msg);
    }

    /**
     * 设置禁言状态
     */
    private void LanguageMsgStatus(boolean isStatus) {
        // A muted viewer cannot open the editor from the chat entry; unmuting restores
        // clickability and the normal hint.
        if (isStatus) {
            tlive_edt_txt.setClickable(false);//禁言
            tlive_edt_txt.setHint("很抱歉,您当前已被禁言");

        } else {
            tlive_edt_txt.setClickable(true);
            tlive_edt_txt.setHint("说点什么...");
        }
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes directly; it always opens the exit pop.
        backLive();
    }

    /**
     * 分享
     */
    private void shareLive() {
        // The share icon is loaded through the application context as a 100×100 bitmap
        // (override(int) sets both sides); the share call runs only once the bitmap is ready, with
        // the room id appended to the page address.
        Glide.with(MyApp.getInstance())
                .asBitmap()
                .override(100)//相当于同时设置了宽高
                .load(R.drawable.icon_zb_fx)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap logoBitmap, @Nullable Transition<? super Bitmap> transition) {
                        ShareInvoiceUtils.shareWXWeb(TLivePayActivity.this, "YOUR_WX_APP_ID",
                                "https://appweb.example/#/pages/liveBro/shareLiveBro?room_id=" +
                                        LiveClass.getInstance().getData().id,
                                LiveClass.getInstance().getData().title, "直播专属福利，爆款优惠享不停", logoBitmap);

                    }
                });
    }

    /**
     * pop退出直播提示
     */
    public void backLive() {
        // Pop code 101 hands off to the floating window, 100 exits. Without overlay permission
        // AndPermission requests it, and a denial falls back to a plain exit.
        BaseXPopup popup = new LiveOutPop(this);
        popup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int business, Object... arg) {
                switch (business) {
                    case 101://开启窗口
                        if (!canDrawOverlays()) {
                            AndPermission.with(TLivePayActivity.this)
                                    .overlay()
                                    .onGranted(v -> initFloatView())
                                    .onDenied(v -> initOutView())
                                    .start();
                        } else {
                            initFloatView();
                        }
                        break;
                    case 100://退出
                        initOutView();
                        break;
                }
            }
        });
        popup.show();
    }

    //处理历史数据
    public void getHistory(String roomId) {
        // Items are converted to XMsgBean and inserted at index 0, so order is reversed: server
        // items A, B, C reach the view as C, B, A. Admins get owner 2, others 0. Failures and
        // other result codes are ignored, as is a result arriving before the comment view exists.
        CommonApi.getHistory(roomId).submit(new RequestBack<ResponseData<XPageData<MsgHttpInfo>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<MsgHttpInfo>> result) {
                //请求成功
                if (result.getCode().equals("000000")) {

                    if (tlive_msg_view != null) {

                        List<XMsgBean> msgBeanList = new ArrayList<>();
                        for (int i = 0; i < result.getContent().data.size(); i++) {
                            XMsgBean msgBean = new XMsgBean();
                            msgBean.real_name = result.getContent().data.get(i).real_name;
                            msgBean.nick_name = result.getContent().data.get(i).user_nickname;
                            msgBean.owner = result.getContent().data.get(i).is_admin ? 2 : 0;
                            msgBean.type = getMsgType(result.getContent().data.get(i).businessID);
                            msgBean.msg = result.getContent().data.get(i).message;
                            msgBean.goods_name = result.getContent().data.get(i).goods_name;
                            msgBeanList.add(0, msgBean);
                        }
                        tlive_msg_view.addMsgList(msgBeanList);
                    }

                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });

    }

    /**
     * Maps a businessID to the comment type used by XMsgBean; e.g. "liveShopping" gives 4. Empty,
     * null or unknown ids give 0.
     */
    private int getMsgType(String businessID) {
        int type = 0;
        if (TextUtils.isEmpty(businessID)) return type;
        switch (businessID) {
            case "grabLiveRoomRedPacket":
                // 口令红包
                type = 2;
                break;
            case "grabBuyGoods":
                // 秒杀
                type = 1;
                break;
            case "liveShopping":
                // 购买商品
                type = 4;
                break;
            case "liveBroadcastRoom":
                // 直播间
                type = 3;
                break;
        }
        return type;
    }

    /**
     * True only while handing the live over to the floating window; onDestroy reads it to keep the
     * push manager and shared state alive.
     */
    private boolean isShow;
    /**
     * Set when the chat editor is opened, cleared when the keyboard hides.
     */
    private boolean isKeyboard;
    /**
     * Guards the one-time keyboard height listener registration in mInitListener.
     */
    private boolean heightListenerSet;

    /**
     * Opens the editor the same way as a chat-entry tap, but does not check the entry's clickable
     * or mute state.
     */
    public void openKeyboard() {
        isKeyboard = true;
        tlive_edt_view.startEdt(this);
    }

    /**
     * 判断是否有悬浮窗权限
     */
    public boolean canDrawOverlays() {
        // Before API 23 the overlay permission is granted at install time, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return Settings.canDrawOverlays(this);
        else
            return true;
    }

    //显示窗口
    private void initFloatView() {
        // isShow must be set before finish so onDestroy skips release and clearAll, keeping the
        // stream running for the floating window.
        isShow = true;
        tlive_live_lyout.removeAllViews();//移除逻辑代码，避免退出错误
        LiveClass.getInstance().showFloat();
        finish();
    }

    //退出直播
    private void initOutView() {
        // isShow false makes onDestroy release the push manager and clear shared state.
        isShow = false;
        finish();
    }

    @Override
    protected void onPause() {
        // Pauses gift animation and the push manager; onResume mirrors both.
        super.onPause();
        if (tlive_gift_view != null) {
            tlive_gift_view.pause();
        }
        LiveClass.getInstance().getPushManager().onPause();
    }

    @Override
    protected void onResume() {
        // startLive runs on every resume, including the first, so setup and data binding are
        // redone each time the screen returns to the front.
        super.onResume();
        startLive();
        if (tlive_gift_view != null) {
            tlive_gift_view.resume();
        }
        LiveClass.getInstance().getPushManager().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a plain exit releases the push manager and calls clearAll; gift and like animations
        // are torn down on every destroy.
        if (!isShow) {
            LiveClass.getInstance().getPushManager().release();
        }
        if (!isShow) {
            clearAll();
        }

        if (tlive_gift_view != null) {
            tlive_gift_view.cancel();
        }
        if (tlive_dianz_lyout != null) {
            tlive_dianz_lyout.destroy();
        }
    }

    /**
     * Ids handed to the base activity: the player container and the red-packet rain layout, both
     * within activity_tlive_play.
     */
    @Override
    protected int LiveFrameLayout() {
        return R.id.tlive_live_lyout;
    }

    @Override
    protected int LiveRedYuLayout() {
        return R.id.tlive_red_yu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tlive_play;
    }
}
