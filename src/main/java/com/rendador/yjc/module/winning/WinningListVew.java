/*
 * Fills the inherited list group with winning records. setAdapter supplies an adapter, and
 * httpRequestData fetches one page by number. On a success code, that page's rows go to
 * simpleRequestData along with the server's current and last page numbers. Any other code, or a
 * failed request, only shows a toast. Both refresh and load-more are switched on.
 */
package com.rendador.yjc.module.winning;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.winning.bean.WinnPageList;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class WinningListVew extends BaseLitsViewGroup {

    public WinningListVew(@NonNull Context context) {
        super(context);
    }

    public WinningListVew(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WinningListVew(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WinningListVew(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The backing list starts empty; rows arrive only through simpleRequestData.
        return new WinningAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.winningList(page).submit(new RequestBack<ResponseData<WinnPageList>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WinnPageList> bean) {
                // Only the code "000000" counts as success. Any other code shows the server's own
                // message, and no rows are passed on.
                if (bean.getCode().equals("000000")) {
                    // Passes the current and last page numbers with the rows, so the page count
                    // comes from the response rather than from a local counter.
                    simpleRequestData(bean.getContent().data, bean.getContent().current_page, bean.getContent().last_page);
                } else {
                    CmToast.showLong(getContext(), bean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Request failures show a fixed network-error toast, and simpleRequestData is not
                // called.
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
