/*
 * Binds a list of SeckillItem entries to title cells that show each entry's start time as hours
 * and minutes and a status label prefixed by its first type name. The adapter keeps one selected
 * index in choice. A tap stores that cell's position, rebinds every row so only the chosen one is
 * drawn highlighted, and then reports the position to the registered listener. setChoice lets the
 * caller move the selection from outside.
 */
package com.rendador.yjc.module.activits.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.Utils;

import java.util.List;

public class SeckillTopAdapter extends RecyclerView.Adapter<SeckillTopAdapter.ItemViewHolder> {

    private Context context;
    private List<SeckillItem> seckillItems;
    /**
     * Index of the highlighted row. -1 matches no position, so nothing is highlighted until a tap
     * or a setChoice call.
     */
    private int choice = -1;
    private OnItemClickListener onItemClickListener;

    public SeckillTopAdapter(Context context, List<SeckillItem> seckillItems) {
        this.context = context;
        this.seckillItems = seckillItems;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
        // A full rebind is needed because both the previously highlighted row and the newly chosen
        // row must redraw.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activit_seckill_title, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
        itemViewHolder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return seckillItems.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTime;
        private TextView tvStatus;
        /**
         * Position stored at bind time, so onClick knows which item this recycled holder currently
         * shows.
         */
        private int postion;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(int postion) {
            this.postion = postion;
            SeckillItem item = seckillItems.get(postion);
            // The start time string is parsed with the full date-time pattern into milliseconds
            // and then reformatted to hours and minutes only, so a start at half past ten shows as
            // 10:30.
            long startTime = TimeTools.format2time("yyyy-MM-dd HH:mm:ss", item.getStartTime());
            tvTime.setText(TimeTools.getLongToString(startTime, "HH:mm"));
            String typeName = "";
            // Only the first type entry names the label. With an empty type list the prefix stays
            // empty and the label is just the status text.
            if (!Utils.isEmpty(item.getTypeList())) {
                SeckillItem.TypeItem typeItem = item.getTypeList().get(0);
                typeName = typeItem.getResult().getName();
            }
            // Status 0 reads as ended, 1 as selling now, and 2 as about to start.
            switch (item.getStatus()) {
                case 0:
                    tvStatus.setText(typeName + "已结束");
                    break;
                case 1:
                    tvStatus.setText(typeName + "抢购中");
                    break;
                case 2:
                    tvStatus.setText(typeName + "即将开始");
                    break;
            }
            // Colors are set in both branches because holders are reused. A row that was
            // highlighted before must be reset when it rebinds as unselected.
            if (choice == postion) {
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                tvStatus.setBackgroundResource(R.drawable.bg_seckill_title);
                tvTime.setTextColor(Color.parseColor("#EA4346"));
            } else {
                tvStatus.setTextColor(Color.parseColor("#333333"));
                tvStatus.setBackgroundColor(Color.parseColor("#ffffff"));
                tvTime.setTextColor(Color.parseColor("#333333"));
            }

        }

        @Override
        public void onClick(View v) {
            // The selection is updated and the rows are rebuilt before the listener runs, so
            // getChoice already returns the new position inside the callback.
            choice = postion;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(postion);
            }
        }
    }

    public interface OnItemClickListener {

        public void onItemClick(int position);

    }


}
