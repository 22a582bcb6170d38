/*
 * Renders the right-hand pane for one selected category: each child category becomes a block with
 * its name, a product count and a two-column grid of its own children. setCateItems swaps the
 * category and redraws; getItemCount and onBindViewHolder walk the category's sub list, falling
 * back to one placeholder block when the category or its sub list is null. Taps on a block's count
 * or header, and on grid cells, open GoodListActivity with a GoodsWords filter built from the
 * tapped category's urlType, id and name.
 */
package com.rendador.yjc.main.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.product.GoodListActivity;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Category currently shown; null means nothing is selected.
     */
    private CateItem cateItem;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Accepts null; getItemCount then reports one placeholder row.
     */
    public void setCateItems(CateItem cateItems) {
        this.cateItem = cateItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the header layout with icon and total count; any other type inflates the
        // child block layout.
        if (viewType == 1) {
            return new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) {
            ((TopViewHolder) holder).setData(cateItem);
            return;
        }

        // Binds the child at this position together with the parent's name, which becomes the
        // screen title when the block is tapped.
        if (cateItem != null && cateItem.getSubList() != null && cateItem.getSubList().size() >= position) {
            ((ItemViewHolder) holder).setData(cateItem.getCategoryName(), cateItem.getSubList().get(position));
        } else {
            ((ItemViewHolder) holder).setData("", null);
        }
    }

    @Override
    public int getItemCount() {
        // With no category or no sub list there is still one row, e.g. before the first load, so
        // the pane shows the "______" placeholder rather than staying blank.
        if (cateItem == null || cateItem.getSubList() == null) {
            return 1;
        } else {
            return cateItem.getSubList().size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, which onCreateViewHolder maps to the child block layout.
        return 2;
    }


    /**
     * Item分类首页样式
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvNum;
        private CateItem cateItem;
        private String cateName;
        private RecyclerView rvContent;
        private GridAdapter adapter;
        /**
         * Backing list shared with this holder's GridAdapter; setData refills it in place and then
         * notifies the grid.
         */
        private List<CateItem> cateItems = new ArrayList<>();
        private LinearLayout llLyout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvNum = itemView.findViewById(R.id.tv_num);
            this.rvContent = itemView.findViewById(R.id.rv_content);
            this.llLyout = itemView.findViewById(R.id.ll_lyout);

            // Two columns, filled top to bottom.
            GridLayoutManager layoutManagerContent = new GridLayoutManager(context, 2);
            layoutManagerContent.setReverseLayout(false);
            layoutManagerContent.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(layoutManagerContent);
            adapter = new GridAdapter(context, cateItems);
            rvContent.setAdapter(adapter);

            // Both the count text and the header row open the goods list for this child.
            tvNum.setOnClickListener(this);
            llLyout.setOnClickListener(this);
        }

        /**
         * 设置内容
         */
        public void setData(String cateName, CateItem cateItem) {
            // cateName is the parent category's name, kept as the title for the goods list.
            this.cateName = cateName;
            this.cateItem = cateItem;
            // Holders are recycled across positions, so the grid list is cleared first; otherwise
            // the previous child's entries would remain.
            cateItems.clear();
            if (cateItem == null) {
                // A null child shows a placeholder name and a count of 0, with an empty grid.
                tvName.setText("______");
                tvNum.setText("( 共0种 )");
            } else {
                tvName.setText(cateItem.getCategoryName());
                tvNum.setText("( 共" + cateItem.getCount() + "种 )");
                // A child with no grandchildren may have a null sub list; the grid then stays empty.
                if (cateItem.getSubList() != null) {
                    cateItems.addAll(cateItem.getSubList());
                }
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            //布局点击
            if (cateItem != null) {
                // The title comes from the parent name while the filter carries the child's own
                // id, urlType and name.
                GoodsWords word = new GoodsWords();
                word.urlType = cateItem.getUrlType();
                word.pharmaCategoryId = cateItem.getId();
                word.cateName = cateItem.getCategoryName();
                GoodListActivity.start(context, cateName, word);
            }

        }
    }

    /**
     * 顶部样式
     */
    class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private TextView tvNum;
        private CateItem cateItem;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivImg = itemView.findViewById(R.id.iv_img);
            this.tvNum = itemView.findViewById(R.id.tv_num);
            tvNum.setOnClickListener(this);
        }

        /**
         * 数据赋值
         */
        public void setData(CateItem cateItem) {
            this.cateItem = cateItem;
            // With null only the icon is reset, to the default goods image.
            if (cateItem != null) {
                ImgDown.load(ivImg, cateItem.getIcon());
                tvNum.setText("全部：" + cateItem.getCount() + "种");
            } else {
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View v) {
            if (cateItem != null) {
                GoodsWords word = new GoodsWords();
                word.urlType = cateItem.getUrlType();
                word.pharmaCategoryId = cateItem.getId();
                word.cateName = cateItem.getCategoryName();
                // Unlike the child block, the title here is the category's own name.
                GoodListActivity.start(context, cateItem.getCategoryName(), word);
            }
        }
    }
}
