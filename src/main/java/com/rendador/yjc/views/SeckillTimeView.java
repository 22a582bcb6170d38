/*
 * Only passes the XML constructor on to SeckillNewTimeView, so the whole countdown display comes
 * from that class.
 */
package com.rendador.yjc.views;

import android.content.Context;
import android.util.AttributeSet;

import com.rendador.yjc.main.yjc_home.view.SeckillNewTimeView;

/**
 * 秒杀倒计时显示 (时:分:秒), show 传入剩余秒数, 小于 0 显示 00:00:00
 */
public class SeckillTimeView extends SeckillNewTimeView {

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
