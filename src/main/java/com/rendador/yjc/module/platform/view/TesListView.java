/*
 * Shows a paged, refreshable list of TesBean rows. The base list group asks httpRequestData for a
 * page, which sends the page number and the stored TesKey through CommonApi.buildFsapiGoodsBatch
 * and passes a "200" reply to simpleRequestData. upData swaps the key and calls refreshLoading, so
 * a new search goes through it. Refresh and load-more are both on.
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
import com.rendador.yjc.module.platform.adapter.TesAdapter;
import com.rendador.yjc.module.platform.bean.TesBean;
import com.rendador.yjc.module.platform.bean.TesKey;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class TesListView extends BaseLitsViewGroup {
    /**
     * The search key sent with every page request. It is null until upData runs, so any request
     * made before then sends a null key.
     */
    private TesKey tesKey;
    public TesListView(@NonNull Context context) {
        super(context);
    }

    public TesListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TesListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TesListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty and gets its rows only from the page replies.
        return new TesAdapter(new ArrayList<>());
    }


    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page) {
        // Asks for page number `page` with whatever key is stored when this runs. The callbacks
        // below handle the reply.
        CommonApi.buildFsapiGoodsBatch(page,tesKey)
                .submit(new RequestBack<ResponseData<XPageData<TesBean>>>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(ResponseData<XPageData<TesBean>> data) {
                        // Loading is hidden before the code check. So it also ends on a reply that
                        // is not "200", which adds no rows.
                        hideLoading();
                        if (data.getCode().equals("200")) {
                            // Hands this page's items to the base class, along with the current
                            // and last page numbers from the reply.
                            simpleRequestData(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On failure the loading state only ends. Rows already shown stay as they
                        // are.
                        hideLoading();
                    }
                });
    }

    public void upData(TesKey serachKey){
        // The key is set before refreshLoading, so any request that follows reads the new key.
        this.tesKey=serachKey;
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
