/*
 * Shows one goods list in two forms that share mData: a horizontal row of images when collapsed
 * and a full vertical list when expanded. setData and setShow may run before onCreateView; then
 * they only store state, and onCreateView builds both adapters and applies the visibility.
 * Subclasses decide how each image and row is bound and what a tap does. Both forms call
 * onItemClick with the same item object.
 */
package com.rendador.yjc.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单/下单页的商品列表: 收起时只显示一排商品图片, 展开 (setShow(true)) 时显示完整列表
 * 数据和展开状态可在视图建立前设置; 子类负责绑定图片、列表项和点击
 */
public abstract class BaseGoodsListFragment extends Fragment {

    /**
     * Backing list for both adapters; it is only changed in place, so the adapters always read the
     * current contents.
     */
    private final List<Object> mData = new ArrayList<>();
    /**
     * false by default, so the image row shows first.
     */
    private boolean isShow;
    private RecyclerView rv_goods_img;
    private RecyclerView rv_goods_list;
    private ImgAdapter imgAdapter;
    private ListAdapter listAdapter;

    //收起时的图片
    public abstract void bindImg(ImageView ivGoods, Object data);

    //展开时的列表项
    public abstract void bindViewHolder(GoodsViewHolder holder, Object data);

    /**
     * Called when an image in the collapsed row or a whole row of the expanded list is tapped.
     */
    public abstract void onItemClick(Object data);

    //列表项上的加购按钮
    public void onItemClickAdd(Object data) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_goods_list, container, false);
        rv_goods_img = view.findViewById(R.id.rv_goods_img);
        rv_goods_list = view.findViewById(R.id.rv_goods_list);
        rv_goods_img.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_goods_list.setNestedScrollingEnabled(false);
        imgAdapter = new ImgAdapter();
        listAdapter = new ListAdapter();
        rv_goods_img.setAdapter(imgAdapter);
        rv_goods_list.setAdapter(listAdapter);
        // Applies any setShow value that was given before the view existed.
        applyShow();
        return view;
    }

    public void setData(List<Object> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        // Both adapters are created together in onCreateView, so checking one is enough; before
        // that the data is only stored and is read when the adapters are first attached.
        if (imgAdapter != null) {
            imgAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();
        }
    }

    //true 展开完整列表, false 只显示图片
    public void setShow(boolean show) {
        this.isShow = show;
        applyShow();
    }

    private void applyShow() {
        if (rv_goods_img == null) return;
        // Exactly one of the two lists is visible: isShow true gives the full list, false the
        // image row.
        rv_goods_img.setVisibility(isShow ? View.GONE : View.VISIBLE);
        rv_goods_list.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the views of one expanded row for subclasses to fill in bindViewHolder; every id must
     * exist in item_base_goods, since the gift list is used at once in the constructor.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public ImageView ivBtnAdd;
        public TextView tvName;
        public TextView tvCompany;
        public TextView tvModel;
        public TextView tvDate;
        public TextView tvMoney;
        public TextView tvNum;
        public TextView tv_money_con;
        public TextView tv_money_arr;
        public View vZpUnit;
        public RecyclerView rvZengPin;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_num);
            tv_money_con = itemView.findViewById(R.id.tv_money_con);
            tv_money_arr = itemView.findViewById(R.id.tv_money_arr);
            vZpUnit = itemView.findViewById(R.id.v_zp_unit);
            rvZengPin = itemView.findViewById(R.id.rv_zeng_pin);
            // The gift list gets its layout manager once, when the holder is made, not on each
            // bind.
            rvZengPin.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvZengPin.setNestedScrollingEnabled(false);
        }
    }

    class ImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_goods_img, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves the image
            // cells.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object data = mData.get(position);
            // The cast needs the root of item_base_goods_img to be an ImageView.
            bindImg((ImageView) holder.itemView, data);
            // The listener is set again on each bind so a reused cell reports the item it now
            // shows.
            holder.itemView.setOnClickListener(v -> onItemClick(data));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    class ListAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            Object data = mData.get(position);
            // RecyclerView.Adapter has its own bindViewHolder method, which hides the fragment's
            // method of that name inside this inner class, so the call is qualified with the outer
            // instance.
            BaseGoodsListFragment.this.bindViewHolder(holder, data);
            holder.itemView.setOnClickListener(v -> onItemClick(data));
            // The add button reports through onItemClickAdd, which does nothing unless a subclass
            // overrides it.
            holder.ivBtnAdd.setOnClickListener(v -> onItemClickAdd(data));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
