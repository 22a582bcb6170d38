/*
 * Renders the home-page group-buy section: a styled header, a countdown and up to three goods in a
 * three-column grid. A button or any item opens a fixed web page in CommonWebActivity. setData
 * stores the bean and the server-versus-device clock offset, and updateUi styles the header, fills
 * the goods list and starts a CountTimer whose ticks call updateTime. updateTime uses the
 * corrected clock to choose between counting down to the start, counting down to the end, or
 * showing the ended state. The timer stops on detach and restarts on re-attach once it exists.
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
import com.rendador.yjc.main.yjc_home.adapter.HomePt2024Adapter;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.PointClass;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.CommonWebActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Home2024PtView extends BaseXViewGroup {
    public Home2024PtView(@NonNull Context context) {
        super(context);
    }

    public Home2024PtView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home2024PtView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Home2024PtView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private LinearLayout tv_pt_tlyout;
    private RoundImageView pt_bgimg;
    private TextView pt_title, pt_msg, pt_right;
    private ImageView pt_right_img;
    /**
     * Countdown widget; it receives whole seconds, or -1 when there is no list, the group buy has
     * ended or a time fails to parse.
     */
    private SeckillNewTimeView skillView;
    private RecyclerView rvGoods;
    private HomePt2024Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_2024_home_pt;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_pt_tlyout = findViewById(R.id.tv_pt_tlyout);
        pt_bgimg = findViewById(R.id.pt_bgimg);
        pt_title = findViewById(R.id.pt_title);
        pt_msg = findViewById(R.id.pt_msg);
        pt_right = findViewById(R.id.pt_right);
        pt_right_img = findViewById(R.id.pt_right_img);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        // Three columns, matching the three-item cap in updateUi, so the goods fit in one row.
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomePt2024Adapter(goods);
        rvGoods.setAdapter(adapter);
        // Hidden until setData receives a non-empty list.
        setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The button and every item do the same thing: record PointClass.pointPt, then open the
        // same web page. The clicked item's position is ignored.
        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> {
            PointClass.pointPt();
            CommonWebActivity.start(getContext(), "https://web.example/#/grouping");
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointClass.pointPt();
                CommonWebActivity.start(getContext(), "https://web.example/#/grouping");
            }
        });
    }

    /**
     * Backing list handed to the adapter in iniView; updateUi clears and refills this same
     * instance.
     */
    private List<SaleList> goods = new ArrayList<>();

    /**
     * Null or empty data hides the section. Otherwise the bean is kept for updateTime, and dTime
     * is computed before updateUi starts the timer whose ticks rely on it.
     */
    public void setData(IndexFlashSale flashItems) {
        if (flashItems == null || ListUtils.isEmpty(flashItems.list)) {
            setVisibility(View.GONE);
            return;
        }
        this.flashItems = flashItems;
        // For example, a server now that parses to 5,000 ms behind the device clock gives dTime =
        // -5,000.
        dTime = TimeTools.getStringToLong(flashItems.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        updateUi();
        setVisibility(View.VISIBLE);
    }

    /**
     * Wrapped in a catch, so an exception such as an invalid colour string from Color.parseColor
     * hides the section.
     */
    public void updateUi() {
        try {
            goods.clear();
            ImgDown.loadNull(pt_bgimg, flashItems.image);
            pt_bgimg.setBackgroundColor(Color.parseColor(flashItems.getBackColor()));
            pt_title.setTextColor(Color.parseColor(flashItems.getColor()));
            pt_title.setText(flashItems.name);
            pt_right.setTextColor(Color.parseColor(flashItems.getColor()));
            pt_msg.setTextColor(Color.parseColor(flashItems.getColor()));
            Tools.setTint(getContext(), pt_right_img, R.drawable.icon_right_1, Color.parseColor(flashItems.getColor()));
            if (flashItems.list.size() > 0) {
                if (flashItems.list.size() > 3) {
                    // A list of four becomes its first three entries. The bean's own list is
                    // replaced, so later size checks in updateTime see at most three items.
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
            // Creates the timer once and reuses it on later updateUi calls.
            if (countTimer == null)
                countTimer = new CountTimer();
            // Arguments are 1000 * 60 * 60 * 4 = 14,400,000 and 200; onTick drives updateTime and
            // onFinish is empty.
            countTimer.startCountTimer(1000 * 60 * 60 * 4, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Any exception thrown by a tick is swallowed inside the callback.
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
     * Null until updateUi runs, which is what the attach and detach handlers test before using it.
     */
    private CountTimer countTimer;
    private IndexFlashSale flashItems;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Shares its pattern with the one used for the bean's now, so all three timestamps are parsed
     * alike.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * pustTime records when MsgEvent(3) was last posted, in corrected time; dTime holds the clock
     * offset from setData.
     */
    private long pustTime = 0, dTime = 0;

    /**
     * With corrected time t, it counts down to startTime when t is earlier, counts down to endTime
     * when t is earlier than that, and otherwise shows the ended state. An empty list shows -1 and
     * stops.
     */
    public void updateTime() {
        if (skillView != null) {
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // Example: a startTime 61,999 ms after t yields ct = 61 seconds, as the division
                // truncates.
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    //未开始
                    long ct = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(ct);
                    pt_msg.setText("即将开始");
                } else if ((simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime())) {
                    //进行中
                    long ct = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                    // Reached once t is at or after startTime but before endTime; the seconds left
                    // until endTime are shown.
                    skillView.show(ct);
                    pt_msg.setText("剩余时间");
                } else {
                    // Throttles the post to once per 60,000 ms of corrected time, since ticks keep
                    // arriving after the end. With pustTime starting at 0, the first ended tick
                    // always posts.
                    if (getCurrentTime() - pustTime > 1000 * 60) {
                        EventBus.getDefault().post(new MsgEvent(3));
                        pustTime = getCurrentTime();
                    }
                    //已结束
                    skillView.show(-1);
                    pt_msg.setText("本场已结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable start or end time shows an ended message and stops the countdown
                // with -1.
                pt_msg.setText("已结束");
                skillView.show(-1);
            }
        }
    }

    /**
     * Adds dTime to the device clock so comparisons use the server's notion of the current time.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops the ticks once the view leaves the window.
        if (countTimer != null)
            countTimer.stopCountTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Restarts ticking when the view returns, but only after updateUi has created the timer.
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
     * Gives callers access to the goods grid.
     */
    public RecyclerView getRe() {
        return rvGoods;
    }
}
