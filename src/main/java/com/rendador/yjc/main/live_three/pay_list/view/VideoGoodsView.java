/*
 * Shows a paged goods list that supports pull refresh and loading more pages. The base class calls
 * httpRequestData with a page number. That method requests the page using the current keyword and,
 * on a "000000" code, passes the items and page numbers to simpleRequestData. Callers change the
 * search with upData, which stores the keyword and then triggers the base class refresh.
 */
package com.rendador.yjc.main.live_three.pay_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class VideoGoodsView extends BaseLitsViewGroup {
    public VideoGoodsView(@NonNull Context context) {
        super(context);
    }

    public VideoGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The keyword is sent with every page request and only replaced by upData, so later pages use
     * the same keyword as the refresh that started them.
     */
    private String keyword ="";
    @Override
    protected BaseQuickAdapter setAdapter() {
        return new VideoGoodsAdapter(new ArrayList<Goods>());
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
    protected void httpRequestData(int mPage) {
        CommonApi.getNewliveGoodslist(mPage,keyword).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> data) {
                // hideLoading runs on both success and failure, so the loading state ends whatever
                // the outcome.
                hideLoading();
                // A non-success code passes nothing to the base class, so the list stays as it
                // was.
                if (data.getCode().equals("000000")){
                    // The current and last page numbers are passed along with the items.
                    simpleRequestData(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }

    public void upData(String keyword){
        // The keyword is stored before refreshLoading so the refresh request already uses the new
        // value.
        this.keyword = keyword;
        refreshLoading();
    }
}
