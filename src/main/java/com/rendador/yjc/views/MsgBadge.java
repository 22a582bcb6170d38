/*
 * Draws the unread message count on a target view, reading the count from MsgManger when the badge
 * is made and again on each MessageEvent with code 2. The constructor registers with EventBus, so
 * the owner must call unRegister when it goes away, or the bus keeps holding this object.
 */
package com.rendador.yjc.views;

import android.content.Context;
import android.view.View;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.rendador.yjc.event.MessageEvent;
import com.rendador.yjc.manage.MsgManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息按钮上的未读数角标: 创建时显示当前数量, 消息数量变化 (MessageEvent 2) 时刷新
 * 页面销毁时需调用 unRegister
 */
public class MsgBadge {

    private final Badge badge;

    public MsgBadge(Context context, View target) {
        badge = new QBadgeView(context)
                .bindTarget(target)
                .setBadgeTextSize(9, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
        update();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so update can change the badge view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 2) {
            update();
        }
    }

    private void update() {
        int count = MsgManger.getInstance().getMsgCount();
        // A count of 0 or below hides the badge instead of showing a number.
        if (count > 0) {
            badge.setBadgeNumber(count);
        } else {
            badge.hide(false);
        }
    }

    public void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
