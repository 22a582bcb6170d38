/*
 * Paged list of membership opening records. BaseLitsViewGroup calls httpRequestData with a page
 * number, and a successful response is passed back through simpleRequestData together with its
 * current and last page numbers. VipKaitongAdapter renders each VipktingBean row. Pull-to-refresh
 * and load-more are both turned on.
 */
package com.rendador.yjc.module.vip.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.vip.adapter.VipKaitongAdapter;
import com.rendador.yjc.module.vip.bean.VipktingBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class VipKtListView extends BaseLitsViewGroup {
    public VipKtListView(@NonNull Context context) {
        super(context);
    }

    public VipKtListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipKtListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VipKtListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty ArrayList; rows arrive only through simpleRequestData.
        return new VipKaitongAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildVipRecord(page)
                .submit(new RequestBack<ResponseData<XPageData<VipktingBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<XPageData<VipktingBean>> response) {
                        // Loading is hidden before the code is checked, so it clears even when the
                        // server returns an error code.
                        hideLoading();

                        // Only code 000000 passes rows on; any other code is dropped without a
                        // message, and the list keeps the rows it already has.
                        if ("000000".equals(response.getCode())) {
                            simpleRequestData(response.getContent().data, response.getContent().current_page, response.getContent().last_page);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On failure loading is only hidden; no rows are added and no error is
                        // shown.
                        hideLoading();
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
