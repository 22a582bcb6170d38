/*
 * Shows one promotion card from a TalkCoupon. setData stores the coupon and fills the card's short
 * title, title and image. A later tap on the card reads that stored coupon to open its url through
 * SkipTools, so a tap before any setData call does nothing. Both paths catch and log any exception
 * instead of passing it on.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.talks_ai.bean.TalkCoupon;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 促销活动
 */
public class TalkPromView extends BaseXViewGroup {
    private LinearLayout mtalk_prom_lyout;
    private TextView mtalk_prom_title;
    private TextView mtalk_prom_name;
    private ImageView mtalk_prom_img;

    /**
     * Last coupon passed to setData. The click listener reads it, and it stays null until setData
     * is called.
     */
    private TalkCoupon talkCoupon;

    public TalkPromView(@NonNull Context context) {
        super(context);
    }

    public TalkPromView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkPromView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkPromView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_prom;
    }

    @Override
    public void iniView() {
        super.iniView();
        mtalk_prom_lyout = findViewById(R.id.mtalk_prom_lyout);
        mtalk_prom_title = findViewById(R.id.mtalk_prom_title);
        mtalk_prom_name = findViewById(R.id.mtalk_prom_name);
        mtalk_prom_img = findViewById(R.id.mtalk_prom_img);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Uses mtalk_prom_lyout, so initListener needs iniView to have found it first, or this
        // call throws on a null view.
        mtalk_prom_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                try {
                    // TextUtils.isEmpty treats a null url and an empty url alike, so either one
                    // skips the jump.
                    if (talkCoupon != null && !TextUtils.isEmpty(talkCoupon.url)) {
                        SkipTools.skipNotif(getContext(), 5, talkCoupon.url);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    public void setData(TalkCoupon talkCoupon) {
        try {
            // The field is assigned before any text is set. If a null coupon makes the next line
            // throw, the field still holds that null and the card stays unclickable.
            this.talkCoupon = talkCoupon;
            mtalk_prom_title.setText(talkCoupon.short_title);
            mtalk_prom_name.setText(talkCoupon.title);
            ImgDown.loadNull(mtalk_prom_img, talkCoupon.image);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
