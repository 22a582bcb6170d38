/*
 * Sends the same company request as ConpListView, but parses the response as a ConpContext and
 * feeds the nested ConpListBean list into a ConpNewAdapter. The response is two levels deep:
 * content holds a ConpRoot, whose data field is the row list. A missing level is caught and logged
 * instead of ending the callback with an exception. The list is unpaged: page is ignored, and 0, 0
 * are passed in the page slots.
 */
package com.rendador.yjc.module.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.platform.adapter.ConpNewAdapter;
import com.rendador.yjc.module.platform.bean.ConpContext;
import com.rendador.yjc.module.platform.bean.ConpListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ConpNewListView extends BaseLitsViewGroup {


    public ConpNewListView(@NonNull Context context) {
        super(context);
    }

    public ConpNewListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConpNewListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConpNewListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows are supplied by simpleRequestData after the response.
        return new ConpNewAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // Ignores page; every refresh fetches the full list again.
        CommonApi.buildCompany().submit(new RequestBack<ResponseData<ConpContext>>() {
            @Override
            public void onSuccess(ResponseData<ConpContext> listResponseData) {
                // Clears loading before the code check, so it is hidden on every outcome.
                hideLoading();
                if (listResponseData.getCode().equals("200")) {
                    try {
                        // Walks content to its ConpRoot and then to the row list; a null at either
                        // level throws NullPointerException, the catch logs it, and
                        // simpleRequestData is then not called.
                        List<ConpListBean> data = listResponseData.getContent().data.data;
                        // 0, 0 in the page slots because this list has no paging.
                        simpleRequestData(data, 0, 0);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only clears loading and leaves the current rows in place.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
