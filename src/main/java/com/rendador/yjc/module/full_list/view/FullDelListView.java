/*
 * Pages through the goods of one promotion. setIds stores the promotion id and calls
 * refreshLoading from the base group; httpRequestData sends that id with the requested page. Each
 * successful response's data, current page and last page go to simpleRequestData. Refresh and
 * load-more are both on, with FullDelAdapter as the adapter.
 */
package com.rendador.yjc.module.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.full_list.adapter.FullDelAdapter;
import com.rendador.yjc.module.full_list.bean.FullListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class FullDelListView extends BaseLitsViewGroup {
    public FullDelListView(@NonNull Context context) {
        super(context);
    }

    public FullDelListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullDelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; goods arrive through simpleRequestData.
        return new FullDelAdapter(new ArrayList<Goods>());
    }

    @Override
    protected void httpRequestData(int page) {
        // combinationId is 0 until setIds runs.
        CommonApi.buildFullCombinationInfo(combinationId, page).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {

            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> responseData) {
                hideLoading();
                // Only the code "000000" counts as success; any other code shows the server
                // message and adds nothing.
                if (responseData.getCode().equals("000000")) {
                    simpleRequestData(responseData.getContent().data, responseData.getContent().current_page, responseData.getContent().last_page);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides the loading state, with no message.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * Written only by setIds.
     */
    private int combinationId;

    public void setIds(FullListBean fullListBean) {
        // Stored before refreshLoading so any request it starts sends this id.
        combinationId = fullListBean.id;
        refreshLoading();
    }
}
