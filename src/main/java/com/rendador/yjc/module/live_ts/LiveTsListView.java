/*
 * Fetches the paged complaint and suggestion list for LiveTsActivity and binds it through
 * ListTsAdapter. Each request goes to buildComplainList with the page number the base class
 * supplies. A success reply passes the items and paging bounds to simpleRequestData, and any other
 * code shows the server message as a toast. A custom empty layout replaces the default when there
 * are no records.
 */
package com.rendador.yjc.module.live_ts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class LiveTsListView extends BaseLitsViewGroup {

    public LiveTsListView(@NonNull Context context) {
        super(context);
    }

    public LiveTsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveTsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView() {
        return getEmpView();
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ListTsAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildComplainList(page).submit(new RequestBack<ResponseData<XPageData<LiveTsBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<LiveTsBean>> data) {
                hideLoading();
                // Only the code 000000 counts as success, and the content is read only on that
                // branch, so error replies need no content.
                if (data.getCode().equals("000000")) {
                    // Passes the server's own current_page and last_page as the paging bounds.
                    simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure only hides the loading state and leaves the list unchanged here.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private View getEmpView() {
        return View.inflate(getContext(), R.layout.layout_list_empty_ts, null);
    }
}
