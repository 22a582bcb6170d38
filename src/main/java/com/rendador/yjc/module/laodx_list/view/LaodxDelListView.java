/*
 * Loads and shows one referral's progress timeline. upData stores the bean and calls
 * refreshLoading. httpRequestData then asks CommonApi.oldDel for that bean's id, feeds the steps
 * into LaodxDelAdapter and reports the whole result to the listener. Refresh is enabled, but
 * load-more isn't overridden here, because the timeline arrives in a single response.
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
import com.rendador.yjc.module.laodx_list.adapter.LaodxDelAdapter;
import com.rendador.yjc.module.laodx_list.bean.LaodxBean;
import com.rendador.yjc.module.laodx_list.bean.LaodxDelBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class LaodxDelListView extends BaseLitsViewGroup {


    public LaodxDelListView(@NonNull Context context) {
        super(context);
    }

    public LaodxDelListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaodxDelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LaodxDelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set by upData. It must be non-null before any request, because httpRequestData reads its id.
     */
    LaodxBean laodxBean;

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new LaodxDelAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The page argument is ignored, and each request fetches the full timeline for the stored
        // bean.
        CommonApi.oldDel(laodxBean.id).submit(new RequestBack<ResponseData<LaodxDelBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LaodxDelBean> responseData) {
                hideLoading();
                if (responseData.getCode().equals("000000")) {
                    // Both page values are zero because this response has no paging. Callback code
                    // 100 then carries the full LaodxDelBean so the activity can show its name.
                    simpleRequestData(responseData.getContent().info, 0, 0);
                    getListener().onCallback(100, responseData.getContent());
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only ends the loading state and shows no message.
                hideLoading();
            }
        });
    }

    public void upData(LaodxBean laodxBean) {
        this.laodxBean = laodxBean;
        refreshLoading();
    }
}
