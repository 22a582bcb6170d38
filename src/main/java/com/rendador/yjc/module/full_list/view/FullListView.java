/*
 * Pages through all promotions with the same pattern as FullDelListView, but with no id.
 * httpRequestData asks for one page of the promotion list. On a success code it hands the data,
 * current page and last page to the base group's simpleRequestData, which fills FullListAdapter.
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
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.full_list.adapter.FullListAdapter;
import com.rendador.yjc.module.full_list.bean.FullListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class FullListView extends BaseLitsViewGroup {
    public FullListView(@NonNull Context context) {
        super(context);
    }

    public FullListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive through simpleRequestData.
        return new FullListAdapter(new ArrayList<FullListBean>());
    }

    @Override
    protected void httpRequestData(int page) {
        // Only the page number is sent.
        CommonApi.buildFullCombinationList(page).submit(new RequestBack<ResponseData<XPageData<FullListBean>>>() {

            @Override
            public void onSuccess(ResponseData<XPageData<FullListBean>> responseData) {
                hideLoading();
                // Any code other than "000000" shows the server message instead of adding rows.
                if (responseData.getCode().equals("000000")) {
                    simpleRequestData(responseData.getContent().data, responseData.getContent().current_page, responseData.getContent().last_page);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure hides the loading state and makes no other change here.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected boolean isRefresh() {
        // Together with isLoadMore returning true, this turns on both refresh and load-more in the
        // base group.
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }
}
