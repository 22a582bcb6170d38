/*
 * Wraps the default EventBus. register and unregister check the current state first, so repeated
 * calls do nothing, and sendEvent posts a MsgEvent carrying the action and arguments.
 */
package com.rendador.yjc.tools.xx_tool.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装
 */
public class MyEvent {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(int action, Object... o) {
        EventBus.getDefault().post(new MsgEvent(action, o));
    }
}
