/*
 * Paged list of invited referrals for one status type. upData sets the type and calls
 * refreshLoading. httpRequestData then fetches the requested page from CommonApi.oldList with that
 * type and hands the rows and the page bounds to simpleRequestData. Both refresh and load-more are
 * enabled.
 */
package com.rendador.yjc.module.laodx_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.laodx_list.adapter.LaodxListAdapter;
import com.rendador.yjc.module.laodx_list.bean.LaodxBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class LaodxListView extends BaseLitsViewGroup {

    public LaodxListView(@NonNull Context context) {
        super(context);
    }

    public LaodxListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaodxListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LaodxListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Status filter sent with every page request. upData is the only place it changes.
     */
    private int type;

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
        return new LaodxListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.oldList(page, type).submit(new RequestBack<ResponseData<XPageData<LaodxBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<LaodxBean>> xPageDataResponseData) {
                hideLoading();
                if (xPageDataResponseData.getCode().equals("000000")) {
                    // current_page and last_page are taken from the response, so simpleRequestData
                    // gets the server's own paging bounds, for example current_page 2 of last_page
                    // 5.
                    simpleRequestData(xPageDataResponseData.getContent().data, xPageDataResponseData.getContent().current_page, xPageDataResponseData.getContent().last_page);
                } else {
                    // Any other code shows the server's message as a toast. The list keeps its
                    // current rows, because simpleRequestData isn't called.
                    ToastUtils.show(xPageDataResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure only clears the loading state and shows no toast.
                hideLoading();
            }
        });
    }

    public void upData(int type) {
        this.type = type;
        refreshLoading();
    }
}
