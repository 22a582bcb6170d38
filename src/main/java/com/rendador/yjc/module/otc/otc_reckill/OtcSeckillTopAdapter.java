/*
 * Binds each SeckillItem to a session tab that shows either a live countdown or a formatted date
 * with a status label, and highlights the tab whose position equals choice. The selection lives in
 * the adapter rather than in each row. A tap in ItemViewHolder writes choice, redraws every row
 * with notifyDataSetChanged, then reports the position to the optional OnItemClickListener.
 * setChoice moves the highlight the same way from outside but does not fire the listener.
 */
package com.rendador.yjc.module.otc.otc_reckill;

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

public class OtcSeckillTopAdapter extends RecyclerView.Adapter<OtcSeckillTopAdapter.ItemViewHolder> {
    private Context context;
    private List<SeckillItem> seckillItems;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no position, since positions start at 0, so no tab is highlighted until a tap or
     * setChoice.
     */
    private int choice=-1;

    public int getChoice() {
        return choice;
    }

    /**
     * Redraws every row so that the old highlight clears and the new one appears. The click
     * listener is not called.
     */
    public void setChoice(int choice) {
        this.choice = choice;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is kept by reference and getItemCount reads its size on each call, so later changes
     * to it appear once a notify method runs.
     */
    public OtcSeckillTopAdapter(Context context, List<SeckillItem> seckillItems) {
        this.context = context;
        this.seckillItems = seckillItems;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activit_seckill_title_otc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OtcSeckillTopAdapter.ItemViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return seckillItems.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTime, tvStatus,otc_time_bg;
        private View otc_time_left;
        /**
         * The position of the item last bound to this recycled holder. It is refreshed on every
         * bind so that onClick reports the row actually shown.
         */
        private int postion;
        private com.rendador.yjc.module.otc.view.OtcTimeView otc_time_view;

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
            // The left-edge marker appears only before the first tab.
            otc_time_left.setVisibility(postion==0?View.VISIBLE:View.GONE);
            SeckillItem seckillItem = seckillItems.get(postion);
            // Only statuses 0, 1 and 2 set the texts and visibilities; any other value leaves them
            // as an earlier bind of this holder set them.
            switch (seckillItem.getStatus()) {
                //已经开抢
                case 1:
                    // The parsed end time in milliseconds is divided by 1000 to get seconds before
                    // getCurTimem() is subtracted; the difference is the remaining time handed to
                    // the countdown view.
                    long stringToLong = TimeTools.getStringToLong(seckillItem.getEndTime(), "yyyy-MM-dd HH:mm:ss") / 1000 - TimeTools.getCurTimem();
                    otc_time_view.setStartTime(stringToLong);
                    tvStatus.setText(seckillItem.getTime() + "点场");
                    otc_time_view.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                    break;
                //已经结束
                case 0:
                    // Reformats the full timestamp to a month-and-day pattern, then appends the
                    // session time after a space.
                    String endDate = TimeTools.getStringToString(seckillItem.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    tvTime.setText(endDate + " " + seckillItem.getTime());
                    tvStatus.setText("已结束");
                    otc_time_view.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    break;
                //即将开抢
                case 2:
                    String startDate = TimeTools.getStringToString(seckillItem.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    tvTime.setText(startDate + " " + seckillItem.getTime());
                    tvStatus.setText("即将开始");
                    otc_time_view.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    break;
            }

            // Both branches set the background and both text colours, so a recycled holder never
            // keeps the highlight of the row it showed before.
            if(choice==postion){
                otc_time_bg.setVisibility(View.VISIBLE);
                tvTime.setTextColor(context.getColor(R.color.C8));
                tvStatus.setTextColor(context.getColor(R.color.C8));
            }else {
                otc_time_bg.setVisibility(View.GONE);
                tvTime.setTextColor(context.getColor(R.color.C7));
                tvStatus.setTextColor(context.getColor(R.color.C7));
            }
        }

        @Override
        public void onClick(View view) {
            // choice is updated and the rows redrawn before the listener runs, so getChoice
            // already returns the tapped position inside onItemClick.
            choice=postion;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(postion);
            }
        }
    }
}
