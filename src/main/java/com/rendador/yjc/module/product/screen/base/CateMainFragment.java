/*
 * Shows the product categories as a grid section, fetched from the server when the view is first
 * built. It keeps no selection of its own. Tapping a category asks the host IScreenUI to refresh
 * and then opens the category content panel for that item with animation. The label above the grid
 * shows the category name stored in the shared GoodsWords.
 */
package com.rendador.yjc.module.product.screen.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分类
 */
public class CateMainFragment extends BaseItemFragment {
    /**
     * The arguments bundle is empty, but setting it means getArguments is not null.
     */
    public static CateMainFragment newInstance(){
        Bundle args = new Bundle();
        CateMainFragment fragment = new CateMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Backing list for the grid. setData replaces it wholesale, and the view holder reads it by
     * position.
     */
    private List<CateItem> items = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("全部分类");
        // The expand/collapse button is hidden because getItemShowCount always returns the full
        // list size.
        tvBtnShow.setVisibility(View.GONE);
    }

    /**
     * The adapter check means nothing happens until initView has built the grid.
     */
    public void updateChoice() {

        if (adapter!=null) {
            GoodsWords words = getWords();
            if (words!=null) {
                setShowChoice(words.cateName);

            }

        }
    }

    @Override
    protected void initListener() {}

    @Override
    protected void initData() {
        updateChoice();
        requestCateData();
    }


    /*********** 商品分类********************/

    private void requestCateData() {
        // The request itself takes no arguments, but nothing is requested while the host activity
        // provides no GoodsWords.
        GoodsWords words = getWords();
        if (words==null){
            return;
        }

        CommonApi.buildCateApi().submit(new RequestBack<ResponseData<List<CateItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateItem>> data) {
                // Any code other than "000000" shows the server's message in a toast and leaves
                // the grid as it was.
                if ("000000".equals(data.getCode())) {
                    setData(data.getContent());
                }else {
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(),"商品剂型查询失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * A null list empties the grid rather than keeping stale entries.
     */
    public void setData(List<CateItem> recive){
        items.clear();
        if (recive!=null) {
            items.addAll(recive);
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    protected int getItemShowCount() {
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder)holder).setPostion(position);
    }








    public class ContentViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout itemView;
        private TextView tvContent;
        private CateItem cateItem;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (LinearLayout) itemView;
            tvContent = itemView.findViewById(R.id.tv_content);
            this.itemView.setOnClickListener(this);
            tvContent.setOnClickListener(this);
        }

        public void setPostion(int postion) {
            // The holder keeps the bound item, not the position, so the click handler uses
            // whichever item was bound last.
            cateItem = items.get(postion);
            tvContent.setText(cateItem.getCategoryName().trim());
        }


        @Override
        public void onClick(View v) {
            // The host is refreshed before the category panel opens. Nothing happens if the
            // activity is not an IScreenUI.
            IScreenUI screenUI =  getScreenUI();
            if (screenUI!=null) {
                screenUI.update();
                screenUI.changeCate(true,cateItem,true);
            }
        }
    }










}
