/*
 * Base screen for watching a live stream, which subclasses extend by supplying two layout ids.
 * During creation it hides the system bars and moves the shared player view held by the LiveClass
 * singleton into the subclass's frame. It then starts playback and opens the IM connection. IM
 * callbacks run the login chain in order: connection ready (3), logged in (9), then joined the
 * group (7). Chat, purchase and red-packet notices go both to the danmaku view and to
 * LiveClass.addMsg. Red-packet popups are queued while one is showing. Red-rain timing depends on
 * the stored redYuData and the clock offset wc_time, and pauses or resumes with the background
 * state.
 */
package com.rendador.yjc.main.live_hv.hv_play.scene_play;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.toast.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.MsgInfo;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.tools.OnIMListener;
import com.gardevan.live.tools.OnLiveListener;
import com.gardevan.live.tools.OnRedListener;
import com.gardevan.live.view.red_rain.PlayRedyuView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.live.view.pop.ZbRedPop;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.main.live_hv.pop.PlayRedPop;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.KeyboardUtils;

public abstract class BaseLiveActivity extends BaseXActivity implements OnLiveListener.OnLiveViewChangeListener, OnAppListener.OnViewChangeListener, OnIMListener.OnIMStateListener, OnRedListener.OnRedMsgListener {

    private FrameLayout live_root_view;
    private PlayRedyuView live_redyu_view;

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        //隐藏状态栏
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.C7)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        isTitleVisible(false);
        isTopVisible(false);
        // LiveInit runs before super.initCreate, so the player is attached and started before the
        // base class finishes its own setup.
        LiveInit();
        super.initCreate(savedInstanceState);

    }

    /**
     * Does nothing when LiveClass has no stream data. A zero frame id from the subclass clears
     * everything and leaves the screen. Both views are looked up only once and cached, so calling
     * this again just re-attaches and restarts the shared player.
     */
    public void LiveInit() {
        if (LiveClass.getInstance().getData() == null) {
            return;
        }
        if (LiveFrameLayout() == 0) {
            clearAll();
            onBackPressed();
            return;
        }
        if (live_root_view == null) {
            live_root_view = findViewById(LiveFrameLayout());
        }
        if (live_redyu_view == null) {
            live_redyu_view = findViewById(LiveRedYuLayout());
            live_redyu_view.setOnRedMsgListener(this);
        }

        // The player may still belong to another parent, such as the floating window. Android's
        // addView throws IllegalStateException for a view that already has a parent, so both the
        // frame and the old parent are emptied first.
        live_root_view.removeAllViews();
        LiveClass.getInstance().removeViewFormParent(LiveClass.getInstance().getLive());
        LiveClass.getInstance().getLive().setOnLiveViewChangeListener(this);
        LiveClass.getInstance().hideFloat();

        live_root_view.addView(LiveClass.getInstance().getLive());
        LiveClass.getInstance().getLive().start(LiveClass.getInstance().getData().url.play_flv);
        IMXClass.getInstance().createIM(BaseLiveActivity.this, LiveClass.getInstance().getData().im_appid);
        IMXClass.getInstance().OnIMStateListener(this);
        LiveClass.getInstance().getLive().getDanmkView().setUpateRate(this);
    }


    /**
     * Key 114 drains the red-packet queue filled by IM key 23. After 0.5 s the first queued packet
     * is shown, but only if no popup is open, and only then is it removed. For example, with two
     * queued, one shows and the other waits for the next 114.
     */
    @Override
    public void onCallback(int key, Object... args) {
        switch (key) {
            case 114:
                if (ListUtils.isEmpty(redDataList))
                    return;
                if (redDataList.size() > 0) {
                    new Handler().postDelayed(new Runnable() {//0.5s之后显示下一个红包
                        @Override
                        public void run() {
                            if (pop == null || !pop.isShowing()) {
                                pop = new ZbRedPop(BaseLiveActivity.this, redDataList.get(0).redPacket.live_packet_id, LiveClass.getInstance().getData().id);
                                pop.show();
                                redDataList.remove(0);
                            }
                        }
                    }, 500);
                }
                break;
        }
    }

    @Override
    public void isRunInBackground(boolean isBack) {
        super.isRunInBackground(isBack);
        if (isBack) {//进入后台，管理所有进入后台后所有的该管理的数据
            if (live_redyu_view != null) {
                live_redyu_view.getRedView().quit_imm();
            }
        } else {
            redYuStart(redYuData);
        }
    }


    /**
     * Holds the latest red-rain message. It is written by IM key 37 and its count is updated by
     * red callback 101.
     */
    private RedYuData redYuData;//红雨的数据接口
    private List<RedData> redDataList;
    private ZbRedPop pop;//抢打赏红包对话框

    /**
     * Set on the first key-19 failure so only one IM re-login is tried. It is cleared again when
     * the group join succeeds (key 7). A second failure before that shows a toast asking the user
     * to resend.
     */
    private boolean isIMCS;//是否已重新登录过IM
    @Override
    public void onIMCallback(int key, Object... args) {
        switch (key) {
            // Connection initialised: logs in with the stream data's uid and signature, which
            // leads to key 9.
            case 3:
                LogUtils.e("初始化连接成功");
                IMXClass.getInstance().addIMLogin(LiveClass.getInstance().getData().uid + "", LiveClass.getInstance().getData().im_sig);
                LogUtils.e(MsgManger.getInstance().getUserData().userId);
                break;
            // Logged in: joins the stream's IM group, which leads to key 7.
            case 9://网络状态已登录
                LogUtils.e("登录IM成功");
                IMXClass.getInstance().addIMJoinRoom(LiveClass.getInstance().getData().im_group);
                break;

            case 7://加入群组聊天成功
                LogUtils.e("加入群组成功");
                isIMCS = false;
                // Asks for group member info for the user's own uid only.
                List<String> userIds = new ArrayList<>();
                userIds.add(LiveClass.getInstance().getData().uid + "");
                IMXClass.getInstance().getGroupMenbear(LiveClass.getInstance().getData().im_group, userIds);
                break;
            // Echo of the user's own message. The nickname is overwritten and owner is 1, so it
            // shows as the user's own line.
            case 1://发送成功并且收到
                IMMsgBean<MsgData> msgData = (IMMsgBean<MsgData>) args[0];
                msgData.data.extInfo.nickName="我";
                LiveClass.getInstance().getLive().getDanmkView().addDamu(msgData.data.message, true);
                XMsgBean msgBean1 = new XMsgBean();
                msgBean1.type = 0;
                msgBean1.owner = 1;//0 观众 1.我 2.主播
                msgBean1.nick_name = "我";
                msgBean1.real_name = "我";
                msgBean1.msg = msgData.data.message;
                receiveMsg(msgBean1);
                break;
            case 22://收到消息
                IMMsgBean<MsgData> msgData1 = (IMMsgBean<MsgData>) args[0];
                LiveClass.getInstance().getLive().getDanmkView().addDamu(msgData1.data.message, true);
                XMsgBean msgBean = new XMsgBean();
                // Only a sender id equal to "live_admin" is marked as host (owner 2). Any other
                // sender, including an empty id, counts as a viewer.
                if (!TextUtils.isEmpty(msgData1.data.extInfo.userID) && msgData1.data.extInfo.userID.equals("live_admin")) {
                    msgBean.owner = 2;
                } else {
                    msgBean.owner = 0;//0 观众 1.我 2.主播
                }
                msgBean.type = 0;
                msgBean.real_name = msgData1.data.extInfo.realName;
                msgBean.nick_name = msgData1.data.extInfo.nickName;
                msgBean.msg = msgData1.data.message;
                receiveMsg(msgBean);
                break;

            case 19:
                if (!isIMCS) {
                    isIMCS = true;
                    IMXClass.getInstance().IMOrLoagin(LiveClass.getInstance().getData().im_appid);
                } else {
                    ToastUtils.show("弹幕初始化失败,请重新发送");
                }
                break;
            case 5:
                final BaseXPopup popupwindows = new XXPopup(this, "该账户在其他设备登录", new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onBackPressed();
                    }
                });
                // Auto-hide is turned off, so the popup stays until tapped, and the tap leaves the
                // screen.
                popupwindows.setAutoHide(false);
                popupwindows.show();
                break;

            case 37://红包雨
                // A rain message that arrives while rain is already falling is dropped entirely,
                // and redYuData is not replaced.
                if (live_redyu_view.getRedView().getIsShow())//如果正在出雨就直接返回
                    return;
                KeyboardUtils.close(this);
                redYuData = (RedYuData) ((IMMsgBean) args[0]).data;
                // The offset is local time minus the server's send time. Because 0 is the "unset"
                // marker, an offset that works out to exactly 0 is computed again on the next rain
                // message.
                if (wc_time == 0) {//只执行一遍
                    wc_time = (int) (TimeTools.getCurTimem() - Long.parseLong(redYuData.time));//计算网络误差
                }
                redYuStart(redYuData);
                break;

            case 23://抢打赏红包（直播间）
                // While a popup is open, new packets are queued in a list created on first use.
                // Otherwise the packet is shown at once.
                if (pop != null && pop.isShowing()) {
                    if (redDataList == null) {
                        redDataList = new ArrayList<>();
                    }
                    redDataList.add((RedData) ((IMMsgBean) args[0]).data);
                } else {
                    KeyboardUtils.close(this);
                    RedData redData = (RedData) ((IMMsgBean) args[0]).data;
                    pop = new ZbRedPop(this, redData.redPacket.live_packet_id, LiveClass.getInstance().getData().id);
                    pop.show();
                }
                break;
            case 33://收到购买提示
                IMMsgBean giftbean = (IMMsgBean) args[0];
                LiveClass.getInstance().getLive().getDanmkView().addBuyHint(((QgData) giftbean.data).grab.u_name, ((QgData) giftbean.data).grab.goods_name);
                XMsgBean msg = new XMsgBean();
                // Type 1 marks a purchase notice and carries the goods name. Type 2 below marks a
                // red-packet grab notice.
                msg.type = 1;
                msg.owner = 0;
                msg.real_name = ((QgData) giftbean.data).grab.u_name;
                msg.nick_name = ((QgData) giftbean.data).grab.u_name;
                msg.goods_name = ((QgData) giftbean.data).grab.goods_name;
                receiveMsg(msg);
                break;
            case 34:
                IMMsgBean giftbean1 = (IMMsgBean) args[0];
                LiveClass.getInstance().getLive().getDanmkView().addRed(((QgData) giftbean1.data).grab.u_name);
                XMsgBean red = new XMsgBean();
                red.type = 2;
                red.owner = 0;
                red.real_name = ((QgData) giftbean1.data).grab.u_name;
                red.nick_name = ((QgData) giftbean1.data).grab.u_name;
                receiveMsg(red);
                break;
        }
    }

    //弹幕消息
    public void receiveMsg(XMsgBean msgbean) {//统一处理送礼数据和消息
        LiveClass.getInstance().addMsg(msgbean);
    }

    /**
     * Builds a barrage message stamped with the current user's name and id and an empty avatar,
     * then sends it to the stream's group. The same bean is returned to the caller.
     */
    public IMMsgBean sendGroupText(String text) {
        IMMsgBean<MsgData> send = new IMMsgBean<>();
        MsgData data = new MsgData();

        MsgInfo extInfo = new MsgInfo();
        data.message = text;
        extInfo.nickName = MsgManger.getInstance().getUserData().getUserName();
        extInfo.userID = MsgManger.getInstance().getUserData().userId + "";
        extInfo.avatarUrl = "";
        data.extInfo = extInfo;
        send.data = data;
        send.businessID = "TUIBarrage";
        IMXClass.getInstance().sendGroupMsg(LiveClass.getInstance().getData().im_group, send);
        return send;
    }

    /**
     * Chooses the open or closed danmaku icon from the player's current danmaku flag.
     */
    public void syncDanmkStatus(ImageView ivDm) {
        if (LiveClass.getInstance().getLive().IsShowDanmak()) {
            ivDm.setImageResource(R.drawable.icon_live_play_dm_open);
        } else {
            ivDm.setImageResource(R.drawable.icon_live_play_dm_close);
        }
    }

    /**
     * 弹幕显示状态管理
     */
    public void DanmkStatus(ImageView imageView) {
        syncDanmkStatus(imageView);
        // Each tap flips the player's danmaku flag and then re-reads it, so the icon always
        // follows the player's state rather than a local copy.
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LiveClass.getInstance().getLive().SwitchDanmak();
                syncDanmkStatus(imageView);
            }
        });
    }

    /**
     * The view is visible only while LiveClass reports FM mode and is GONE otherwise.
     */
    public void syncFMStatus(ImageView view) {
        if (LiveClass.getInstance().isFM()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the id of the frame that hosts the player. Returning 0 makes LiveInit clear the data
     * and leave.
     */
    protected abstract int LiveFrameLayout();

    /**
     * Returns the id of the red-rain view. Its listener callbacks arrive in onRedCallback.
     */
    protected abstract int LiveRedYuLayout();

    @Override
    public void onRedCallback(int key, Object... args) {
        switch (key) {
            // args[0] is the number of packets caught, stored into redYuData. The result popup
            // opens only when that count is positive.
            case 101:
                redYuData.redRain.count = (int) args[0];
                if (redYuData.redRain.count > 0) {
                    new PlayRedPop(this, redYuData,LiveClass.getInstance().getData().id).show();//红包弹窗弹出
                }
                break;
        }
    }

    /**
     * 红雨开始
     * <p>
     * 不在后台时，根据红雨开始时间、当前时间和网络误差计算剩余时间，剩余时间大于2秒才启动红雨
     */
    private void redYuStart(RedYuData data) {
        if (data == null)
            return;
        if (!getIsRunInBack()) {
            // Remaining time is the rain length plus (start time minus now) plus wc_time. For
            // example, a length of 30, a start at 100, now at 110 and an offset of 5 give 30 - 10
            // + 5 = 25. That is above 2, so the rain starts with 25. If the result is 2 or less,
            // nothing starts.
            int times = (int) (Long.parseLong(data.time) - TimeTools.getCurTimem());//计算从下雨开始到现在时间走过了多长时间
            if (data.redRain.time + times + wc_time > 2) {
                live_redyu_view.getRedView().prepare();
                live_redyu_view.getRedView().startRedTime(data.redRain.time + times + wc_time);
            }
        }
    }


    /**
     * Clock offset between this device and the server's rain timestamps. It is set once by the
     * first rain message and then added to every remaining-time calculation.
     */
    public int wc_time;

    /**
     * Hides the floating player, clears LiveClass's stream state and stops the rain view if it was
     * ever created.
     */
    public void clearAll() {//操作缓存信息清理
        LogUtils.e("销毁数据");
        LiveClass.getInstance().hideFloat();
        LiveClass.getInstance().clearLive();
        if (live_redyu_view != null) live_redyu_view.getRedView().quit2();
    }



}
