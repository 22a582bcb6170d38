/*
 * Shows MeanComTXDBean items in a paged list driven by a MeanComKey. For each page the base list
 * group calls httpRequestData, which calls CommonApi.buildFsapiTXDGoods with that page and the
 * current key. Content from a reply whose code is "200" goes into simpleRequestData, and every
 * reply or failure hides loading. upData replaces the key and calls refreshLoading, and refresh
 * and load-more are both enabled.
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

public class TestingTXDListView extends BaseLitsViewGroup {
    /**
     * Holds the current query for the TXD goods request. It remains null until upData assigns it.
     */
    private MeanComKey comKey;
    public TestingTXDListView(@NonNull Context context) {
        super(context);
    }

    public TestingTXDListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestingTXDListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TestingTXDListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // MeansComTXDAdapter is created with an empty list and is filled from later page replies.
        return new MeansComTXDAdapter(new ArrayList<>());
    }


    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page) {
        // Each call fetches one page, using the key as it stands at this moment.
        CommonApi.buildFsapiTXDGoods(page,comKey)
                .submit(new RequestBack<ResponseData<XPageData<MeanComTXDBean>>>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(ResponseData<XPageData<MeanComTXDBean>> data) {
                        // Loading is hidden first, whatever the code, so a non-"200" reply still
                        // clears it without changing the list.
                        hideLoading();
                        if (data.getCode().equals("200")) {
                            // The reply's data list, current_page and last_page all come from the
                            // same content object and go to the base class together.
                            simpleRequestData(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // The error is not shown or kept. The only effect is ending the loading
                        // state.
                        hideLoading();
                    }
                });
    }

    public void upData(MeanComKey serachKey){
        // The new key is in place before refreshLoading, so any reload it starts uses the updated
        // query.
        this.comKey=serachKey;
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }


}
