/*
 * Draws the left-hand column of category names and marks one row as selected. It reads the owner's
 * list without copying, so the owner's in-place edits appear after setActivit or any notify call.
 * setActivit stores the selected index and redraws all rows. Each row's click reports the index it
 * was last bound to through OnItemClickListener, and the owner then decides what to select.
 */
package com.rendador.yjc.main.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;

import java.util.List;

/**
 * 侧边栏
 */
public class TitleAdapter extends RecyclerView.Adapter{

    private List<CateItem> cates;
    private Context context;
    /**
     * Selected index; starts at 0, and a value matching no row, such as -1, leaves every row
     * unselected.
     */
    private int activit;
    private OnItemClickListener onItemClickListener;

    public TitleAdapter(Context context, List<CateItem> cates, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.cates = cates;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_cate_title, parent, false);
        Log.d("mylog","onCreateViewHolder"+viewType);
        return new TitleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).setPosition(position);
        Log.d("mylog","onBindViewHolder"+position);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the owner's list at the moment of asking.
        return cates.size();
    }

    public void setActivit(int activit) {
        this.activit = activit;
        // Redraws every row because both the old and the new selected rows change style.
        notifyDataSetChanged();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Index from the last bind, which onClick reports.
         */
        private int position;
        private View itemView;
        private TextView tvName;
        private LinearLayout llLeft;
        private View vLeft;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.vLeft = itemView.findViewById(R.id.v_left);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.llLeft = itemView.findViewById(R.id.ll_left);

            this.itemView.setOnClickListener(this);
        }

        /**
         * 设置当前位置
         */
        public void setPosition(int position) {
            this.position = position;
            CateItem categorie = cates.get(position);
            // Selected row: accent bar shown, text in C1 and left block in C6; other rows hide the
            // bar and use grey text on C7. Both branches set every property, so a recycled row
            // never keeps the other look.
            if (activit == position) {
                itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                vLeft.setVisibility(View.VISIBLE);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.C1));
                llLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.C6));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                vLeft.setVisibility(View.GONE);
                tvName.setTextColor(Color.parseColor("#666666"));
                llLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.C7));
            }
            // Concatenating with "" yields a String even when the name is null, which then shows
            // as the text "null".
            tvName.setText(categorie.getCategoryName() + "");

        }

        @Override
        public void onClick(View v) {
            // Passes the bound index up; CateFragment uses it to select that category.
            onItemClickListener.onItemClick(position);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
