/*
 * Shows the home flash-sale block, with a three-column goods grid, a "next" row and a countdown.
 * `setData` keeps the sale data and the gap between the server's "now" and the device clock, then
 * calls `updateUi`. `updateUi` refills the shared goods list, sets visibility and starts a
 * `CountTimer` whose ticks call `updateTime`. Each tick works out the server-adjusted time and
 * shows seconds until start or until end, or the ended state. `setData` must come before
 * `updateUi` or `updateTime`, because both dereference `flashItems`.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CountTimer;
import com.rendador.yjc.R;
import com.rendador.yjc.event.MessageEvent;
import com.rendador.yjc.main.new_home.adapter.HomeMsAdapter;
import com.rendador.yjc.main.new_home.bean.IndexFlashSale;
import com.rendador.yjc.main.new_home.bean.SaleList;
import com.rendador.yjc.module.activits.SeckillActivity;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.views.SeckillTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsView extends BaseXViewGroup {


    private HomeMsAdapter adapter;
    /**
     * This same list object is handed to the adapter in `iniView` and again in `updateUi`. It is
     * only cleared and refilled, never replaced, so the adapter and this field always share it.
     */
    private List<SaleList> goods = new ArrayList<>();
    private RecyclerView rvGoods;
    private LinearLayout llNext;
    private TextView tvNext;
    private SeckillTimeView skillView;
    private TextView tvTitle;
    private IndexFlashSale flashItems;
    /**
     * Created lazily on the first `updateUi` and reused on later calls; `onDetachedFromWindow`
     * stops it.
     */
    private CountTimer countTimer;


    public HomeMsView(@NonNull Context context) {
        super(context);
    }

    public HomeMsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeMsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        tv_ms_tlyout = findViewById(R.id.tv_ms_tlyout);
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        llNext = findViewById(R.id.ll_next);
        tvNext = findViewById(R.id.tv_next);

        // Goods are laid out three per row.
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeMsAdapter(goods);
        rvGoods.setAdapter(adapter);
        setVisibility(GONE);

    }

    @Override
    public void initListener() {
        super.initListener();

        findViewById(R.id.ll_btn_scan).setOnClickListener(view -> SeckillActivity.start(getContext()));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivity.start(getContext());
            }
        });
    }

    public void setData(IndexFlashSale indexFlashSale) {
        flashItems = indexFlashSale;
        // `dTime` is server time minus device time. For example, a server "now" that runs 5 s
        // ahead of the device gives 5000 ms, which `getCurrentTime` adds back on every tick.
        dTime = TimeTools.getStringToLong(indexFlashSale.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();

        updateUi();
        // Repeats the visibility choice `updateUi` just made from the refilled `goods` list.
        setVisibility(goods.size() > 0 ? VISIBLE : GONE);

    }

    public void updateUi() {
        // `>= 1` is the same test as non-empty: the next row with `startTimeDisplay` shows only
        // when the sale has items.
        if (flashItems.list.size() >= 1) {
            llNext.setVisibility(VISIBLE);
            tvNext.setText(flashItems.startTimeDisplay);
        } else {
            llNext.setVisibility(GONE);
        }


        // The list is cleared and refilled in place so the adapter keeps pointing at this same
        // list.
        goods.clear();
        if (flashItems.list.size() > 0) {
            goods.addAll(flashItems.list);
            for (int i = 0; i < goods.size(); i++) {
                // Each item's own `status` is overwritten with the sale-wide status.
                goods.get(i).status = flashItems.status;
            }
        }

        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        adapter.setNewData(goods);


        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // `1000 * 60 * 60 * 4` is 14,400,000 ms, or four hours, with a tick every 200 ms. The same
        // `CountTimer` is given a new listener on every `updateUi` call.
        countTimer.startCountTimer(1000 * 60 * 60 * 4, 200L, new CountTimer.TimerListener() {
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


    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Server-adjusted time of the last "ended" event post. It starts at 0, so the first tick after
     * the end posts at once.
     */
    private long pustTime;

    /**
     * Returns early with -1 on an empty sale list. Otherwise `startTime` and `endTime` are parsed
     * with the device's default time zone and compared against server-adjusted time.
     */
    public void updateTime() {
        if (skillView != null) {
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // Before the start it shows whole seconds until start; before the end it shows
                // whole seconds until end. For example, a start 90,500 ms away gives 90500 / 1000
                // = 90, because integer division truncates.
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    long mill = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(mill);
                    tvTitle.setText("即将开始");
                } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                    long mill = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(mill);
                    tvTitle.setText("本场剩余");
                } else { //已经结束
                    // Limits the `MessageEvent(3)` post to once per 60,000 ms. With 200 ms ticks,
                    // that is at most one post in about every 300 ticks.
                    if (getCurrentTime() - pustTime > 60000) {
                        EventBus.getDefault().post(new MessageEvent(3));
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
     * Stays 0 until `setData`, so before then `getCurrentTime` returns the plain device time.
     */
    private long dTime = 0;

    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    private LinearLayout tv_ms_tlyout;


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }

}
