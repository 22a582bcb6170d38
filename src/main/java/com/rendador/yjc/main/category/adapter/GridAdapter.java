/*
 * Lists the grandchild categories inside one child block as tappable name cells. It reads the list
 * passed to its constructor directly, so the owner edits that list and calls notifyDataSetChanged
 * to redraw. Tapping a cell opens GoodListActivity for that cell's category, titled with its name.
 */
package com.rendador.yjc.main.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.module.product.GoodListActivity;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ContentViewHolder> {
    private Context context;
    /**
     * Not copied: the same list the ContentAdapter block refills.
     */
    private List<CateItem> cateItems;

    public GridAdapter(Context context, List<CateItem> cateItems) {
        this.context = context;
        this.cateItems = cateItems;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        if (position % 2 == 0) {
            holder.setData(cateItems.get(position));
        } else {
            holder.setData(cateItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Size follows the shared list; an empty list gives an empty grid.
        return cateItems.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvNum;
        private CateItem cateItem;
        private Context context;
        private View itemView;

        public ContentViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            // The whole cell is the tap target.
            itemView.setOnClickListener(this);
            this.context = context;
            this.itemView = itemView;
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvNum = itemView.findViewById(R.id.tv_num);
        }

        /**
         * cateItem must be non-null, since its name is read straight away.
         */
        public void setData(CateItem cateItem) {
            this.cateItem = cateItem;
            tvName.setText(cateItem.getCategoryName());
        }

        @Override
        public void onClick(View v) {
            // Ignores the tap if no item has been bound yet.
            if (cateItem != null) {
                GoodsWords word = new GoodsWords();
                word.urlType = cateItem.getUrlType();
                word.pharmaCategoryId = cateItem.getId();
                word.cateName = cateItem.getCategoryName();
                GoodListActivity.start(context, cateItem.getCategoryName(), word);
            }
        }
    }
}
