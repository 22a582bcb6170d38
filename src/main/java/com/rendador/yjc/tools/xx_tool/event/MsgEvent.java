package com.rendador.yjc.tools.xx_tool.event;

/**
 * EventBus 消息: action 区分事件, o 携带参数
 */
public class MsgEvent {

    public int action;
    public Object[] o;

    public MsgEvent(int action, Object... o) {
        this.action = action;
        this.o = o;
    }
}
