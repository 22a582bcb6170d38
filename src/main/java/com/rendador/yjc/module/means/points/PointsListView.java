/*
 * Points usage list that plugs into BaseLitsViewGroup. It supplies the row adapter, requests a
 * page from CommonApi.getMemberPointsUseNew whenever httpRequestData is called, and turns on both
 * refresh and load-more. A response whose code is "000000" passes that page's records, current
 * page and last page to simpleRequestData. Any other code, or a failed request, shows a toast
 * instead. Both outcomes hide the loading indicator first.
 */
package com.rendador.yjc.module.means.points;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NewMeans;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class PointsListView extends BaseLitsViewGroup {


    /**
     * The four constructors only forward to the base, so the view can be built in code or inflated
     * from XML with any style arguments.
     */
    public PointsListView(@NonNull Context context) {
        super(context);
    }

    public PointsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PointsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected BaseQuickAdapter setAdapter() {
        // Rows are not added here; the list starts empty.
        return new PiontsListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The page number goes to the API unchanged, and the callback handles the result of that
        // one request.
        CommonApi.getMemberPointsUseNew(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                hideLoading();
                // Only this exact code reads getContent(); for any other code the server's message
                // is shown and the list is left as it was.
                if (data.getCode().equals("000000")) {
                    simpleRequestData(data.getContent().getData(), data.getContent().getCurrent_page(), data.getContent().getLast_page());
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                // No server message exists on this path, so a fixed network-error text is shown.
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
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
