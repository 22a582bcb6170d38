/*
 * Lists MeanComBean entries a page at a time for a MeanComKey search. The base list group calls
 * httpRequestData with a page number, which goes to CommonApi.buildBatchlist together with the
 * stored key. A reply with code "200" goes to simpleRequestData with its paging numbers, while any
 * reply or failure ends the loading state. Callers set or change the search through upData, which
 * then calls refreshLoading.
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
import com.rendador.yjc.module.platform.adapter.TestingAdapter;
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class TestingPzListView extends BaseLitsViewGroup {
    /**
     * The filter for every batch-list request. It stays null until upData first runs, so requests
     * made earlier carry a null key.
     */
    private MeanComKey comKey;
    public TestingPzListView(@NonNull Context context) {
        super(context);
    }

    public TestingPzListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestingPzListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TestingPzListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Begins with an empty list. TestingAdapter receives entries only through
        // simpleRequestData.
        return new TestingAdapter(new ArrayList<>());
    }


    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page) {
        // The page number comes from the base class, and comKey is read at the moment the request
        // is built.
        CommonApi.buildBatchlist(page,comKey)
                .submit(new RequestBack<ResponseData<XPageData<MeanComBean>>>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(ResponseData<XPageData<MeanComBean>> data) {
                        // Runs before the code check, so the loading indicator also clears when
                        // the server returns a code other than "200".
                        hideLoading();
                        if (data.getCode().equals("200")) {
                            // Only a "200" reply reaches the list. It passes the entries with
                            // current_page and last_page so the base class gets the paging
                            // position.
                            simpleRequestData(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed call adds nothing and only hides loading, leaving the current
                        // entries visible.
                        hideLoading();
                    }
                });
    }

    public void upData(MeanComKey serachKey){
        // The assignment comes before refreshLoading, so any request the refresh triggers uses
        // this key.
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
