/*
 * A paged, refreshable order list that fetches its pages through CommonApi.buildOrderListApiN,
 * using filters set by setRefresh, and reports each response's total amount back to
 * PeriodOrderListActivity. setRefresh stores the filters and the activity, then starts a refresh.
 * The base class then calls httpRequestData with a page number, and a successful response is
 * handed to simpleRequestData with its current and last page.
 */
package com.rendador.yjc.module.order.period;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class PeriodListView extends BaseLitsViewGroup {
    /**
     * Assigned only in setRefresh. Every request callback dereferences it, so no request may
     * complete before setRefresh has run.
     */
    private PeriodOrderListActivity activity;
    /**
     * These start as empty strings rather than null, so a request made before setRefresh sends
     * empty filters.
     */
    private String startTime = "", endTime = "", text = "", name = "";

    public PeriodListView(@NonNull Context context) {
        super(context);
    }

    public PeriodListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriodListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PeriodListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new PrtiodAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildOrderListApiN(8, page,text,startTime,endTime,name).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                // Only code "000000" fills the list. Any other code, and a failed call, leaves the
                // list untouched and shows a total of "0".
                if (data.getCode().equals("000000")) {
                    PeriodListView.this.simpleRequestData(data.getContent().getData(),
                            data.getContent().getCurrent_page(),
                            data.getContent().getLast_page());
                    activity.upAllPrice(data.getContent().getTotalAmount());
                } else {
                    activity.upAllPrice("0");
                }
            }

            @Override
            public void onFailed(ERR err) {
                activity.upAllPrice("0");
            }
        });
    }

    /**
     * The filters persist, so later load-more pages reuse the same text, dates and name until the
     * next call.
     */
    public void setRefresh(PeriodOrderListActivity activity, String text, String startTime, String endTime, String name) {
        this.activity = activity;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.refreshLoading();
    }


}
