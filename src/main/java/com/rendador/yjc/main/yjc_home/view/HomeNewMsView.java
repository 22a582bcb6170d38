/*
 * Shows the home-page flash-sale section: a tinted header, a four-column goods grid, and a
 * countdown whose title and seconds depend on the sale's start and end times. setData stores the
 * server data, derives the gap between server time and device clock, and calls updateUi, which
 * fills the grid and starts a 200 ms CountTimer whose ticks run updateTime. updateTime compares
 * the corrected clock with startTime and endTime and, once the sale has ended, posts MsgEvent(3)
 * on the EventBus at most once a minute. The timer is stopped when the view leaves the window and
 * restarted when it returns, provided updateUi has already created it.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CountTimer;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.adapter.HomeMsAdapter;
import com.rendador.yjc.main.new_home.bean.IndexFlashSale;
import com.rendador.yjc.main.new_home.bean.SaleList;
import com.rendador.yjc.module.activits.SeckillActivity;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeNewMsView extends BaseXViewGroup {
    private RecyclerView rvGoods;
    private HomeMsAdapter adapter;
    /**
     * Last data passed to setData; updateUi and updateTime both read it, so neither may run before
     * setData.
     */
    private IndexFlashSale flashItems;
    private SeckillNewTimeView skillView;
    private List<SaleList> goods = new ArrayList<>();
    private LinearLayout ms_lyout;           // 背景底图布局

    private ImageView ms_icon;              // 图标
    private ImageView img_btn_right;        // 更多箭头
    private TextView ms_txt_right;          // 更多文字
    private LinearLayout tv_ms_tlyout;       // 时间布局

    private TextView tvTitle;                   //标题
    /**
     * Server time minus device time in milliseconds, added to the device clock by getCurrentTime.
     */
    private long dTime = 0;                  // 时间差
    private CountTimer countTimer;

    /**
     * Parses startTime and endTime in the device's default time zone; strings in any other pattern
     * raise ParseException, which updateTime answers with show(-1).
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public HomeNewMsView(@NonNull Context context) {
        super(context);
    }

    public HomeNewMsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public HomeNewMsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeNewMsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        ms_lyout = findViewById(R.id.ms_lyout);
        ms_icon = findViewById(R.id.ms_icon);
        img_btn_right = findViewById(R.id.img_btn_right);
        ms_txt_right = findViewById(R.id.ms_txt_right);
        tv_ms_tlyout = findViewById(R.id.tv_ms_tlyout);
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeMsAdapter(goods);
        rvGoods.setAdapter(adapter);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The header button and every goods tap open the same SeckillActivity, without passing the
        // tapped item.
        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> SeckillActivity.start(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivity.start(getContext());
            }
        });
    }

    public void setData(IndexFlashSale flashItems) {
        this.flashItems = flashItems;
        // Example: if flashItems.now parses to 10:00:05 while the device reads 10:00:00, dTime is
        // 5000 and every later countdown is computed 5 s ahead of the device clock.
        dTime = TimeTools.getStringToLong(flashItems.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        updateUi();
        setVisibility(goods.size() > 0 ? VISIBLE : GONE);
    }

    public void updateUi() {
        // Cleared first so a repeated setData replaces the grid instead of appending to it.
        goods.clear();
        GradientDrawable gradientDrawable = (GradientDrawable) ms_lyout.getBackground();
        // The layout background must be a GradientDrawable for this cast, and the color strings
        // must be in a form Color.parseColor accepts, or it throws IllegalArgumentException.
        gradientDrawable.setColor(Color.parseColor(flashItems.backgroundColor));
        ms_txt_right.setText(flashItems.moreText);
        ms_txt_right.setTextColor(Color.parseColor(flashItems.titleColor));
        ImgDown.loadNoCache(img_btn_right, flashItems.arrowImg);
        ImgDown.loadNoCache(ms_icon, flashItems.iconImg);
        if(flashItems.list.size() > 0){
            goods.addAll(flashItems.list);
        }
        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        adapter.setNewData(goods);

        // One CountTimer is kept for the view and reused by later updateUi calls and by
        // onAttachedToWindow.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Runs for 14400000 ms (four hours) with a tick every 200 ms; each tick recomputes the
        // countdown from the clock, so the shown seconds do not depend on how many ticks have
        // passed.
        countTimer.startCountTimer(14400000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    updateTime();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void updateTime() {
        if (skillView != null) {
            // With no goods there is nothing to count down, so show(-1) is passed and the title is
            // left unchanged.
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // Example: startTime 12:00:00 and corrected now 11:58:30 gives 90000 ms / 1000 =
                // 90 seconds before start; once start has passed, the same arithmetic against
                // endTime gives the seconds left.
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    long time = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(time);
                    tvTitle.setText("即将开始");
                } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                    long time = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(time);
                    tvTitle.setText("本场剩余");
                } else {
                    // pustTime starts at 0, so the first tick after the end posts at once; later
                    // posts wait until more than 60000 ms of corrected time has passed since the
                    // last one.
                    if (getCurrentTime() - pustTime > 60000) {// 请求接口 刷新数据
                        EventBus.getDefault().post(new MsgEvent(3));
                        pustTime = getCurrentTime();
                    }
                    skillView.show(-1);
                    tvTitle.setText("本场已结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                skillView.show(-1);
            }
        }
    }

    /**
     * Corrected time of the last MsgEvent(3) post, used to space posts at least a minute apart.
     */
    private long pustTime = 0;

    public long getCurrentTime() {
        // Device clock shifted by dTime so every comparison uses server time.
        return System.currentTimeMillis() + dTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops the ticks while detached so updateTime does not keep running for a view that is
        // off screen.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Null until updateUi has run once, so attaching before any setData starts nothing.
        if (countTimer != null) {
            countTimer.startCountTimer(14400000, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        updateTime();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    public RecyclerView getRe() {
        return rvGoods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_ms;
    }
}
