/*
 * Shows a paged, refreshable goods list for one subcategory on top of BaseLitsViewGroup, which
 * calls httpRequestData with a page number. Each page takes two requests. The first returns a page
 * of item keys with the page number and total pages. getGoods then fetches the goods for those
 * keys and passes them, with the paging values, to simpleRequestData. setData stores the query in
 * words and starts a refresh, and both requests read words.
 */
package com.rendador.yjc.main.yjc_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ListGoodsKey;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.yjc_cate.adapter.NCateRightAdapter;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NCateRightListView extends BaseLitsViewGroup {

    public NCateRightListView(@NonNull Context context) {
        super(context);
    }

    public NCateRightListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NCateRightListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NCateRightListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Query for the current subcategory, null until setData is called; both requests send it.
     */
    private GoodsWords words;

    @Override
    protected boolean showAi() {
        return true;
    }

    @Override
    protected View setEmptyView() {
        return getCateEmpView();
    }

    @Override
    protected int setLoading_bg() {
        // Context.getColor(int) exists only from API 23, so this call needs that minimum level.
        return getContext().getColor(R.color.transparent);
    }


    @Override
    protected boolean isReTop() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new NCateRightAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.xbuildGoodsList1Api(page, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> listGoodsKeyResponseData) {
                if ("000000".equals(listGoodsKeyResponseData.getCode())) {
                    ListGoodsKey goodsKey = listGoodsKeyResponseData.getContent();
                    // The page number and total pages come from this first response and are passed
                    // through unchanged, so paging follows the key request.
                    getGoods(goodsKey.getList(), goodsKey.getPageNumber(), goodsKey.totalPage);
                } else {
                    // A non-success code marks the list empty, hides loading and shows the server
                    // message; a failed request does the same without a message.
                    setIsEmpty(true);
                    hideLoading();
                    CmToast.showLong(getContext(), listGoodsKeyResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setIsEmpty(true);
                hideLoading();
            }
        });
    }

    public void  getGoods(List<ListGoodsKey.Item>idList,int page,int totalPage){
        CommonApi.buildGoodsList2Api(idList,true,words).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> listResponseData) {

                // Loading is hidden before the code check, so it clears on both outcomes.
                hideLoading();
                if ("000000".equals(listResponseData.getCode())) {
                    // The list is marked not empty before the goods are handed over, whatever
                    // their count.
                    setIsEmpty(false);
                    List<Goods> goods = listResponseData.getContent();
                    simpleRequestData(goods,page,totalPage);
                } else {
                    setIsEmpty(true);
                    CmToast.showLong(getContext(), listResponseData.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                // If this second request fails, only loading is hidden and the empty flag keeps
                // its previous value.
                hideLoading();
            }
        });
    }


    public void setData(GoodsWords data) {
        words = data;
        // A null query is stored but starts no load, so the list keeps its current contents.
        if (words != null) {
            refreshLoading();
        }
    }


    private View getCateEmpView() {
        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        final LinearLayout simple_empty_lyout = view.findViewById(R.id.simple_empty_lyout);
        TextView emp_txt = view.findViewById(R.id.emp_txt);

        emp_txt.setText("暂无商品");
        simple_empty_lyout.setBackgroundColor(getContext().getColor(R.color.C7));


        // The listener sits on the whole inflated view, so a tap anywhere on it calls
        // refreshLoading, which reloads with the current words.
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refreshLoading();
            }
        });
        return view;
    }

}
