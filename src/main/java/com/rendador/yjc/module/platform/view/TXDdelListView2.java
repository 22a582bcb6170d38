/*
 * Paged list of MeanComBean rows from CommonApi.buildBatchlist, rendered by TxdAdapter2. The
 * structure matches TXDdelListView: upData stores a MeanComKey and calls refreshLoading, and each
 * page request sends that key with the page number. The response's current_page and last_page are
 * handed to simpleRequestData with the rows. Pull-to-refresh and load-more are enabled, and the
 * default loading background is kept.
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
import com.rendador.yjc.module.platform.adapter.TxdAdapter2;
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class TXDdelListView2 extends BaseLitsViewGroup {


    public TXDdelListView2(@NonNull Context context) {
        super(context);
    }

    public TXDdelListView2(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXDdelListView2(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TXDdelListView2(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Empty until simpleRequestData delivers the first page.
        return new TxdAdapter2(new ArrayList<>());
    }


    /**
     * Filter shared by all page requests; null until upData is first called, so buildBatchlist
     * receives null before that.
     */
    private MeanComKey comKey;

    @Override
    protected void httpRequestData(int page) {
        // Each page call carries the same comKey, so load-more continues the current search.
        CommonApi.buildBatchlist(page,comKey).submit(new RequestBack<ResponseData<XPageData<MeanComBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<MeanComBean>> xPageDataResponseData) {
                // Loading is hidden before the code check, so any response clears it.
                hideLoading();
                if (xPageDataResponseData.getCode().equals("200")) {
                    // Rows together with the server's counters, for example current_page 1 and
                    // last_page 3 when two more pages remain.
                    simpleRequestData(xPageDataResponseData.getContent().data, xPageDataResponseData.getContent().current_page, xPageDataResponseData.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On failure only loading is cleared; the rows already shown remain.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Stores the caller's key by reference and reloads; later edits to that object also reach
     * later page requests.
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
