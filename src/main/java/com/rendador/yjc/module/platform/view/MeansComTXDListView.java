/*
 * Paged list of MeanComTXDBean rows from CommonApi.buildFsapiTXDGoods, rendered by
 * MeansComTXDAdapter. upData stores the caller's MeanComKey and calls refreshLoading. Every page
 * request that follows sends that stored key together with the page number. The response's
 * current_page and last_page are forwarded with the rows, and both pull-to-refresh and load-more
 * are enabled.
 */
package com.rendador.yjc.module.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.platform.adapter.MeansComTXDAdapter;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.module.platform.bean.MeanComTXDBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class MeansComTXDListView extends BaseLitsViewGroup {

    public MeansComTXDListView(@NonNull Context context) {
        super(context);
    }

    public MeansComTXDListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeansComTXDListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeansComTXDListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Empty at first; pages are delivered through simpleRequestData.
        return new MeansComTXDAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        // Transparent background for the loading layer.
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Shared filter for all pages; null until upData runs, so a request before that sends null to
     * buildFsapiTXDGoods.
     */
    private MeanComKey comKey;

    @Override
    protected void httpRequestData(int page) {
        // The page number changes between calls, but comKey stays the same until upData replaces
        // it.
        CommonApi.buildFsapiTXDGoods(page, comKey).submit(new RequestBack<ResponseData<XPageData<MeanComTXDBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<MeanComTXDBean>> xPageDataResponseData) {
                // Loading is cleared before the code check, on success as on failure.
                hideLoading();
                if (xPageDataResponseData.getCode().equals("200")) {
                    // Rows plus the server's counters, for example current_page 1 and last_page 1
                    // when every result fits on one page.
                    simpleRequestData(xPageDataResponseData.getContent().data, xPageDataResponseData.getContent().current_page, xPageDataResponseData.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On failure the existing rows are kept; only loading is hidden.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Keeps a reference to the caller's key, so later changes to that object reach later page
     * requests; call this again to restart from a fresh load.
     */
    public void upData(MeanComKey comKey) {
        this.comKey = comKey;
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        // Turns on load-more paging with the stored filter.
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}
