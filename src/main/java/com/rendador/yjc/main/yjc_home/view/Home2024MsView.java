/*
 * Renders the home-page flash-sale section: a styled header, a countdown and a three-column row of
 * at most three goods. The section opens the seckill list screen when its header or any item is
 * tapped. setData stores the bean and computes the offset between the server's "now" and the
 * device clock, then updateUi styles the header, fills the goods list and starts a CountTimer
 * whose ticks call updateTime. updateTime compares the bean's start and end times against the
 * offset-corrected clock to pick one of three states: not started, running or ended. The timer is
 * stopped on detach and restarted on re-attach once it exists.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CountTimer;
import com.evil.rlayout.RoundImageView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.IndexFlashSale;
import com.rendador.yjc.main.new_home.bean.SaleList;
import com.rendador.yjc.main.yjc_home.adapter.HomeMs2024Adapter;
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillActivity;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.PointClass;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Home2024MsView extends BaseXViewGroup {
    public Home2024MsView(@NonNull Context context) {
        super(context);
    }

    public Home2024MsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home2024MsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Home2024MsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private RelativeLayout ms_lyout;
    private TextView tv_msg;
    /**
     * Countdown widget; updateTime passes it a whole number of seconds, or -1 when there is no
     * list, the sale has ended or a time fails to parse.
     */
    private SeckillNewTimeView skillView;
    private RecyclerView rvGoods;
    private HomeMs2024Adapter adapter;
    private LinearLayout tv_ms_tlyout;
    private RoundImageView ms_bgimg;
    private TextView ms_title, ms_right;
    private ImageView ms_right_img;

    @Override
    protected int getLayoutId() {
        return R.layout.view_2024_home_ms;
    }

    @Override
    public void iniView() {
        super.iniView();
        ms_lyout = findViewById(R.id.ms_lyout);
        tv_ms_tlyout = findViewById(R.id.tv_ms_tlyout);
        ms_bgimg = findViewById(R.id.ms_bgimg);
        tv_msg = findViewById(R.id.tv_msg);
        ms_title = findViewById(R.id.ms_title);
        ms_right = findViewById(R.id.ms_right);
        ms_right_img = findViewById(R.id.ms_right_img);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        // Three columns matches the cap of three items applied in updateUi, so the goods always
        // fit on a single row.
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeMs2024Adapter(goods);
        rvGoods.setAdapter(adapter);
        // Hidden until setData receives a non-empty list.
        setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The header and every item lead to the same place: each click records PointClass.pointMs
        // and then opens GoodsSeckillActivity. The item position is not used.
        findViewById(R.id.ms_lyout).setOnClickListener(v -> {
            PointClass.pointMs();
            GoodsSeckillActivity.start(getContext());
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointClass.pointMs();
                GoodsSeckillActivity.start(getContext());
            }
        });
    }

    /**
     * The list instance given to the adapter in iniView; updateUi clears and refills it so the
     * adapter sees the new goods.
     */
    private List<SaleList> goods = new ArrayList<>();

    /**
     * Rejects null or empty data by hiding the section. Otherwise it stores the bean, because
     * updateTime reads it on every tick, then derives dTime before updateUi starts the timer that
     * uses it.
     */
    public void setData(IndexFlashSale flashItems) {
        if (flashItems == null || ListUtils.isEmpty(flashItems.list)) {
            setVisibility(View.GONE);
            return;
        }
        this.flashItems = flashItems;
        // Clock offset: if the server's now parses to 10,000 ms ahead of the device clock, dTime
        // is 10,000, and getCurrentTime adds that to every later reading.
        dTime = TimeTools.getStringToLong(flashItems.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        updateUi();
        setVisibility(View.VISIBLE);
    }

    /**
     * Any exception here, such as a bad colour string for Color.parseColor, hides the section via
     * the catch at the end.
     */
    public void updateUi() {
        try {
            goods.clear();
            ImgDown.loadNull(ms_bgimg, flashItems.image);
            ms_bgimg.setBackgroundColor(Color.parseColor(flashItems.getBackColor()));
            ms_title.setTextColor(Color.parseColor(flashItems.getColor()));
            ms_title.setText(flashItems.name);
            ms_right.setTextColor(Color.parseColor(flashItems.getColor()));
            tv_msg.setTextColor(Color.parseColor(flashItems.getColor()));
            Tools.setTint(getContext(), ms_right_img, R.drawable.icon_right_1, Color.parseColor(flashItems.getColor()));
            if (flashItems.list.size() > 0) {
                // Keeps only the first three items, so a list of five becomes indices 0 to 2. It
                // also replaces flashItems.list itself, so updateTime's size check sees the
                // trimmed list.
                if (flashItems.list.size() > 3) {
                    flashItems.list = flashItems.list.subList(0, 3);
                }
                goods.addAll(flashItems.list);
            }
            if (goods.size() > 0) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
            adapter.setNewData(goods);
            // Reuses one timer across repeated updateUi calls rather than creating a new one each
            // time.
            if (countTimer == null)
                countTimer = new CountTimer();
            // Started with 1000 * 60 * 60 * 4 = 14,400,000 and 200; each tick runs updateTime, and
            // the finish callback does nothing.
            countTimer.startCountTimer(1000 * 60 * 60 * 4, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Exceptions from a tick are swallowed so they never propagate out of the
                        // timer callback.
                        updateTime();
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onFinish() {

                }
            });
        } catch (Exception e) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Stays null until updateUi first runs; onAttachedToWindow and onDetachedFromWindow check this
     * before touching it.
     */
    private CountTimer countTimer;
    private IndexFlashSale flashItems;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Same pattern as the one used to parse the bean's now, so startTime, endTime and now are read
     * the same way.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * pustTime is the corrected time of the last MsgEvent(3) post; dTime is the
     * server-minus-device offset set in setData.
     */
    private long pustTime = 0, dTime = 0;

    /**
     * Picks a state from corrected time t. If t is before startTime, it counts down to the start;
     * if t is before endTime, it counts down to the end; otherwise the sale is treated as ended.
     * An empty list shows -1 and returns early.
     */
    public void updateTime() {
        if (skillView != null) {
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // Example: startTime 90,500 ms after t gives ct = 90 seconds, because integer
                // division drops the remainder.
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    //未开始
                    long ct = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(ct);
                    tv_msg.setText("即将开始");
                } else if ((simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime())) {
                    //进行中
                    long ct = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                    // Here t is at or after startTime but before endTime, so the countdown runs to
                    // endTime, again in whole seconds.
                    skillView.show(ct);
                    tv_msg.setText("本场剩余");
                } else {
                    // Ticks run repeatedly, so without this check the event would be posted on
                    // every tick after the end. The check allows one post per 60,000 ms of
                    // corrected time, and because pustTime starts at 0 the first ended tick always
                    // posts.
                    if (getCurrentTime() - pustTime > 1000 * 60) {
                        EventBus.getDefault().post(new MsgEvent(3));
                        pustTime = getCurrentTime();
                    }
                    //已结束
                    skillView.show(-1);
                    tv_msg.setText("本场已结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable start or end time leaves the countdown at -1 and does not change
                // the status text.
                skillView.show(-1);
            }
        }
    }

    /**
     * Device time shifted by dTime; for example, a device reading of 1,000,000 with dTime -2,000
     * gives 998,000.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops ticking while off-screen so updateTime no longer runs against a detached view.
        if (countTimer != null)
            countTimer.stopCountTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Restarts ticking on re-attach, but only if updateUi has already created the timer;
        // before setData nothing is started.
        if (countTimer != null)
            countTimer.startCountTimer(1000 * 60 * 60 * 4, 200, new CountTimer.TimerListener() {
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

    /**
     * Exposes the goods grid to callers.
     */
    public RecyclerView getRe() {
        return rvGoods;
    }
}
