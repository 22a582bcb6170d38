/*
 * Shows the member area's paged goods list with pull-to-refresh and load-more, built on
 * BaseLitsMultipleView, which passes a page index to httpRequestData and takes each page back
 * through simpleRequestData. The first successful page also attaches the member bundle view as the
 * list's header, at most once while a header exists. Every goods item on each page is tagged with
 * a type that depends on whether the current user is a member, before the page is handed on.
 */
package com.rendador.yjc.module.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.vip.VipClass;
import com.rendador.yjc.module.vip.adapter.VipListAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsMultipleView;

import java.util.ArrayList;

public class VipListView extends BaseLitsMultipleView {
    private VipSpecialView vipSpecialView;
    private GoodsWords words;

    public VipListView(@NonNull Context context) {
        super(context);
    }

    public VipListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VipListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayout_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new VipListAdapter(new ArrayList<>());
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
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int index) {
        // The page index from the base class goes straight to the API as the page to fetch.
        CommonApi.buildSuperMemberList(index).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> data) {
                // Loading is hidden on success and on failure alike; a non-success code hides it
                // but hands no data on.
                hideLoading();
                if ("000000".equals(data.getCode())) {
                    try {
                        // The header is added only when the list has none yet, so refreshes and
                        // later pages don't stack extra copies.
                        if (getHanderCount() == 0) {
                            // The same VipSpecialView instance is reused if it was created before.
                            if (vipSpecialView == null) {
                                vipSpecialView = getHanderTwoView();
                            }
                            addTopView(vipSpecialView);
                        }

                        // Members get type 7 and everyone else type 77, applied to each item of
                        // this page.
                        for (int i = 0; i < data.getContent().data.size(); i++) {
                            if (VipClass.getInstance().isVip()) {
                                data.getContent().data.get(i).setGoods_type(7);
                            } else {
                                data.getContent().data.get(i).setGoods_type(77);
                            }
                        }

                        // current_page and last_page let the base class decide whether more pages
                        // remain.
                        simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                    } catch (Exception e) {
                        // Any exception above, such as a missing content or data list, is reported
                        // as an empty page with pages 0 of 0.
                        simpleRequestData(new ArrayList(), 0, 0);
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }

    /**
     * Returns a fresh VipListTop on each call.
     */
    public View getHanderView() {
        return new VipListTop(getContext());
    }

    public VipSpecialView getHanderTwoView() {
        return new VipSpecialView(getContext());
    }
}
