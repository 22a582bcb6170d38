/*
 * Paged list of MeanComBean rows from CommonApi.buildFsapiPZGoods, the same request
 * MeansComPzListView sends, but rendered by TxdAdapter and without the transparent loading
 * background. upData stores the MeanComKey and calls refreshLoading. Each page request reuses that
 * key, and the server's current_page and last_page are forwarded with the rows. Refresh and
 * load-more are both on.
 */
package com.rendador.yjc.module.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.platform.adapter.TxdAdapter;
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class TXDdelListView extends BaseLitsViewGroup {


    public TXDdelListView(@NonNull Context context) {
        super(context);
    }

    public TXDdelListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXDdelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TXDdelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; simpleRequestData supplies each page.
        return new TxdAdapter(new ArrayList<>());
    }

    /**
     * Filter used for every page; null until upData is called, so a request made before then
     * passes null.
     */
    private MeanComKey comKey;

    @Override
    protected void httpRequestData(int page) {
        // The same comKey goes with every page, so paging stays within one search.
        CommonApi.buildFsapiPZGoods(page,comKey).submit(new RequestBack<ResponseData<XPageData<MeanComBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<MeanComBean>> xPageDataResponseData) {
                // Hidden before the code check, so loading clears on every response.
                hideLoading();
                if (xPageDataResponseData.getCode().equals("200")) {
                    // Forwards the rows with the server's page counters, for example current_page
                    // 4 and last_page 4 on the final page.
                    simpleRequestData(xPageDataResponseData.getContent().data, xPageDataResponseData.getContent().current_page, xPageDataResponseData.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Failure leaves the current rows and only clears loading.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Holds the caller's key by reference; changing that object later also changes what later
     * pages send.
     */
    public void upData(MeanComKey comKey) {
        this.comKey = comKey;
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        // Enables load-more with the stored filter.
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}
