/*
 * Base screen for watching a live stream, combining the player, the IM group chat and the red
 * packet and red rain effects. Subclasses supply the ids of the player frame and the red rain
 * view, then call LiveInit. LiveInit moves the shared LiveClass player into that frame, starts
 * playback and creates the IM client. IM events arrive in onIMCallback, which chains login and
 * group join, turns chat, join, shopping and grab events into XMsgBean entries for receiveMsg, and
 * opens red packet or red rain popups. Red packets that arrive while one is showing are queued and
 * shown one by one on callback 114.
 */
package com.rendador.yjc.main.live_three;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.MsgInfo;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.bean.UserOut;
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
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.KeyboardUtils;

public abstract class TBaseLiveActivity extends BaseXActivity implements OnLiveListener.OnLiveViewChangeListener, OnAppListener.OnViewChangeListener, OnIMListener.OnIMStateListener, OnRedListener.OnRedMsgListener {

    private FrameLayout live_root_view;
    private boolean isIMCS;
    private PlayRedyuView live_redyu_view;
    private ZbRedPop pop;//红包弹窗
    /**
     * Holds the latest red rain data. onRedCallback writes the caught count into it before showing
     * the result popup.
     */
    private RedYuData redYuData;
    /**
     * This offset is taken once, from the first red rain message, as the current time minus its
     * sent time. It is kept while non-zero and added to every later countdown.
     */
    public int wc_time;
    /**
     * Red packets that arrived while a packet popup was showing, kept in arrival order. The list
     * is created lazily.
     */
    private List<RedData> redDataList;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The bars are configured before the base class initCreate runs.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).navigationBarColor(R.color.C7).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        isTitleVisible(false);
        isTopVisible(false);
        super.initCreate(savedInstanceState);
    }

    /**
     * Layout id of the player frame. Returning 0 makes LiveInit clear everything and leave the
     * screen.
     */
    protected abstract int LiveFrameLayout();

    protected abstract int LiveRedYuLayout();

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * 添加监听 初始化视频
     */
    public void LiveInit() {
        // Does nothing when LiveClass holds no room data.
        if (LiveClass.getInstance().getData() != null) {
            if (LiveFrameLayout() == 0) {
                clearAll();
                onBackPressed();
                return;
            }
            // Both views are looked up once and reused on later LiveInit calls. The red rain
            // listener is registered only once.
            if (live_root_view == null) {
                live_root_view = findViewById(LiveFrameLayout());
            }
            if (live_redyu_view == null) {
                live_redyu_view = findViewById(LiveRedYuLayout());
                live_redyu_view.setOnRedMsgListener(this);
            }

            live_root_view.removeAllViews();
            // The shared player view may still be inside a floating window or another screen.
            // Android refuses to add a view that already has a parent, so it is detached and the
            // float hidden before addView.
            LiveClass.getInstance().removeViewFormParent(LiveClass.getInstance().getLive());
            LiveClass.getInstance().hideFloat();
            live_root_view.addView(LiveClass.getInstance().getLive());
            LiveClass.getInstance().getLive().setOnLiveViewChangeListener(this);
            // Playback uses the FLV url from the room data.
            LiveClass.getInstance().getLive().start(LiveClass.getInstance().getData().url.play_flv);
            LiveClass.getInstance().getLive().setLiveFill(false);
            // The IM client is created last, with the room's app id. Its state events then reach
            // onIMCallback through the listener set next.
            IMXClass.getInstance().createIM(this, LiveClass.getInstance().getData().im_appid);
            IMXClass.getInstance().OnIMStateListener(this);
        }
    }




    @Override
    public void onIMCallback(int code, Object... args) {
        switch (code) {
            // Codes 3, 9 and 7 drive a chain. Code 3 logs in with the uid and signature, code 9
            // joins the room's group, and code 7 queries the group for this user.
            case 3:
                LogUtils.e("初始化连接成功");
                IMXClass.getInstance().addIMLogin("" + LiveClass.getInstance().getData().uid, LiveClass.getInstance().getData().im_sig);
                break;
            case 9:
                LogUtils.e("登录IM成功");
                IMXClass.getInstance().addIMJoinRoom(LiveClass.getInstance().getData().im_group);
                break;
            case 7:
                LogUtils.e("加入群组成功");
                isIMCS = false;
                List<String> cyrList = new ArrayList<>();
                cyrList.add(LiveClass.getInstance().getData().uid + "");

                IMXClass.getInstance().getGroupMenbear(LiveClass.getInstance().getData().im_group, cyrList);
                //加入群组成功
                break;
            case 5:
                // Tapping the popup finishes the screen. Auto-hide is turned off for it.
                BaseXPopup xPopup = new XXPopup(this, "该账户在其他设备登录", new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        finish();
                    }
                });
                xPopup.setAutoHide(false);
                xPopup.show();
                break;
            case 49:
                IMMsgBean imMsgBean = (IMMsgBean) args[0];
                XMsgBean xMsgBean = new XMsgBean();

                // A sender whose userID is live_admin shows as owner 2, and anyone else as 0.
                // sendGroupText sets that id when show_real_name is on.
                if (!TextUtils.isEmpty(((MsgData) imMsgBean.data).extInfo.userID) && ((MsgData) imMsgBean.data).extInfo.userID.equals("live_admin")) {
                    xMsgBean.owner = 2;
                } else {
                    xMsgBean.owner = 0;
                }
                xMsgBean.type = 4;
                xMsgBean.nick_name = ((MsgData) imMsgBean.data).extInfo.nickName;
                xMsgBean.real_name = ((MsgData) imMsgBean.data).extInfo.realName;
                xMsgBean.msg = ((MsgData) imMsgBean.data).message;
                receiveMsg(xMsgBean);
                //加入房间消息
                break;
            case 22:
                IMMsgBean imText = (IMMsgBean) args[0];
                XMsgBean xText = new XMsgBean();

                if (!TextUtils.isEmpty(((MsgData) imText.data).extInfo.userID) && ((MsgData) imText.data).extInfo.userID.equals("live_admin")) {
                    xText.owner = 2;
                } else {
                    xText.owner = 0;
                }
                xText.type = 0;
                xText.nick_name = ((MsgData) imText.data).extInfo.nickName;
                xText.real_name = ((MsgData) imText.data).extInfo.realName;
                xText.msg = ((MsgData) imText.data).message;
                receiveMsg(xText);


                //文本消息
                break;
            case 1:
                IMMsgBean sendMsg = (IMMsgBean) args[0];
                ((MsgData) sendMsg.data).extInfo.nickName= "我";

                XMsgBean xSendMsg = new XMsgBean();
                xSendMsg.type=0;
                // Own messages show as owner 2 when real names are shown, which matches how other
                // viewers see them through live_admin. Otherwise they show as owner 1.
                if(LiveClass.getInstance().getData().show_real_name){
                    xSendMsg.owner = 2;
                }else {
                    xSendMsg.owner = 1;
                }
                xSendMsg.nick_name = "我";
                xSendMsg.real_name = "我";

                xSendMsg.msg = ((MsgData)sendMsg.data).message;
                receiveMsg(xSendMsg);

                //发送消息
                break;
            case 38:


                IMMsgBean shopMsg = (IMMsgBean) args[0];
                XMsgBean xShopMsg = new XMsgBean();
                xShopMsg.type=3;
                xShopMsg.owner = 0;
                // Shopping events carry a UserOut payload rather than MsgData.
                xShopMsg.real_name = ((UserOut) shopMsg.data).real_name;
                xShopMsg.nick_name = ((UserOut) shopMsg.data).nickname;

                xShopMsg.msg = ((UserOut)shopMsg.data).text;
                receiveMsg(xShopMsg);
                //购物信息
                break;
            case 37:

                // New rain messages are ignored while a red rain is already running.
                if(live_redyu_view.getRedView().getIsShow()){
                    return;
                }
                KeyboardUtils.close(this);
                //红雨信息
                IMMsgBean redyuMsg = (IMMsgBean) args[0];
                redYuData = (RedYuData) redyuMsg.data;
                // Example: a message time of 1000 with the current time at 1003 gives wc_time 3.
                // Later messages reuse that 3.
                if(wc_time==0) {
                    wc_time = (int) (TimeTools.getCurTimem()-Long.parseLong(redYuData.time));
                }
                redYuStart(redYuData);

                break;
            case 23:
                IMMsgBean redMsg = (IMMsgBean) args[0];
             // While a packet popup is open, new packets are queued. Otherwise the keyboard is
             // closed and a popup opens for this packet in the current room.
             if(pop!=null&&pop.isShowing() ){
                 if(redDataList==null){
                     redDataList = new ArrayList<>();
                 }
                 redDataList.add((RedData) redMsg.data);
             }else {
                 KeyboardUtils.close(this);
                 pop = new ZbRedPop(this, ((RedData)redMsg.data).redPacket.live_packet_id, LiveClass.getInstance().getData().id);
                 pop.show();
             }
                //红包信息
                break;
            case 34:
                // Grab events of code 34 build type 2 entries with the names only. Code 33 below
                // builds type 1 entries and adds the goods name.
                IMMsgBean jdjc_msg = (IMMsgBean) args[0];
                XMsgBean xjdjcMsg = new XMsgBean();
                xjdjcMsg.type=2;
                xjdjcMsg.owner = 0;
                xjdjcMsg.real_name = ((QgData) jdjc_msg.data).grab.u_name;
                xjdjcMsg.nick_name = ((QgData) jdjc_msg.data).grab.user_nickname;
                receiveMsg(xjdjcMsg);
                break;
            case 33:
                IMMsgBean jdjc_cz_msg = (IMMsgBean) args[0];
                XMsgBean xjdjcCzMsg = new XMsgBean();
                xjdjcCzMsg.type=1;
                xjdjcCzMsg.owner = 0;
                xjdjcCzMsg.real_name = ((QgData) jdjc_cz_msg.data).grab.u_name;
                xjdjcCzMsg.nick_name = ((QgData) jdjc_cz_msg.data).grab.user_nickname;
                xjdjcCzMsg.goods_name = ((QgData) jdjc_cz_msg.data).grab.goods_name;
                receiveMsg(xjdjcCzMsg);
                break;
        }
    }

    public void receiveMsg(XMsgBean xMsgBean) {
        // Entries go to the shared LiveClass message store. The method is public and not final, so
        // subclasses may override it.
        LiveClass.getInstance().addMsg(xMsgBean);
    }

    @Override
    public void onRedCallback(int code, Object... args) {
        // Code 101 carries the caught count in args[0]. The result popup opens only for a count
        // above 0, and nothing happens before any red rain data has arrived.
        if (code == 101) {
            if (redYuData == null) {
                return;
            }
            redYuData.redRain.count = (Integer) args[0];
            if (redYuData.redRain.count > 0) {
                new PlayRedPop(this, redYuData, LiveClass.getInstance().getData().id).show();
            }
        }
    }


    @Override
    public void onCallback(int code, Object... args) {

        switch (code) {
            case 114:
                // After 500 ms, if no packet popup is showing, the oldest queued packet is shown
                // and removed. If one is still showing, the queue is left as it is until the next
                // 114.
                if (!ListUtils.isEmpty(redDataList)&&redDataList.size()>0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(pop==null||!pop.isShowing()){
                                pop = new ZbRedPop(TBaseLiveActivity.this, redDataList.get(0).redPacket.live_packet_id, LiveClass.getInstance().getData().id);
                                pop.show();
                                redDataList.remove(0);
                            }

                        }
                    }, 500);
                }
                break;
        }
    }

    private void redYuStart(RedYuData data) {
        if (data == null) {
            return;
        }
        // Skipped when getIsRunInBack reports true.
        if (!getIsRunInBack()) {
            // fc_time is the send time minus now. Continuing the example, time 1000 and now 1003
            // give fc_time -3. With wc_time 3 and redRain.time 10, the countdown is 10. The rain
            // starts only when this sum is above 2. Long.parseLong throws if time is not numeric.
            int fc_time = (int) (Long.parseLong(data.time) - TimeTools.getCurTimem());
            if (data.redRain.time + fc_time+ wc_time > 2) {
                live_redyu_view.getRedView().prepare();
                live_redyu_view.getRedView().startRedTime(data.redRain.time + fc_time+wc_time);
            }
        }
    }
    /**
     * Starts a rain with a fixed countdown of 10 and no message data.
     */
    public void redYuStart() {
        live_redyu_view.getRedView().prepare();
        live_redyu_view.getRedView().startRedTime(10);
    }

    /**
     * Builds a barrage message carrying the user's real and nick names, sends it to the room group
     * and returns the bean to the caller.
     */
    public IMMsgBean sendGroupText(String textMsg){
        IMMsgBean imMsgBean = new IMMsgBean();
        MsgData msgData = new MsgData();
        MsgInfo msgInfo = new MsgInfo();
        msgData.message = textMsg;
        msgInfo.realName =LiveClass.getInstance().getData().real_name;
        msgInfo.nickName =LiveClass.getInstance().getData().user_nickname;
        // With show_real_name on, the sender id is live_admin, so receivers mark the message as
        // owner 2. Otherwise the id is the uid as text.
        if(LiveClass.getInstance().getData().show_real_name){
            msgInfo.userID = "live_admin";
        }else {
            msgInfo.userID =LiveClass.getInstance().getData().uid+"";
        }
        msgInfo.avatarUrl="";
        msgData.extInfo = msgInfo;
        imMsgBean.data = msgData;
        imMsgBean.businessID = "TUIBarrage";
        IMXClass.getInstance().sendGroupMsg(LiveClass.getInstance().getData().im_group,imMsgBean);
        return imMsgBean;
    }
    /**
     * Same shape as sendGroupText, but with a fixed text, the liveShopping business id and no
     * avatar set. The sent bean is logged and returned.
     */
    public IMMsgBean sendGroupShoping(){
        IMMsgBean imMsgBean = new IMMsgBean();
        MsgData msgData = new MsgData();
        MsgInfo msgInfo = new MsgInfo();
        msgData.message ="正在购买";
        msgInfo.realName =LiveClass.getInstance().getData().real_name;
        msgInfo.nickName =LiveClass.getInstance().getData().user_nickname;
        if(LiveClass.getInstance().getData().show_real_name){
            msgInfo.userID = "live_admin";
        }else {
            msgInfo.userID =LiveClass.getInstance().getData().uid+"";
        }
        msgData.extInfo = msgInfo;
        imMsgBean.data = msgData;
        imMsgBean.businessID = "liveShopping";
        IMXClass.getInstance().sendGroupMsg(LiveClass.getInstance().getData().im_group,imMsgBean);
        LogUtils.e(imMsgBean);
        return imMsgBean;
    }

    public void clearAll() {
        LogUtils.e("销毁数据");
        // The floating window is closed first, then the shared live state is cleared.
        LiveClass.getInstance().hideFloat();//关闭小窗
        LiveClass.getInstance().clearLive();

    }

}
