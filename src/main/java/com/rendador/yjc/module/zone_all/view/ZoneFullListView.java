/*
 * Paged list of full-combination entries built on BaseLitsViewGroup, which supplies the paging,
 * the refresh handling and the loading view. This class chooses the options, the adapter and the
 * request. httpRequestData fetches page p and hands the content to simpleRequestData from the base
 * class.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.full_list.adapter.FullListAdapter;
import com.rendador.yjc.module.full_list.bean.FullListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneFullListView extends BaseLitsViewGroup {
    public ZoneFullListView(@NonNull Context context) {
        super(context);
    }

    public ZoneFullListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneFullListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneFullListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isReTop() {
        return true;
    }

    /**
     * Pull-to-refresh and load-more are enabled, isReTop also returns true, and isErr returns
     * false.
     */
    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setLoading_bg() {
        // Transparent loading background, so the parent's background shows through.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; rows arrive only through simpleRequestData.
        return new FullListAdapter(new ArrayList<FullListBean>());
    }

    @Override
    protected void httpRequestData(int p) {
        CommonApi.buildFullCombinationList(p).submit(new RequestBack<ResponseData<List<FullListBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<FullListBean>> data) {
                // Loading ends before the code is checked, so it closes on success and non-success
                // alike. A non-success reply shows the server's message.
                hideLoading();
                if(data.getCode().equals("000000")){
                    // The requested page p is not passed on; simpleRequestData gets 0 for both the
                    // page and the page count.
                    simpleRequestData(data.getContent(),0,0);
                }else{
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
