/*
 * Renders one CateItem as a header row followed by one row per entry of its sub-list. Position 0
 * is the header, which shows the icon and total count, and position n maps to sub-list index n-1.
 * Each sub-category row hosts a nested two-column GridAdapter over that sub-category's own
 * sub-list. Tapping the header count, a row's count or a grid cell starts GoodListActivity with a
 * GoodsWords filter of columnType 2 plus the tapped category's id and name. setCateItems swaps the
 * whole category and rebinds every row.
 */
package com.rendador.yjc.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
    private  CateItem cateItem;
    public ContentAdapter(Context context){
        this.context = context;
    }

    /**
     * Accepts null, in which case getItemCount leaves only the header row.
     */
    public void setCateItems(CateItem cateItem) {
        this.cateItem=cateItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes only from position 0 (see getItemViewType), so every other position gets a
        // sub-category row.
        if (viewType==1){
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
            return new TopViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row positions are offset by one for the header. For example, a sub-list of 3 gives 4
        // items, and position 3 binds sub-list index 2.
        if (position>0){
            // size >= position keeps index position-1 in range. Otherwise the row is bound with an
            // empty name and null, which shows the placeholder texts.
            if (cateItem!=null&&cateItem.getSubList()!=null&&cateItem.getSubList().size()>=position){
                ((ItemViewHolder) holder).setData(cateItem.getCategoryName(), cateItem.getSubList().get(position-1));
            }else {
                ((ItemViewHolder) holder).setData("",null);
            }
        }else{
            ((TopViewHolder) holder).setData(cateItem);
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per sub-category. With no category or no sub-list, only the
        // header remains.
        if (cateItem!=null&&cateItem.getSubList()!=null)
            return cateItem.getSubList().size()+1;
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The values 1 and 2 must match the check in onCreateViewHolder.
        if (position==0)
            return 1;
        return 2;
    }

    class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private TextView tvNum;
        /**
         * The category from the last setData, which onClick reads. It shadows the adapter's field
         * of the same name.
         */
        private CateItem cateItem;
        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg=itemView.findViewById(R.id.iv_img);
            tvNum=itemView.findViewById(R.id.tv_num);
            // Only the count text reacts to taps, not the whole header.
            tvNum.setOnClickListener(this);
        }

        public void setData(CateItem data){
            this.cateItem=data;
            if (data!=null){
                ImgDown.load(ivImg,data.getIcon());
                tvNum.setText("全部："+data.getCount()+"种");
            }else{
                // With no category, taps on the count are ignored because onClick checks for null.
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View v) {
            if (cateItem!=null){
                // The filter carries columnType 2 and the category's id and name, and the category
                // name is also passed as start's string argument.
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = cateItem.getId();
                words.cateName = cateItem.getCategoryName();
                GoodListActivity.start(context,cateItem.getCategoryName(),words);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecyclerView rvContent;
        private GridAdapter adapter;
        private TextView tvName;
        private TextView tvNum;
        /**
         * The parent category's name from the adapter, not this row's own name. onClick passes it
         * to GoodListActivity while the filter id is the sub-category's.
         */
        private String cateName;
        private CateItem cateItem;
        /**
         * Owned by this holder and shared by reference with its GridAdapter, so setData must
         * refill this same list in place rather than assign a new one.
         */
        private List<CateItem> cateItems = new ArrayList<>();

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_name);
            tvNum=itemView.findViewById(R.id.tv_num);
            rvContent=itemView.findViewById(R.id.rv_content);
            // Two spans and vertical, which gives GridAdapter its left and right columns.
            LinearLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setReverseLayout(false);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(manager);
            adapter = new GridAdapter(context, cateItems);
            rvContent.setAdapter(adapter);
            tvNum.setOnClickListener(this);
        }

        public void setData(String name,CateItem data){
            this.cateName=name;
            this.cateItem=data;
            // Cleared before the null check, so a recycled row never keeps the previous
            // sub-category's children.
            cateItems.clear();
            if (data==null){
                // Placeholder for rows bound with null when the sub-list was too short.
                tvName.setText("______");
                tvNum.setText("共0种");
            }else{
                tvName.setText(data.getCategoryName());
                tvNum.setText("共"+data.getCount()+"种");
                if (data.getSubList()!=null)
                    cateItems.addAll(data.getSubList());
            }
            // Runs in every case, including the empty one, so the inner grid always matches the
            // refilled list.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            if (cateItem!=null){
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = cateItem.getId();
                words.cateName = cateItem.getCategoryName();
                // Unlike the header and grid cells, this passes the parent category's name rather
                // than this sub-category's.
                GoodListActivity.start(context,cateName,words);
            }
        }
    }
}
