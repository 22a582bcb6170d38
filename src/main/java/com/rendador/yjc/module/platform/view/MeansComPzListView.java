/*
 * Paged list of MeanComBean rows from CommonApi.buildFsapiPZGoods, shown with MeansComAdapter. A
 * caller sets the filter with upData, which stores the MeanComKey and calls refreshLoading. Every
 * later page request sends that same stored key. Refresh and load-more are both enabled, and the
 * server's current_page and last_page go to simpleRequestData with each batch of rows.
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
import com.rendador.yjc.module.platform.adapter.MeansComAdapter;
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class MeansComPzListView extends BaseLitsViewGroup {


    public MeansComPzListView(@NonNull Context context) {
        super(context);
    }

    public MeansComPzListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeansComPzListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeansComPzListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; each page of rows is delivered through simpleRequestData.
        return new MeansComAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        // Makes the loading layer's background transparent.
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Filter shared by every page request; it is null until upData is first called, so any earlier
     * request passes null to buildFsapiPZGoods.
     */
    private MeanComKey comKey;

    @Override
    protected void httpRequestData(int page) {
        // The same comKey goes with every page number, so load-more continues the current search.
        CommonApi.buildFsapiPZGoods(page, comKey).submit(new RequestBack<ResponseData<XPageData<MeanComBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<MeanComBean>> xPageDataResponseData) {
                hideLoading();
                if (xPageDataResponseData.getCode().equals("200")) {
                    // Passes the rows with the server's page counters, for example current_page 2
                    // and last_page 5 for the second of five pages.
                    simpleRequestData(xPageDataResponseData.getContent().data, xPageDataResponseData.getContent().current_page, xPageDataResponseData.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure only clears loading; the rows already shown stay.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Stores the key by reference, so edits made to that MeanComKey afterwards are also sent with
     * later page requests.
     */
    public void upData(MeanComKey comKey) {
        this.comKey = comKey;
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        // Enables load-more, which requests further pages with the stored key.
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}
