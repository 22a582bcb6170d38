/*
 * Shows a paged list of goods fetched for the GoodsWords filter in words, drawn by
 * ZoneGoodsAdapter in the BaseLitsViewGroup list container. upData stores the filter and calls
 * refreshLoading, and httpRequestData sends the requested page with it through
 * CommonApi.buildGetTjGoodsList. A reply with code "000000" passes its list, pageNumber and
 * totalPage to simpleRequestData. Any other code passes an empty page and shows the server
 * message.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageList;
import com.rendador.yjc.module.zone_all.adapter.ZoneGoodsAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class ZoneTjGoodsListView extends BaseLitsViewGroup {

    /**
     * Stays null until upData is first called, and while it is null no request is sent.
     */
    private GoodsWords words;

    public ZoneTjGoodsListView(@NonNull Context context) {
        super(context);
    }

    public ZoneTjGoodsListView(@NonNull Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneTjGoodsListView(@NonNull Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneTjGoodsListView(@NonNull Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Loading, header and footer backgrounds are transparent with C2 text, so whatever lies behind
     * this view shows through.
     */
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
        return new ZoneGoodsAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(final int p) {
        // A missing filter leaves nothing to query, so the loading state is cleared and the method
        // returns without a request.
        if (words == null) {
            hideLoading();
            return;
        }
        CommonApi.buildGetTjGoodsList(p, words).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                hideLoading();
                if (data.getCode().equals("000000")) {
                    simpleRequestData(
                            data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    // Other codes pass an empty list with page 0 of 0 to simpleRequestData and
                    // toast the reply's message.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    ToastUtils.show(data.getMessage());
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
     * The filter is stored before refreshLoading is called, so a request the refresh starts uses
     * the new value.
     */
    public void upData(GoodsWords words) {
        this.words = words;
        refreshLoading();
    }

    /**
     * Fixed switches read by the base class: isErr is false, and refresh, load-more and isReTop
     * are all on.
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
