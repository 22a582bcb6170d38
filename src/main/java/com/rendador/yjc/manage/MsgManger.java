/*
 * Process-wide holder of the unread-message count, the cart count, the cached profile and two UI
 * flags, shared through getInstance. Each refresh method is throttled by its own timestamp field:
 * messages 3 minutes, profile 10 minutes, cart 10 minutes. The message and profile timestamps are
 * set before their request goes out and reset to 0 when the request fails or returns a code other
 * than "000000", so the next call retries. Count changes are announced on the default EventBus as
 * MessageEvent(1) for the cart and MessageEvent(2) for messages, and the message total also goes
 * to the launcher badge through ShortcutBadger.
 */
package com.rendador.yjc.manage;

import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.CommitLock;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.base.UserBean;
import com.rendador.yjc.bean.base.UserData;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.bean.common.NoticeMsg;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.event.MessageEvent;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class MsgManger {
    private static final MsgManger instance = new MsgManger();
    /**
     * Millisecond timestamps of the last message, cart and profile refresh; 0 means a refresh is
     * due on the next call.
     */
    private long msgTime = 0;
    private long cartTime = 0;
    private long userTime;
    private int msgCount = 0;
    private int cartCount = 0;
    private boolean showPromotion = false;
    private boolean showGuideInMyFragment = false;
    private NoticeMsg noticeMsg;
    private UserData userData;
    /**
     * Lock taken by updateCartCount once its checks pass.
     */
    private CommitLock cartLock = new CommitLock();

    public static MsgManger getInstance() {
        return instance;
    }

    /**
     * Used when the user changes: clears the counts and throttles and removes the launcher badge.
     * resetApp instead keeps the counts and clears the two UI flags.
     */
    public void resetUser() {
        msgCount = 0;
        cartCount = 0;
        msgTime = 0;
        cartTime = 0;
        userTime = 0;

        ShortcutBadger.removeCount(MyApp.getInstance());
    }

    public void resetApp() {
        msgTime = 0;
        cartTime = 0;
        userTime = 0;
        showPromotion = false;
        showGuideInMyFragment = false;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
        EventBus.getDefault().post(new MessageEvent(1));
    }

    //++购物车
    public void addCartCount(String count) {
        // A non-numeric count such as "abc" adds 0 but still posts the event; a negative one such
        // as "-2" lowers the count.
        int add = 0;
        try {
            add = Integer.parseInt(count);
        } catch (Exception e) {
        }
        cartCount = cartCount + add;

        EventBus.getDefault().post(new MessageEvent(1));
    }

    public NoticeMsg getNoticeMsg() {
        return noticeMsg;
    }

    public UserData getUserData() {
        // Returns a fresh, unstored UserData when no profile has loaded yet, so callers need no
        // null check.
        return userData == null ? new UserData() : userData;
    }

    public boolean isShowPromotion() {
        return showPromotion;
    }

    public void setShowPromotion(boolean showPromotion) {
        this.showPromotion = showPromotion;
    }

    public boolean isShowGuideInMyFragment() {
        return showGuideInMyFragment;
    }

    public void setShowGuideInMyFragment(boolean showGuideInMyFragment) {
        this.showGuideInMyFragment = showGuideInMyFragment;
    }

    public void updateMsgCount(boolean ignore) {
        // Every message refresh also asks for a profile refresh, which has its own 10-minute
        // throttle.
        updateUserData(false, null);

        if (!MyApp.getInstance().isLogin()) {
            msgCount = 0;
            EventBus.getDefault().post(new MessageEvent(2));

            return;
        }
        // Within 3 minutes (180000 ms) of the last request nothing is sent unless ignore is true;
        // for example, a call 100 seconds later returns here.
        if (System.currentTimeMillis() - msgTime < 60 * 3 * 1000 && !ignore)
            return;

        // Set before sending, so calls made while the request is in flight are also throttled.
        msgTime = System.currentTimeMillis();
        CommonApi.buildMsgCount().submit(new RequestBack<ResponseData<NoticeMsg>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<NoticeMsg> responseData) {
                if ("000000".equals(responseData.getCode()) && responseData.getContent() != null) {
                    noticeMsg = responseData.getContent();
                    updateNsg();
                } else
                    msgTime = 0;
            }

            @Override
            public void onFailed(ERR err) {
                msgTime = 0;
            }
        });
    }

    private void updateNsg() {
        // The badge total is the sum of the three categories; for example, feedback 2, proposal 1
        // and system 3 give 6.
        msgCount = noticeMsg.getFeedback().getNumber() + noticeMsg.getProposal().getNumber() + noticeMsg.getSystem().getNumber();
        EventBus.getDefault().post(new MessageEvent(2));

        ShortcutBadger.applyCount(MyApp.getInstance(), msgCount);
    }

    /**
     * Decrements one category of the cached NoticeMsg (0 system, 1 proposal, 2 feedback), never
     * below zero; other types do nothing. msgCount and the badge keep their values until updateNsg
     * runs after the next fetch.
     */
    public void readMsg(int type) {
        if (noticeMsg == null)
            return;

        if (type == 0) {
            if (noticeMsg.getSystem().getNumber() > 0)
                noticeMsg.getSystem().setNumber(noticeMsg.getSystem().getNumber() - 1);
        } else if (type == 1) {
            if (noticeMsg.getProposal().getNumber() > 0)
                noticeMsg.getProposal().setNumber(noticeMsg.getProposal().getNumber() - 1);
        } else if (type == 2) {
            if (noticeMsg.getFeedback().getNumber() > 0)
                noticeMsg.getFeedback().setNumber(noticeMsg.getFeedback().getNumber() - 1);
        }
    }

    public void updateCartCount(boolean ignore) {
        if (!MyApp.getInstance().isLogin()) {
            cartCount = 0;
            EventBus.getDefault().post(new MessageEvent(1));

            return;
        }
        // Returns early only when ignore is true and less than 10 minutes have passed since
        // cartTime; otherwise it takes cartLock.
        if (System.currentTimeMillis() - cartTime < 60 * 10 * 1000 && ignore)
            return;
        cartLock.getCommitLock();
    }

    public void updateUserInfo() {
        // 更新用户信息
        if (!TextUtils.isEmpty(MyApp.getInstance().getUserId_2()))
            return;
        if (TextUtils.isEmpty(MyApp.getInstance().getToken()))
            return;
        CommonApi.buildUserApi(MyApp.getInstance().getToken()).submit(new RequestBack<ResponseData<UserBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<UserBean> responseData) {
                if ("000000".equals(responseData.getCode()) && responseData.getContent() != null) {
                    MyApp.getInstance().setUserId("" + responseData.getContent().getId());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Reloads the profile when a token exists and either ignore is true or more than 10 minutes
     * have passed since userTime. A "000000" response builds a new UserData from the optional
     * assets, basic-info and licence sections. The result is saved through UserTool.upUser, and
     * the raw content is passed to httpListener with code 100.
     */
    public void updateUserData(boolean ignore, OnAppListener.OnHttpListener httpListener) {
        {
            if (TextUtils.isEmpty(MyApp.getInstance().getToken()))
                return;
            if (System.currentTimeMillis() - userTime > 60 * 10 * 1000 || ignore) {
                userTime = System.currentTimeMillis();
                CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<AboutBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<AboutBean> responseData) {
                        if (responseData.getCode().equals("000000")) {
                            userData = new UserData();
                            if (responseData.getContent().getMyAssets() != null) {
                                userData.setUserId(responseData.getContent().getMyAssets().getId());
                                MyApp.getInstance().setUserId("" + userData.getUserId());
                            }

                            if (responseData.getContent().getPersonalBasicInfo() != null) {
                                // Flags coded as 1 become true; any other value, including 0,
                                // becomes false.
                                userData.setVip(responseData.getContent().getPersonalBasicInfo().getVip() == 1 ? true : false);
                                userData.setUserName(responseData.getContent().getPersonalBasicInfo().getUsername());
                                userData.setType(responseData.getContent().getPersonalBasicInfo().getType());
                                userData.setJoin(responseData.getContent().getPersonalBasicInfo().getFranchise() == 1 ? true : false);
                                userData.setMerchantName(responseData.getContent().getPersonalBasicInfo().getMerchantName());
                                userData.setInvitationCode(responseData.getContent().getPersonalBasicInfo().getInvitationCode());
                                userData.setUniqueId(responseData.getContent().getPersonalBasicInfo().getUniqueId());
                            }

                            // A null or empty licence list is stored as an empty list, so readers
                            // never see null here.
                            if (!ListUtils.isEmpty(responseData.getContent().getMyLicence()))
                                userData.setLicence(responseData.getContent().getMyLicence());
                            else
                                userData.setLicence(new ArrayList<>());
                            UserTool.upUser(userData);
                            if (httpListener != null) {
                                httpListener.onCallback(100, responseData.getContent());
                            }
                        } else {
                            userTime = 0;
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        userTime = 0;
                    }
                });
            }
        }
    }
}
