/*
 * Paged, pull-to-refresh list of ComBean entries built on BaseLitsViewGroup. The base class asks
 * for pages through httpRequestData. That method calls CommonApi.buildPackList and feeds results
 * back through simpleRequestData along with current and last page numbers. Before a successful
 * page is handed on, each entry's num is set to its minimum. A non-success code or any exception
 * delivers an empty page, while a network failure only shows a toast.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageList;
import com.rendador.yjc.module.zone_all.adapter.ZoneComAdapter;
import com.rendador.yjc.module.zone_all.bean.ComBean;
import com.rendador.yjc.module.zone_all.bean.ZComListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class ZoneComListView extends BaseLitsViewGroup {

    //变量类
    public ZComListBean beanList;

    public ZoneComListView(@NonNull Context context) {
        super(context);
    }

    public ZoneComListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneComListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Switches read by the base class: the error view is off, and refresh, load-more and
     * back-to-top are on.
     */
    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * Footer and header text use color C2 on a transparent background.
     */
    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isReTop() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; all rows arrive later through simpleRequestData.
        return new ZoneComAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // page comes from the base class and is passed straight to buildPackList.
        CommonApi.buildPackList(page).submit(new RequestBack<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> bean) {
                // Loading is hidden first, so it ends in the success, error-code and exception
                // paths alike.
                hideLoading();
                try {
                    // Only the exact code string "000000" counts as success; any other code goes
                    // to the empty-page branch.
                    if (bean.getCode().equals("000000")) {
                        // Each entry's num starts equal to its minimum. Example: an entry with
                        // minimum 3 starts with num 3.
                        for (int i=0;i<bean.getContent().list.size();i++){
                            bean.getContent().list.get(i).num = bean.getContent().list.get(i).minimum;
                        }
                        // The page numbers come from the response, so the base class gets the
                        // server's current_page and last_page.
                        simpleRequestData(bean.getContent().list, bean.getContent().current_page, bean.getContent().last_page);
                    } else {
                        // A failed code yields an empty list with page 0 of 0, and then the server
                        // message is shown.
                        simpleRequestData(new ArrayList<>(), 0, 0);
                        ToastUtils.show(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception, for example a null content or list, falls back to an empty
                    // page without a toast.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Network failure hides loading and shows a toast, but does not call
                // simpleRequestData.
                hideLoading();
                CmToast.showLong(getContext(), "获取失败,请检查网络");
            }
        });
    }
}
