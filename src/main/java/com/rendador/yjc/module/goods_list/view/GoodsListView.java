/*
 * A paged, refreshable goods list that loads its pages from CommonApi using the current GoodsWords
 * query. setData stores the query and starts a reload. httpRequestData builds the request for the
 * asked page and hands the results to the base class's simpleRequestData, or shows the empty
 * state. The query is held by reference, so the activity changes it in place and calls setData
 * again to reload.
 */
package com.rendador.yjc.module.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageList;
import com.rendador.yjc.module.goods_list.adapter.GoodsListAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class GoodsListView extends BaseLitsViewGroup {

    private GoodsWords words;
    private int style;

    public GoodsListView(@NonNull Context context) {
        super(context);
    }

    public GoodsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Pull-to-refresh, load-more and automatic load-more are all turned on for this list.
     */
    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean showAi() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive through simpleRequestData.
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {

        // With no query yet, the loading view is hidden and no request is sent.
        if (words == null) {
            hideLoading();
            return;
        }
        CommonApi.buildGoodsApi(words, page).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> response) {
                // Only code "000000" counts as success. Its page list, pageNumber and totalPage go
                // to simpleRequestData. Any other code, or a failed request, shows the empty
                // state.
                if ("000000".equals(response.getCode())) {

                    setIsEmpty(false);
                    simpleRequestData(response.getContent().list,
                            response.getContent().pageNumber,
                            response.getContent().totalPage
                    );
                } else {
                    setIsEmpty(true);
                }
            }


            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                setIsEmpty(true);
            }
        });
    }


    public void setData(GoodsWords words, int style) {
        this.words = words;
        this.style = style;
        // A null query is stored but starts no load.
        if (words != null) {
            refreshLoading();
        }
    }
}
