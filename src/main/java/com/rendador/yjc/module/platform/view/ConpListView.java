/*
 * List view that fills a ConpAdapter from the CommonApi company request. httpRequestData ignores
 * its page argument and fetches the whole list in one call, so this list has no paging. On success
 * with code "200" the rows are passed to simpleRequestData; on failure or any other code only the
 * loading indicator is cleared.
 */
package com.rendador.yjc.module.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.platform.adapter.ConpAdapter;
import com.rendador.yjc.module.platform.bean.ConpBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ConpListView extends BaseLitsViewGroup {


    public ConpListView(@NonNull Context context) {
        super(context);
    }

    public ConpListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConpListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConpListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive later through simpleRequestData.
        return new ConpAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The page argument is unused: every call sends the same company request.
        CommonApi.buildCompany().submit(new RequestBack<ResponseData<List<ConpBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ConpBean>> listResponseData) {
                // Loading is hidden on success as well as failure, before the code is checked.
                hideLoading();
                // Only code "200" updates the rows; any other code skips simpleRequestData.
                if (listResponseData.getCode().equals("200")) {
                    // 0 and 0 fill the slots that the paged views fill with current_page and
                    // last_page, because this list is not paged.
                    simpleRequestData(listResponseData.getContent(), 0, 0);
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
