/*
 * Shows one top-level category as two panes: a left list of subcategories and a right goods list
 * for the selected one. newInstance puts the subcategory list in the arguments, and initCreate
 * reads it back and marks the first entry selected. initView binds the left adapter and loads that
 * first entry's goods on the right, and initListener wires selection and the goods row buttons.
 * The isClick flag on each NewCateBean is state shared with NCateListAdapter and marks the
 * selected entry.
 */
package com.rendador.yjc.main.yjc_cate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.yjc_cate.adapter.NCateListAdapter;
import com.rendador.yjc.main.yjc_cate.bean.NewCateBean;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NCateButFragment extends BaseXFragment {

    private List<NewCateBean> itemList;
    private NCateListAdapter adapter;
    private RecyclerView cate_left_re;
    private NCateRightListView cate_right_view;

    public static NCateButFragment newInstance(List<NewCateBean> list) {
        Bundle bundle = new Bundle();
        NCateButFragment newCateButFragment = new NCateButFragment();
        // The cast requires the caller's list to be Serializable, such as an ArrayList; any other
        // List type throws ClassCastException here.
        bundle.putSerializable("CateBean", (Serializable) list);
        newCateButFragment.setArguments(bundle);
        return newCateButFragment;

    }


    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemList = (List<NewCateBean>) bundle.getSerializable("CateBean");
        }
        // A missing bundle or a null or empty list all end as an empty ArrayList, so later code
        // can call size and get without null checks.
        if (ListUtils.isEmpty(itemList)) {
            itemList = new ArrayList<>();
        }

        if (itemList.size() > 0) {
            // The first entry is marked here because initView loads the right pane with that same
            // entry.
            itemList.get(0).isClick = true;
        }
        adapter = new NCateListAdapter(itemList);

    }

    @Override
    protected void initView() {
        cate_left_re = findViewById(R.id.cate_left_re);
        cate_right_view = findViewById(R.id.cate_right_view);

        cate_left_re.setAdapter(adapter);
        cate_left_re.setLayoutManager(new LinearLayoutManager(getContext()));


        // With no subcategories setData is never called, so the right view never receives a query.
        if (!ListUtils.isEmpty(itemList)) {
            GoodsWords words = new GoodsWords();
            words.urlType = itemList.get(0).urlType;
            words.pharmaCategoryId = itemList.get(0).id;
            words.cateName = itemList.get(0).name;
            cate_right_view.setData(words);
        }

    }

    @Override
    protected void initListener() {
        cate_right_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so the goods are read from
                // the right view's adapter explicitly.
                Goods goods = (Goods) cate_right_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.caten_lyout:
                        // A goods id of 0 counts as no product found, so a toast is shown instead
                        // of opening the detail screen.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                        } else {
                            GoodsDelActivity.start(getContext(), goods.getId(), goods.getTagId());
                        }
                        break;
                    case R.id.caten_qiugou:
                        // The cast assumes the fragment's context is an Activity.
                        DemandAddActivity.start((Activity) getContext(),
                                goods.getName(), goods.getManufacturerName(), goods.getSpecification());
                        break;
                    case R.id.regmn_add_view:
                        // Adding is attempted only when stock is above zero; with no stock the tap
                        // does nothing.
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goods, null);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the already selected entry returns early, so the same goods list is not
                // reloaded.
                if (itemList.get(position).isClick) {
                    return;
                }

                // Clearing every flag before setting the tapped one keeps exactly one entry
                // selected, and notifyDataSetChanged redraws all rows so the old highlight
                // disappears.
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isClick = false;
                }
                itemList.get(position).isClick = true;
                NCateButFragment.this.adapter.notifyDataSetChanged();

                GoodsWords words = new GoodsWords();
                words.urlType = itemList.get(position).urlType;
                words.pharmaCategoryId = itemList.get(position).id;
                words.cateName = itemList.get(position).name;
                cate_right_view.setData(words);

            }
        });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // cate_right_view is null until initView assigns it, so upAi is skipped in that case.
        if (cate_right_view != null) {
            cate_right_view.upAi();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate_but;
    }
}
