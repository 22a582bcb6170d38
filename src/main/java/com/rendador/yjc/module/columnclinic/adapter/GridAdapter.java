/*
 * Displays a list of CateItem as cells in a two-column grid, each showing the category name and
 * "共N种" count. Alternating side margins leave a gap between the columns. Tapping a cell starts
 * GoodListActivity with a GoodsWords filter of columnType 2 and the cell's category id and name.
 * The list is held by reference; ContentAdapter refills it and notifies this adapter.
 */
package com.rendador.yjc.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.tools.DensityUtil;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.module.product.GoodListActivity;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ContentViewHolder> {
    private Context context;
    private List<CateItem> cateItems;
    /**
     * 4dp converted to pixels once at construction and used as each cell's inner margin.
     */
    private int margin;

    public GridAdapter(Context context, List<CateItem> cateItems) {
        this.context = context;
        this.cateItems = cateItems;
        this.margin=(int) DensityUtil.dp2px(context,4);
    }
    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent, false);
        return new ContentViewHolder(context,view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        // With the two-span GridLayoutManager set up in ContentAdapter, even positions sit in the
        // left column and odd ones in the right. Position 0 gets left 0 and right 4dp, and
        // position 1 gets left 4dp and right 0, so the columns are 8dp apart while the outer edges
        // get no margin.
        if (position%2==0){
            holder.setData(cateItems.get(position),0,margin);
        }else{
            holder.setData(cateItems.get(position),margin,0);
        }
    }

    @Override
    public int getItemCount() {
        return cateItems.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private TextView tvName;
        private TextView tvNum;
        private CateItem cateItem;
        /**
         * Kept so setData can change this view's layout params.
         */
        private View itemView;
        public ContentViewHolder(Context context,@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.context=context;
            this.itemView=itemView;
            tvName=itemView.findViewById(R.id.tv_name);
            tvNum=itemView.findViewById(R.id.tv_num);
        }

        public void setData(CateItem data,int left,int right){
            this.cateItem=data;
            // Assumes data is non-null, since getCategoryName is called without a check.
            tvName.setText(data.getCategoryName());
            tvNum.setText("共"+data.getCount()+"种");
            // The cast holds because the cell is a child of a RecyclerView. Both margins are
            // written on every bind because a recycled holder can move between columns, and
            // setLayoutParams makes the new margins take effect.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin=left;
            layoutParams.rightMargin=right;
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            if (cateItem!=null){
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = cateItem.getId();
                words.cateName = cateItem.getCategoryName();
                GoodListActivity.start(context,cateItem.getCategoryName(),words);
            }
        }
    }

}
