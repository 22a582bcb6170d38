/*
 * Lists red-packet payout records page by page inside the BaseLitsViewGroup container. Each
 * request passes the page number to CommonApi.sendDetail. On success, the page's PepBean rows and
 * the server's current and last page numbers go to simpleRequestData, and PepListAdapter draws
 * each row.
 */
package com.rendador.yjc.module.red_pack;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

/**
 * PepListView<br>
 */
public class PepListView extends BaseLitsViewGroup {
    public PepListView(@NonNull Context context) {
        super(context);
    }

    public PepListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PepListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PepListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new PepListAdapter(new ArrayList<>());
    }


    @Override
    protected void httpRequestData(int page) {
        // Unlike the recommendation lists, this request sends the requested page number to the
        // server.
        CommonApi.sendDetail(page).submit(new RequestBack<ResponseData<XPageData<PepBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<PepBean>> data) {
                hideLoading();
                // This API uses "200" as its success code. Any other code adds nothing to the
                // list.
                if (data.getCode().equals("200")) {
                    simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure only hides loading. No message or retry happens here.
                hideLoading();
            }
        });
    }

}
