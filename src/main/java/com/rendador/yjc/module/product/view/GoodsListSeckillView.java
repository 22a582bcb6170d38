/*
 * Shows a row of flash-sale sessions and, for the selected one, a countdown to its start or end,
 * or an ended notice. setAllData stores the sessions, works out how far the server clock is from
 * the device clock, and selects the first one. A tap on a row does the same selection through the
 * adapter. onResume starts a repeating timer whose ticks recompute the countdown of whichever
 * session is checked, using the device time plus that offset. Hosts should pair onResume with
 * onStop or onDestroy so the timer stops.
 */
package com.rendador.yjc.module.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.plug.CountTimer;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.bean.yxm.BaiPinTime;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsListSeckillView extends BaseXViewGroup {

    private CountTimer countTimer;

    private OnSessionChangeListener changeListener;

    private RecyclerView rvTopTitle;

    private TextView tvStatusEnd;

    private LinearLayout llStatusGoing;

    private TextView tvGoingHH;

    private TextView tvGoingMM;

    private TextView tvGoingSS;

    private LinearLayout llStatusSoon;

    private TextView tvSoonHH;

    private TextView tvSoonMM;

    private TextView tvSoonSS;

    private TextView tvStartLabel;

    private TextView tvEndLabel;

    private SessionAdapter adapter;

    private List<BaiPinTime> allData = new ArrayList<>();

    /**
     * Offset in milliseconds added to the device clock to match server time, taken from the first
     * session's current timestamp in setAllData; it stays 0 until then.
     */
    private long dTime;

    public GoodsListSeckillView(@NonNull Context context) {
        super(context);
    }

    public GoodsListSeckillView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListSeckillView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListSeckillView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_list_seckill;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        rvTopTitle = findViewById(R.id.rv_top_title);
        tvStatusEnd = findViewById(R.id.tv_status_end);
        llStatusGoing = findViewById(R.id.ll_status_going);
        tvGoingHH = findViewById(R.id.tv_going_hh);
        tvGoingMM = findViewById(R.id.tv_going_mm);
        tvGoingSS = findViewById(R.id.tv_going_ss);
        llStatusSoon = findViewById(R.id.ll_status_soon);
        tvSoonHH = findViewById(R.id.tv_soon_hh);
        tvSoonMM = findViewById(R.id.tv_soon_mm);
        tvSoonSS = findViewById(R.id.tv_soon_ss);
        tvStartLabel = findViewById(R.id.tv_start_label);
        tvEndLabel = findViewById(R.id.tv_end_label);
    }

    @Override
    public void iniView() {
        super.iniView();
        countTimer = new CountTimer();
        adapter = new SessionAdapter();
        rvTopTitle.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item) -> {
            adapter.setChecked(position);
            if (changeListener != null) {
                changeListener.onChange(item);
            }
            onChangeSession(item);
        });
    }

    /**
     * For single-session use, hides the session row and puts fixed texts in the two countdown
     * labels.
     */
    public void hiddenTitle() {
        rvTopTitle.setVisibility(GONE);
        tvStartLabel.setText("距开始");
        tvEndLabel.setText("距结束");
    }

    public List<BaiPinTime> getAllData() {
        return allData;
    }

    /**
     * Keeps the caller's list itself, not a copy, and gives it to the adapter. With an empty list
     * nothing is selected and the countdown panels keep whatever they showed before.
     */
    public void setAllData(List<BaiPinTime> allData) {
        this.allData = allData;
        adapter.setList(allData);
        if (allData.size() > 0) {
            // Timestamps are in seconds, so they are scaled to milliseconds. For example, a server
            // time of 1,000 s is 1,000,000 ms; with a device time of 999,000 ms, dTime is 1,000
            // ms.
            dTime = allData.get(0).getCurrentTimeStamp() * 1000L - System.currentTimeMillis();
            adapter.setChecked(0);
            if (changeListener != null) {
                changeListener.onChange(allData.get(0));
            }
            onChangeSession(allData.get(0));
        }
    }

    /**
     * Chooses the panel by comparing the corrected current time with the session's window. Before
     * the start it shows time to start (type 0), before the end it shows time to end (type 1),
     * otherwise ended (type 2). If the start is 10,500 ms away, showTime gets 10 s, because the
     * division truncates.
     */
    private void onChangeSession(BaiPinTime item) {
        long currentTime = getCurrentTime();
        long startTime = item.getStartTimeStamp() * 1000L;
        long endTime = item.getEndTimeStamp() * 1000L;
        try {
            if (startTime > currentTime) {
                showTime((startTime - currentTime) / 1000, 0);
            } else if (endTime > currentTime) {
                showTime((endTime - currentTime) / 1000, 1);
            } else {
                showTime(-1, 2);
            }
        } catch (Exception e) {
            // Type -1 matches no switch case, so all three panels stay hidden after showTime
            // clears them.
            showTime(-1, -1);
        }
    }

    private void showTime(long timeS, int type) {
        // Returns early if the views are not bound yet. Every panel is hidden before one is shown
        // again.
        if (tvSoonSS == null) {
            return;
        }
        tvStatusEnd.setVisibility(GONE);
        llStatusGoing.setVisibility(GONE);
        llStatusSoon.setVisibility(GONE);
        if (timeS < 0) {
            timeS = 0;
        }
        // Days are folded back into hours for display. For 90,061 s: day 1, remainder 3,661, hour
        // 1, minute 1, second 1, so the hours field shows 25 with 01 and 01.
        long day = timeS / 3600 / 24;
        long hour = ((timeS % (3600 * 24)) / 3600);
        long minute = ((timeS % (3600 * 24)) % 3600) / 60;
        long second = ((timeS % (3600 * 24)) % 3600) % 60;
        switch (type) {
            case 0:
                llStatusSoon.setVisibility(VISIBLE);
                tvSoonHH.setText(getShow(hour + day * 24));
                tvSoonMM.setText(getShow(minute));
                tvSoonSS.setText(getShow(second));
                break;
            case 1:
                llStatusGoing.setVisibility(VISIBLE);
                tvGoingHH.setText(getShow(hour + day * 24));
                tvGoingMM.setText(getShow(minute));
                tvGoingSS.setText(getShow(second));
                break;
            case 2:
                tvStatusEnd.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Zero-pads single digits only; values of 100 or more, such as 125 hours, print in full.
     */
    private String getShow(long i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return "" + i;
        }
    }

    /**
     * Stops any running timer before starting a new one, so repeated resumes never leave two
     * timers ticking. Each tick only calls updateTime; onFinish does nothing.
     */
    public void onResume() {
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        countTimer.startCountTimer(14400000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                //时间改变
                updateTime();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void onStop() {
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    public void onDestroy() {
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    /**
     * Device time corrected by dTime; the countdown and the session status both compare against
     * it.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    /**
     * Recomputes the countdown for every checked item; setChecked keeps that to one. Exceptions
     * are printed so a bad item cannot break the timer callback.
     */
    public void updateTime() {
        if (tvSoonMM == null) {
            return;
        }
        try {
            for (BaiPinTime item : adapter.getList()) {
                if (item.isChecked()) {
                    onChangeSession(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChangeListener(OnSessionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnSessionChangeListener {
        void onChange(BaiPinTime session);
    }

    private static class SessionAdapter extends BaseAdapter<BaiPinTime, SessionAdapter.SessionViewHolder> {

        public SessionAdapter() {
            super(R.layout.item_activit_seckill_title);
        }

        @Override
        protected SessionViewHolder onCreateView(View view) {
            return new SessionViewHolder(view);
        }

        /**
         * Ignores out-of-range positions. It unchecks and refreshes every other checked row, and
         * only checks and refreshes the target if it was not already checked, so tapping the
         * selected row changes nothing.
         */
        protected void setChecked(int position) {
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            boolean isChecked = false;
            for (int i = 0; i < getList().size(); i++) {
                BaiPinTime item = getList().get(i);
                if (item.isChecked()) {
                    if (position != i) {
                        item.setChecked(false);
                        notifyItemChanged(i);
                    } else {
                        isChecked = true;
                    }
                }
            }
            if (!isChecked) {
                getList().get(position).setChecked(true);
                notifyItemChanged(position);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onData(SessionViewHolder holder, BaiPinTime bean) {
            long currentTime = bean.getCurrentTimeStamp() * 1000L;
            long endTime = bean.getEndTimeStamp() * 1000L;
            long startTime = bean.getStartTimeStamp() * 1000L;
            holder.tvTime.setText(TimeTools.getLongToString(startTime, "HH:mm"));
            if (currentTime > endTime) {
                //已结束
                holder.tvStatus.setText("已结束");
            } else if (currentTime < startTime) {
                //未开始
                holder.tvStatus.setText("未开始");
            } else {
                holder.tvStatus.setText("抢购中");
            }

            if (bean.isChecked()) {
                holder.tvTime.setTextColor(Color.RED);
                holder.tvStatus.setTextColor(Color.WHITE);
                holder.tvStatus.setBackgroundResource(R.drawable.bg_seckill_title);
            } else {
                holder.tvTime.setTextColor(Color.BLACK);
                holder.tvStatus.setTextColor(Color.DKGRAY);
                holder.tvStatus.setBackground(null);
            }
        }

        private static class SessionViewHolder extends BaseAdapter.ViewHolder {

            private final TextView tvTime;

            private final TextView tvStatus;

            public SessionViewHolder(@NonNull View view) {
                super(view);
                this.tvTime = view.findViewById(R.id.tv_time);
                this.tvStatus = view.findViewById(R.id.tv_status);
            }
        }
    }
}
