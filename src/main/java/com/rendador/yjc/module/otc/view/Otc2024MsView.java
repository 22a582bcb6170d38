/*
 * Flash-sale card that shows up to three SaleList goods in a three-column grid, styled from an
 * IndexFlashSale, with a countdown refreshed every 200 ms by a CountTimer. setData records dTime,
 * the gap between the server's "now" and the device clock, so that getCurrentTime tracks server
 * time. updateUi fills the grid, applies colours and starts the timer. Each tick calls updateTime,
 * which picks before-start, running or ended and shows the seconds left. The timer stops when the
 * view is detached and restarts on reattach once it exists.
 */
package com.rendador.yjc.module.otc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rendador.yjc.main.yjc_home.view.SeckillNewTimeView;
import com.rendador.yjc.module.otc.OtcSeckillActivity;
import com.rendador.yjc.module.otc.adapter.HomeOtcMs2024Adapter;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Otc2024MsView extends BaseXViewGroup {
    private CountTimer countTimer;
    private RoundImageView ms_bgimg;
    private TextView tv_msg;
    private RecyclerView rvGoods;
    private TextView ms_title;
    private TextView ms_right;
    private ImageView ms_right_img;
    private IndexFlashSale flashItems;
    private LinearLayout tv_ms_tlyout;
    private HomeOtcMs2024Adapter adapter;
    /**
     * One list instance owned by the view. It is cleared and refilled on each updateUi and passed
     * to the adapter each time.
     */
    private List<SaleList> goods = new ArrayList<>();
    private SeckillNewTimeView skillView;

    public Otc2024MsView(@NonNull Context context) {super(context);}

    public Otc2024MsView(@NonNull Context context, AttributeSet attrs) {super(context, attrs);}

    public Otc2024MsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Otc2024MsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {super(context, attrs, defStyleAttr, defStyleRes);}

    @Override
    public void iniView() {
        super.iniView();
        tv_ms_tlyout = findViewById(R.id.tv_ms_tlyout);
        ms_bgimg=findViewById(R.id.ms_bgimg);
        tv_msg = findViewById(R.id.tv_msg);
        ms_title = findViewById(R.id.ms_title);
        ms_right =findViewById(R.id.ms_right);
        ms_right_img = findViewById(R.id.ms_right_img);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        // The adapter is created here, so initListener, which registers on it, needs iniView to
        // have run first.
        adapter = new HomeOtcMs2024Adapter(goods);
        rvGoods.setAdapter(adapter);
        setVisibility(GONE);

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.ms_lyout).setOnClickListener(view -> {
            OtcSeckillActivity.start(getContext());
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtcSeckillActivity.start(getContext());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_2024_otc_ms;
    }


    public void setData(IndexFlashSale itemList) {
        if(itemList==null||ListUtils.isEmpty(itemList.list)){
            setVisibility(GONE);
            return;
        }
        flashItems=itemList;
        // Example: server now 10:00:05 and device clock 10:00:00 give dTime = +5000 ms, which
        // getCurrentTime adds to every later reading.
        dTime= TimeTools.getStringToLong(itemList.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        updateUi();
        setVisibility(VISIBLE);
    }
    public  void updateUi(){
        try {
            goods.clear();
            ms_title.setText(flashItems.name);
            ImgDown.loadNull(ms_bgimg,flashItems.image);
            ms_title.setTextColor(Color.parseColor(flashItems.getColor()));
            ms_right.setTextColor(Color.parseColor(flashItems.getColor()));
            tv_msg.setTextColor(Color.parseColor(flashItems.getColor()));
            Tools.setTint(getContext(),ms_right_img,R.drawable.icon_right_1,Color.parseColor(flashItems.getColor()));
            ms_bgimg.setBackgroundColor(Color.parseColor(flashItems.getBackColor()));
            // Trimming assigns the three-item subList back to flashItems.list, so the stored bean
            // itself holds only those three afterwards.
            if (flashItems.list.size() > 0) {
                if(flashItems.list.size()>3){
                    flashItems.list=flashItems.list.subList(0,3);
                }
                goods.addAll(flashItems.list);
            }
            if (goods.size() > 0) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
            adapter.setNewData(goods);
            // One CountTimer is reused across calls. Each updateUi restarts it for 4*60*60*1000 =
            // 14 400 000 ms (four hours) with 200 ms ticks.
            if (countTimer == null) {countTimer = new CountTimer();}
            countTimer.startCountTimer(4 * 60 * 60 * 1000, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long time) {try {updateTime();} catch (Exception e) {}}
                @Override
                public void onFinish() {}
            });
        }catch (Exception e){
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {super.onDraw(canvas);}

    public void updateTime() {
        if (skillView != null) {
            // With no goods, the countdown shows -1 and the label is not changed.
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // Example: start 12:00:00 against a current server time of 11:59:30 gives t = 30
                // seconds until start.
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    long t = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(t);
                    tv_msg.setText("即将开始");
                } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                    long t = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(t);
                    tv_msg.setText("本场剩余");
                } else {
                    // pustTime starts at 0, so the first tick after the end posts MsgEvent(3) at
                    // once. After that, a post happens at most once per 60 000 ms instead of on
                    // every 200 ms tick.
                    if(getCurrentTime()-pustTime>60000){
                        EventBus.getDefault().post(new MsgEvent(3));
                        pustTime=getCurrentTime();
                    }
                    skillView.show(-1);
                    tv_msg.setText("本场已结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                skillView.show(-1);
            }
        }
    }
    /**
     * The time of the last MsgEvent post, measured on the getCurrentTime clock.
     */
    private long pustTime;
    private long dTime = 0;
    /**
     * Uses the same pattern that setData passes to TimeTools, so that server "now" and the session
     * times are read alike.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Device time shifted by the server offset that setData measured; it stays 0 until setData
     * runs.
     */
    public long getCurrentTime() {return System.currentTimeMillis() + dTime;}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops the ticks while the view is off screen.
        if (countTimer != null) {countTimer.stopCountTimer();}
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Restarts only if updateUi has already created the timer; before the first setData there
        // is nothing to tick.
        if(countTimer != null){
            countTimer.startCountTimer(4 * 60 * 60 * 1000, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long time) {try {updateTime();} catch (Exception e) {}}
                @Override
                public void onFinish() {}
            });
        }
    }

    public RecyclerView getRe() {return rvGoods;}
}
