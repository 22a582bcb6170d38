/*
 * Shows a coupon header above a paged goods list that is loaded in two requests. httpRequestData
 * first adds a ZoneCouponView as the adapter's header if none is present and asks it to reload
 * coupons. Then, given a GoodsWords filter from upData, it fetches one page of goods keys via
 * xbuildGoodsList1Api. A non-empty key page is passed to getGoods, which fetches the full Goods
 * for those keys via buildGoodsList2Api and hands them to simpleRequestData with the key page's
 * number and total.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ListGoodsKey;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.zone_all.adapter.ZoneGoodsAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneNewCouponGoodsView extends BaseLitsViewGroup {

    public ZoneNewCouponGoodsView(@NonNull Context context) {
        super(context);
    }

    public ZoneNewCouponGoodsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneNewCouponGoodsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneNewCouponGoodsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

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
    protected BaseQuickAdapter setAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<Goods>());
    }

    /**
     * Created on the first request and reused after that; it stays null until httpRequestData has
     * run once.
     */
    private ZoneCouponView couponView;

    @Override
    protected void httpRequestData(final int page) {
        // The header count decides whether the coupon view still has to be added, so repeated
        // calls add it only once. Both branches reload the coupons, on every call whatever the
        // page.
        if (getAdapter().getHeaderLayoutCount() == 0) {
            couponView = new ZoneCouponView(getContext());
            getAdapter().addHeaderView(couponView);
            couponView.getCoupenList();
        } else {
            couponView.getCoupenList();
        }
        // Coupons are reloaded even without a filter; only the goods requests are skipped.
        if (words == null) {
            hideLoading();
            return;
        }
        CommonApi.xbuildGoodsList1Api(page, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onSuccess(ResponseData<ListGoodsKey> data) {
                if ("000000".equals(data.getCode())) {
                    // An empty key page hides the loading state and passes an empty list to
                    // simpleRequestData, so rows from an earlier filter do not stay shown.
                    if (data.getContent().getList().size() > 0) {
                        getGoods(data.getContent().getPageNumber(), data.getContent().totalPage, data.getContent().getList());
                    } else {
                        hideLoading();
                        simpleRequestData(new ArrayList<Goods>(), page, page);
                    }
                } else {
                    // A code other than "000000" only clears loading, and simpleRequestData is not
                    // called, so the adapter is not updated.
                    hideLoading();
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

    /**
     * page and pageAll come from the key response, not from this request, so paging follows the
     * key list. ids are sent as given, with false and null as the other two arguments.
     */
    public void getGoods(final int page, final int pageAll, final List<ListGoodsKey.Item> ids) {
        CommonApi.buildGoodsList2Api(ids, false, null).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                // Loading is cleared before the code check, so it also ends when the goods request
                // returns another code; in that case simpleRequestData is not called.
                hideLoading();
                if ("000000".equals(data.getCode())) {
                    List<Goods> goodsData = data.getContent();
                    simpleRequestData(goodsData, page, pageAll);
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


    /**
     * Null until upData is called; httpRequestData reads it after it has refreshed the coupons.
     */
    private GoodsWords words;

    /**
     * Stores the filter, then calls refreshLoading so that any request that follows uses it.
     */
    public void upData(GoodsWords words) {
        this.words = words;
        refreshLoading();
    }

    /**
     * Fixed switches read by the base class: isErr is false, and refresh, load-more and isReTop
     * are on.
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

    @Override
    protected boolean isReTop() {
        return true;
    }
}
