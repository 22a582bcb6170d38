/*
 * Adapter for the row of seckill time slots. Each row shows either a date plus time label or a
 * live countdown, chosen by the slot's status. The selected index `choice` is shared by the
 * adapter and its holders. A row tap sets it, rebinds every row so only that row is highlighted,
 * and then notifies the optional OnItemClickListener. setChoice lets outside code select a row
 * without firing the listener.
 */
package com.rendador.yjc.module.goods_ms_list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.module.otc.view.OtcTimeView;
import com.rendador.yjc.tools.TimeTools;

import java.util.List;

public class GoodsSeckillTopAdapter extends RecyclerView.Adapter<GoodsSeckillTopAdapter.ItemViewHolder> {

    /**
     * Receives the tapped row's position after the selection has already been updated and redrawn.
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    private Context context;
    /**
     * -1, like any value that matches no position, leaves every row unhighlighted.
     */
    private int choice = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * Kept by reference, so getItemCount reflects the caller's list size each time it is read.
     */
    private List<SeckillItem> seckillItems;

    public GoodsSeckillTopAdapter(Context context, List<SeckillItem> seckillItems) {
        this.context = context;
        this.seckillItems = seckillItems;
    }

    public int getChoice() {
        return choice;
    }

    /**
     * Rebinds all rows so the old highlight is cleared, but does not call the click listener.
     */
    public void setChoice(int choice) {
        this.choice = choice;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public GoodsSeckillTopAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activit_seckill_title_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsSeckillTopAdapter.ItemViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return seckillItems.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTime;
        private TextView tvStatus;
        private TextView otc_time_bg;//倒计时背景
        private OtcTimeView otc_time_view;//倒计时
        private View otc_time_left;//倒计时左侧分离线

        /**
         * Captured on every bind so onClick reports the position this holder currently shows.
         */
        private int postion;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            otc_time_bg = itemView.findViewById(R.id.otc_time_bg);
            otc_time_view = itemView.findViewById(R.id.otc_time_view);
            otc_time_left = itemView.findViewById(R.id.otc_time_left);
            itemView.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(int postion) {

            this.postion = postion;

            // Only the first row shows the left separator.
            otc_time_left.setVisibility(postion == 0 ? View.VISIBLE : View.GONE);

            SeckillItem item = seckillItems.get(postion);

            // 状态：0 已结束，1 进行中，2 即将开始
            switch (item.getStatus()) {
                case 0:
                    // Converts the end time from the full timestamp pattern to a month/day
                    // pattern, then appends the slot time.
                    String date = TimeTools.getStringToString(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    tvTime.setText(date + " " + item.getTime());
                    tvStatus.setText("已结束");
                    otc_time_view.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    break;
                case 1:

                    long endLong = TimeTools.getStringToLong(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    // The parsed end time is divided by 1000 before the current time from
                    // TimeTools is subtracted; that difference seeds the countdown.
                    long num = endLong / 1000 - TimeTools.getCurTimem();

                    otc_time_view.setStartTime(num);
                    tvStatus.setText(item.getTime() + "点场");
                    otc_time_view.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                    break;
                case 2:
                    // Slots that have not started show their start date instead of their end date.
                    String date1 = TimeTools.getStringToString(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    tvTime.setText(date1 + " " + item.getTime());
                    tvStatus.setText("即将开始");
                    otc_time_view.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    break;

            }

            // Both branches set the background and both text colours, so a recycled holder never
            // keeps a stale highlight.
            if (choice == postion) {
                otc_time_bg.setVisibility(View.VISIBLE);

                tvTime.setTextColor(context.getColor(R.color.C8));
                tvStatus.setTextColor(context.getColor(R.color.C8));

            } else {
                otc_time_bg.setVisibility(View.GONE);
                tvTime.setTextColor(context.getColor(R.color.C7));
                tvStatus.setTextColor(context.getColor(R.color.C7));
            }

        }


        @Override
        public void onClick(View v) {
            // The choice is updated and redrawn before the listener runs, so the listener sees the
            // new selection.
            choice = postion;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(postion);
            }
        }
    }
}
