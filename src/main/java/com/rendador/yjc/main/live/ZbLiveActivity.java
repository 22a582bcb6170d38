/*
 * Runs the full-screen live room: on each resume it re-parents the shared player from LiveClass
 * into this screen, starts playback, and opens the IM chat that carries comments, red packets,
 * goods pushes, popularity and mute changes. IM events come in through onIMCallback and popup or
 * view events through onCallback, and both feed the shared queues redDataList and shopDataList.
 * Leaving through the small window or cart paths calls initFloatView, which sets isShow so
 * onDestroy keeps the stream alive in a floating window. Otherwise onDestroy calls clearAll to
 * tear the player down.
 */
package com.rendador.yjc.main.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.toast.ToastUtils;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.MsgInfo;
import com.gardevan.live.bean.OnLine;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.tools.OnIMListener;
import com.gardevan.live.tools.OnLiveListener;
import com.yanzhenjie.permission.AndPermission;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.bean.MsgBean;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live.view.ZbLiveMsgView;
import com.rendador.yjc.main.live.view.ZbTisView;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.live.view.pop.ZbRedPop;
import com.rendador.yjc.main.live.view.pop.ZbShopListPop;
import com.rendador.yjc.main.live.view.shop.ZbShopLyoutView;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.tools.HeightProvider;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.ui.activits.CartActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.KeyboardUtils;

/**
 * 直播
 */
public class ZbLiveActivity extends BaseXActivity implements OnLiveListener.OnLiveViewChangeListener
        , OnAppListener.OnViewChangeListener, OnIMListener.OnIMStateListener {


    /**
     * NEW_TASK lets callers without an activity, such as the application context, launch this
     * screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ZbLiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_live;
    }

    private RelativeLayout zb_live_root;

    private TextView zb_live_sp_num, zb_live_edt;

    private ZbLiveMsgView view_zb_msg;
    private ImageView zb_live_back, zb_live_xiaoc, zb_live_fenx;

    private LinearLayout zb_edt_lyout, zb_live_sp;

    private FrameLayout zb_live_lyout;

    private EditText zb_edt;
    private TextView zb_edt_ok;
    private ZbTisView view_zb_tis;


    private ImageView zb_zhub_img;
    private TextView zb_zhub_name, zb_zhub_num, zb_zhub_title;
    private ZbShopLyoutView view_zb_shop;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Full screen and keep-screen-on are set on the window before the base class runs its
        // creation steps, so the video plays without a status bar and the display does not sleep.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initCreate(savedInstanceState);
        // With no live data there is nothing to play, so the screen backs out.
        if (LiveClass.getInstance().getData() == null) {
            onBackPressed();
        }
        //隐藏顶部和标题
        isTopVisible(false);
        isTitleVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLive();
    }


    /**
     * isIMCS allows one re-login retry after IM state 19. It is set on the first retry and cleared
     * when the group join succeeds, which is state 7.
     */
    private boolean isIMCS;
    /**
     * isShow is true while the stream has been handed to the floating window. onDestroy skips
     * clearAll in that case so playback continues outside this activity.
     */
    private boolean isShow;
    /**
     * listenerSet makes sure mInitListener runs only on the first resume.
     */
    private boolean listenerSet;

    /**
     * 初始化数据
     */
    private void startLive() {
        // zb_zhub_name doubles as the marker that the views are already bound, so lookups and the
        // anchor header fill happen once even though startLive runs on every resume.
        if (zb_zhub_name == null) {
            zb_live_root = findViewById(R.id.zb_live_root);
            zb_live_sp_num = findViewById(R.id.zb_live_sp_num);
            zb_live_sp = findViewById(R.id.zb_live_sp);
            view_zb_msg = findViewById(R.id.view_zb_msg);
            zb_live_back = findViewById(R.id.zb_live_back);
            zb_live_lyout = findViewById(R.id.zb_live_lyout);
            zb_live_edt = findViewById(R.id.zb_live_edt);
            zb_live_xiaoc = findViewById(R.id.zb_live_xiaoc);
            zb_live_fenx = findViewById(R.id.zb_live_fenx);
            view_zb_tis = findViewById(R.id.view_zb_tis);

            zb_zhub_img = findViewById(R.id.zb_zhub_img);
            zb_zhub_name = findViewById(R.id.zb_zhub_name);
            zb_zhub_num = findViewById(R.id.zb_zhub_num);
            zb_zhub_title = findViewById(R.id.zb_zhub_title);
            view_zb_shop = findViewById(R.id.view_zb_shop);

            zb_edt_lyout = findViewById(R.id.zb_edt_lyout);
            zb_edt_ok = findViewById(R.id.zb_edt_ok);
            zb_edt = findViewById(R.id.zb_edt);
            ImgDown.load(zb_zhub_img, LiveClass.getInstance().getData().avatar);
            zb_zhub_name.setText(LiveClass.getInstance().getData().anchor_name);
            // The online text comes from the shared data, which case 24 keeps current, so a
            // reopened room shows the latest popularity.
            zb_zhub_num.setText(LiveClass.getInstance().getData().online);
            zb_zhub_title.setText(LiveClass.getInstance().getData().title);
        }

        if (LiveClass.getInstance().getData() != null) {
            zb_live_lyout.removeAllViews();
            //保证直播控件唯一性
            LiveClass.getInstance().removeViewFormParent(LiveClass.getInstance().getLive());
            //获取回调
            LiveClass.getInstance().getLive().setOnLiveViewChangeListener(this);
            //初始化IM回调
            IMXClass.getInstance().OnIMStateListener(this);
            //隐藏浮窗拉流,重新显示
            LiveClass.getInstance().hideFloat();
            // The float is hidden before the view is added here, so only one surface shows the
            // stream.
            zb_live_lyout.addView(LiveClass.getInstance().getLive());
            //开始播放
            LiveClass.getInstance().getLive().start(LiveClass.getInstance().getData().url.play_flv);
            //创建IM
            IMXClass.getInstance().createIM(this, LiveClass.getInstance().getData().im_appid);
            // The goods popup is rebuilt on every resume. The listeners, the HeightProvider
            // included, are set only once, so a resume keeps the chat entry's mute state.
            shopPop = new ZbShopListPop(this, LiveClass.getInstance().getData());
            shopPop.setOnViewChangeListener(this);

            if (!listenerSet) {
                listenerSet = true;
                mInitListener();
            }
        }
        // Any resume counts as a return from the floating window, so isShow goes back to false and
        // a later destroy will clear the player.
        isShow = false;
    }


    /**
     * Wires the keyboard-height listener and every button; it is called once per activity instance
     * through listenerSet.
     */
    private void mInitListener() {
        new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                // The test compares the height with a third of itself. A height of 600 gives 600 >
                // 200, which shows the entry bar, and a height of 0 gives 0 > 0, which is false
                // and hides it.
                boolean isKeyboard = height > (height / 3);

                if (isKeyboard) {
                    zb_edt_lyout.setVisibility(View.VISIBLE);
                    // The bar slides up by the keyboard height over 150 ms, so it sits on top of
                    // the keyboard.
                    XAnimatorTool.setYidong_nosY(zb_edt_lyout, 0, -height, 150).start();
                } else {
                    //隐藏
                    zb_edt.clearFocus();
                    // The translation is reset before hiding, so the next show animates again from
                    // 0.
                    zb_edt_lyout.setTranslationY(0);
                    zb_edt_lyout.setVisibility(View.GONE);
                }
            }
        });

        // A tap on the background closes the keyboard, and the height listener then hides the
        // entry bar.
        zb_live_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //隐藏键盘
                KeyboardUtils.close(ZbLiveActivity.this);
            }
        });

        zb_edt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Blank input sends nothing but still closes the keyboard below.
                if (!TextUtils.isEmpty(zb_edt.getText())) {
                    //发送消息
                    String edtStr = String.valueOf(zb_edt.getText());
                    sendMsg = sendGroupText(edtStr);
                    zb_edt.setText("");
                }
                KeyboardUtils.close(ZbLiveActivity.this);
            }
        });

        // This text view only opens the keyboard and focuses the real EditText. IM states 35 and
        // 25 toggle its clickable flag to block it while muted.
        zb_live_edt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.open(ZbLiveActivity.this);
                zb_edt.requestFocus();
            }
        });

        zb_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        zb_live_xiaoc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Type 1 means shrink to the floating window and then leave this screen.
                openFloatWindow(1);
            }
        });


        zb_live_sp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup is created here if startLive has not built one yet.
                if (shopPop == null) {
                    shopPop = new ZbShopListPop(ZbLiveActivity.this, LiveClass.getInstance().getData());
                }
                // An empty goods list shows a toast and resets the badge to 0 instead of opening
                // the popup.
                if (shopPop.isShopNull()) {
                    ToastUtils.show("暂无直播售卖商品");
                    zb_live_sp_num.setText("0");
                    return;
                }
                shopPop.show();
            }
        });

        zb_live_fenx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The share icon is decoded by Glide at 100 px. Sharing only happens once the
                // bitmap is ready, and the room id goes into the shared page link along with the
                // room title.
                Glide.with(MyApp.getInstance())
                        .asBitmap()
                        .override(100)
                        .load(R.drawable.icon_zb_fx)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareInvoiceUtils.shareWXWeb(ZbLiveActivity.this,
                                        "YOUR_WX_APP_ID", "https://live.example/#/pages/liveBro/shareLiveBro?room_id=" + LiveClass.getInstance().getData().id,
                                        LiveClass.getInstance().getData().title, "直播专属福利，爆款优惠享不停", resource);
                            }
                        });
            }
        });
    }


    /**
     * 直播控件回调
     */
    @Override
    public void onLiveCallback(int state, Object... obj) {
        // Only state 102 changes the UI; it shows a non-dismissable popup whose button leaves the
        // room.
        switch (state) {
            case 100:
                LogUtils.e("第一次开始直播触发");
                break;
            case 101:
                LogUtils.e("后续开始直播触发");
                break;
            case 102:
                //错误处理-提示断开连接并退出
                BaseXPopup pop = new XXPopup(this, "直播间已断开连接",
                        new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                onBackPressed();
                            }
                        });
                pop.setAutoHide(false);
                pop.show();
                break;
        }
    }


    private ZbShopListPop shopPop;
    private IMMsgBean<MsgData> sendMsg;

    /**
     * im回调
     */
    @Override
    public void onIMCallback(int state, Object... obj) {
        // The login chain runs as follows: 3 logs in with the room uid and signature, 9 joins the
        // room group, and 7 fetches this user's group membership. The other states deliver
        // messages, red packets, goods and mute changes.
        switch (state) {
            case 3: {
                //登录IM
                IMXClass.getInstance().addIMLogin("" + LiveClass.getInstance().getData().uid,
                        LiveClass.getInstance().getData().im_sig);
                LogUtils.e(MsgManger.getInstance().getUserData().userId);
                break;
            }
            case 9: {
                //登录成功
                //加入群聊
                IMXClass.getInstance().addIMJoinRoom(LiveClass.getInstance().getData().im_group);

                break;
            }
            case 19: {

                // The first state 19 retries login with the app id. Any further 19 before a
                // successful join only shows a toast.
                if (!isIMCS) {
                    isIMCS = true;
                    //繁忙处理-再次执行登录
                    IMXClass.getInstance().IMOrLoagin(LiveClass.getInstance().getData().im_appid);
                } else {
                    ToastUtils.show("弹幕初始化失败,请重新发送");
                }
                break;
            }
            case 5: {
                //重复登录
                BaseXPopup popup = new XXPopup(this, "该账户在其他设备登录",
                        new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                onBackPressed();
                            }
                        });
                // Auto-hide is off, so the user must press the button, which leaves the room.
                popup.setAutoHide(false);
                popup.show();
                break;
            }
            case 7: {
                //加群成功
                //获取群成员
                isIMCS = false;
                List<String> userList = new ArrayList<>();
                userList.add("" + LiveClass.getInstance().getData().uid);
                IMXClass.getInstance().getGroupMenbear(LiveClass.getInstance().getData().im_group, userList);
                break;
            }
            case 1: {
                //发送消息回调
                IMMsgBean<MsgData> bean = (IMMsgBean<MsgData>) obj[0];
                // The echo of the user's own message replaces the nickname with the self label
                // before it is added to the message list.
                bean.data.extInfo.nickName = "我";
                view_zb_msg.addMsg(bean.data);
                break;
            }
            case 22: {
                //获取消息
                IMMsgBean<MsgData> bean = (IMMsgBean<MsgData>) obj[0];

                view_zb_msg.addMsg(bean.data);

                LogUtils.e(bean);
                break;
            }
            case 23: {
                //收到红包,正在显示红包弹窗时加入队列
                IMMsgBean<RedData> bean = (IMMsgBean<RedData>) obj[0];
                // While a red packet popup is open, new packets are queued in arrival order;
                // onCallback case 114 later shows them one at a time.
                if (pop != null && pop.isShowing()) {
                    if (redDataList == null) {
                        redDataList = new ArrayList<>();
                    }
                    redDataList.add(bean.data);
                } else {
                    pop = new ZbRedPop(this, bean.data.redPacket.live_packet_id, LiveClass.getInstance().getData().id);
                    pop.show();
                }

                LogUtils.e(bean);
                break;
            }
            case 24: {

                //人气值
                IMMsgBean<OnLine> bean = (IMMsgBean<OnLine>) obj[0];
                zb_zhub_num.setText(bean.data.online);
                // The value is written back into the shared live data so it survives a resume or a
                // return from the float.
                LiveClass.getInstance().getData().online = bean.data.online;
                break;
            }
            case 32: {
                //商品展示
                IMMsgBean<GoodsData> bean = (IMMsgBean<GoodsData>) obj[0];
                // Only status 1 is displayed. If the goods card is busy the item is queued for
                // case 115, and the list popup is refreshed for every status.
                if (bean.data.status == 1) {
                    if (view_zb_shop != null && !view_zb_shop.isShow()) {
                        view_zb_shop.setShopData(bean.data);
                    } else {
                        if (shopDataList == null) {
                            shopDataList = new ArrayList<>();
                        }
                        shopDataList.add(bean.data);
                    }
                }
                if (shopPop != null) {
                    shopPop.setUpData();
                }
                break;
            }
            case 34: {
                //领取红包成功
                IMMsgBean<QgData> bean = (IMMsgBean<QgData>) obj[0];

                MsgBean msgIn = new MsgBean();
                msgIn.msg = bean.data.grab.u_name + "  抢到红包啦！";
                msgIn.type = 2;
                // Grab notices go to the looping tip view; type 2 marks a red packet and type 1
                // marks goods.
                view_zb_tis.setMsgLooper(msgIn);
                break;
            }
            case 33: {
                //商品抢购成功
                IMMsgBean<QgData> bean = (IMMsgBean<QgData>) obj[0];
                MsgBean msgInr = new MsgBean();
                msgInr.msg = bean.data.grab.u_name + "  已抢到商品。";
                msgInr.type = 1;
                view_zb_tis.setMsgLooper(msgInr);
                break;
            }
            case 35: {

                String status = (String) obj[0];
                // The status arrives as a String. "1" mutes the entry field, and any other value,
                // null aside, unmutes it.
                switch (status) {
                    case "1"://禁言
                        zb_live_edt.setClickable(false);
                        zb_live_edt.setHint("很抱歉,您当前已被禁言");
                        break;
                    default://恢复禁言
                        zb_live_edt.setClickable(true);
                        zb_live_edt.setHint("说点什么...");
                        break;
                }
                break;
            }
            case 25: {
                IMMsgBean<LanguageData> bean = (IMMsgBean<LanguageData>) obj[0];
                // The mute change is applied only when both uids are non-zero and the target uid
                // matches this viewer; events for other users are ignored.
                if (bean != null && bean.data.user.uid != 0 && LiveClass.getInstance().getData().uid != 0) {
                    if (bean.data.user.uid == LiveClass.getInstance().getData().uid) {
                        //判断当前用户是否被禁言
                        if (bean.data.status) {
                            //禁言
                            zb_live_edt.setClickable(false);
                            zb_live_edt.setHint("很抱歉,您当前已被禁言");
                        } else {
                            //取消禁言
                            zb_live_edt.setClickable(true);
                            zb_live_edt.setHint("说点什么...");
                        }
                    }
                }


                break;
            }

        }
    }


    @Override
    public void onCallback(int type, Object... objs) {
        switch (type) {
            case 114:
                //红包弹窗
                if (!ListUtils.isEmpty(redDataList) && redDataList.size() > 0) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pop == null || !pop.isShowing()) {
                                pop = new ZbRedPop(ZbLiveActivity.this, redDataList.get(0).redPacket.live_packet_id, LiveClass.getInstance().getData().id);
                                pop.show();
                                redDataList.remove(0);
                            }
                        }
                    }, 500);

                }
                break;
            case 115:
                //显示下一个待展示商品
                if (!ListUtils.isEmpty(shopDataList) && shopDataList.size() > 0) {

                    // The next queued goods item is shown after the same 500 ms delay, only if the
                    // goods card is free, and it is dequeued only when displayed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view_zb_shop != null && !view_zb_shop.isShow()) {
                                view_zb_shop.setShopData(shopDataList.get(0));
                                shopDataList.remove(0);
                            }
                        }
                    }, 500);

                }
                break;
            case 112:
                LogUtils.e("弹窗商品列表加载回调");
                List<?> listshop = (List<?>) objs[0];
                // An empty or null list leaves the badge unchanged.
                if (!ListUtils.isEmpty(listshop)) {
                    zb_live_sp_num.setText(listshop.size() + "");
                }
                break;
            case 113:
                //打开购物车
                openFloatWindow(2);
                break;
            case 111:
                //添加购物车
                String goodsId = (String) objs[0];
                String skuId = (String) objs[1];
                String storeId = (String) objs[2];
                shopPop.addCart(storeId, LiveClass.getInstance().getData().id, goodsId, skuId);
                break;

        }
    }


    /**
     * pop is the red packet popup on screen, or the last one shown. Its isShowing state decides
     * whether new packets are queued.
     */
    private ZbRedPop pop;

    /**
     * redDataList and shopDataList are created lazily on first use and drained from index 0, so
     * items are shown in arrival order.
     */
    private List<RedData> redDataList;
    private List<GoodsData> shopDataList;


    /**
     * 打开浮窗
     * 必须 申请权限
     */
    public void openFloatWindow(final int type) {
        // If permission is already held, the float opens at once. Otherwise a dialog offers
        // settings, and cancelling or denying falls back to initOutView with the same type.
        if (canDrawOverlays()) {
            initFloatView(type);
        } else {
            DialogUI.createHint(this, "温馨提示", "该功能需要开启浮窗权限", "取消", "前往设置", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    dialog.dismiss();
                    //取消
                    initOutView(type);
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    dialog.dismiss();
                    //开启权限
                    AndPermission.with(ZbLiveActivity.this)
                            .overlay()
                            .onGranted(data -> {
                                //获取到权限
                                //显示小窗口
                                initFloatView(type);
                            })
                            .onDenied(data -> {
                                initOutView(type);
                            })
                            .start();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // The stream survives destruction only while isShow says the float owns it.
        super.onDestroy();
        if (!isShow) {
            clearAll();
        }
    }

    /**
     * Hides the float, releases the shared player, and stops the tip view's handler so no pending
     * loop touches the dead view.
     */
    private void clearAll() {
        LogUtils.e("销毁数据");
        LiveClass.getInstance().hideFloat();
        LiveClass.getInstance().clearLive();
        if (view_zb_tis != null) {
            view_zb_tis.clearHander();
        }
    }

    /**
     * 判断是否有浮窗权限
     */
    public boolean canDrawOverlays() {
        // Below API 23 there is no runtime overlay permission, so the check always passes.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    /**
     * 外部发送text
     * 回调内进行添加
     */
    public IMMsgBean sendGroupText(String msgStr) {
        // Builds a barrage message with the current user's name and id and an empty avatar, then
        // sends it to the room group. The list shows it only when IM state 1 echoes it back.
        IMMsgBean<MsgData> vm = new IMMsgBean<>();
        MsgData msg = new MsgData();
        MsgInfo info = new MsgInfo();
        msg.message = msgStr;
        info.nickName = MsgManger.getInstance().getUserData().getUserName();
        info.userID = "" + MsgManger.getInstance().getUserData().userId;
        info.avatarUrl = "";
        msg.extInfo = info;
        vm.data = msg;
        vm.businessID = "TUIBarrage";

        IMXClass.getInstance().sendGroupMsg(LiveClass.getInstance().getData().im_group, vm);
        return vm;
    }

    /**
     * 初始化浮窗
     */
    private void initFloatView(int type) {
        // isShow is set first so that the onDestroy caused by onBackPressed below keeps the player
        // running in the float.
        isShow = true;
        // The live view is detached here so that showFloat can attach it to the floating window.
        zb_live_lyout.removeAllViews();
        LiveClass.getInstance().showFloat();

        if (type == 1) {
            onBackPressed();
        }
        if (type == 2) {
            CartActivity.start(this);
        }

    }

    /**
     * 清理数据内容窗口
     */
    private void initOutView(int type) {
        // Without a float, isShow stays false, so leaving this screen makes onDestroy release the
        // player.
        isShow = false;
        if (type == 1) {
            onBackPressed();
        }
        if (type == 2) {
            CartActivity.start(this);

            // When the cart opens without a float, the IM group is cleared if room data exists;
            // otherwise the IM login is cleared.
            if (LiveClass.getInstance().getData() != null) {
                IMXClass.getInstance().IMClear(LiveClass.getInstance().getData().im_group);
            } else {
                IMXClass.getInstance().IMClearLogin();
            }
        }
    }


}
