/*
 * Supplies the coupon centre's list, backed by a CouponListAdapter, and loads every coupon in one
 * request whatever page the base class asks for. The first successful load attaches a header image
 * and a footer recommendation list. Each successful load then tells the hosting activity to update
 * its claim-all button, which casts the context to CouponListActicity, so this view must live in
 * that activity. upData builds a fresh footer list and then triggers a refresh, in that order.
 */
package com.rendador.yjc.module.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.module.recom.RecomListView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class CouponListView extends BaseLitsViewGroup {
    private RecomListView recomListView;

    public CouponListView(@NonNull Context context) {
        super(context);
    }

    public CouponListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouponListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty mutable list, and loaded data replaces it later.
        return new CouponListAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }


    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildCouponsAllApi()
                .submit(new RequestBack<ResponseData<PageResult<GdelConpen>>>() {
                    @Override
                    public void onSuccess(ResponseData<PageResult<GdelConpen>> couponList) {
                        hideLoading();
                        // Only the "000000" code updates the list. Other codes just hide the
                        // loading state and keep the current rows.
                        if (couponList.getCode().equals("000000")) {

                            // Header and footer are added only while no header exists, so repeated
                            // refreshes don't stack copies. The footer is whichever RecomListView
                            // upData had created before that first load.
                            if (getAdapter().getHeaderLayoutCount() == 0) {
                                getAdapter().addHeaderView(geTopImg());
                                getAdapter().addFooterView(recomListView);
                            }
                            simpleRequestData(couponList.getContent().getData(), 0, 0);

                            ((CouponListActicity)getContext()).upAll();

                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request only ends the loading state, and the list keeps its
                        // previous contents.
                        hideLoading();
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    public void upData() {
        // The footer list is created before refreshLoading so it already exists if the coming load
        // is the first one to attach it.
        recomListView=geButList();
        refreshLoading();
    }

    private View geTopImg() {

        // It is inflated with no parent because the adapter attaches it as a header.
        return FrameLayout.inflate(getContext(), R.layout.view_coupon_top_img, null);
    }


    private RecomListView geButList() {

         RecomListView recomListView = new RecomListView(getContext());
        recomListView.upData_Top();

        return recomListView;
    }
}
