/*
 * A refreshable, pageable goods list that loads each page through CommonApi.buildGetMzGoodsList2
 * using a GoodsWords filter. The overrides enable refresh, load-more and the return-to-top option,
 * disable the error option, and use transparent backgrounds with C2 text for the loading area,
 * header and footer. No request is sent until upData supplies a filter. After that,
 * httpRequestData sends the page number with the stored filter and hands the returned list to
 * simpleRequestData.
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
import com.rendador.yjc.module.zone_all.adapter.ZoneGoodsAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneYhMzGoodsListView extends BaseLitsViewGroup {
    /**
     * Filter sent with every page request. It is null until upData is called, and while it is null
     * httpRequestData makes no request.
     */
    private GoodsWords words;

    public ZoneYhMzGoodsListView(@NonNull Context context) {
        super(context);
    }

    public ZoneYhMzGoodsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneYhMzGoodsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneYhMzGoodsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //自定义setting

    @Override
    protected boolean isReTop() {
        return true;
    }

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
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<>());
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
    protected void httpRequestData(int page) {
        //去请求数据，必须调用 simpleRequestData
        if (this.words == null) {
            // With no filter, only the loading indicator is hidden, and nothing is passed to
            // simpleRequestData.
            hideLoading();
            return;
        }
        CommonApi.buildGetMzGoodsList2(page, words)
                .submit(new RequestBack<ResponseData<List<Goods>>>() {
                    @Override
                    public void onStart() {

                    }

                    // A network failure only hides the loading indicator; simpleRequestData is not
                    // called for that page.
                    @Override
                    public void onFailed(ERR err) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<Goods>> response) {
                        hideLoading();
                        // Only a response code of "000000" passes the returned list on. Any other
                        // code passes an empty list and shows the server message as a toast.
                        if (response.getCode().equals("000000")) {
                            simpleRequestData(response.getContent(), 0, 0);
                        } else {
                            simpleRequestData(new ArrayList<>(), 0, 0);
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Replaces any earlier filter and then calls refreshLoading; every later page request sends
     * this filter.
     */
    public void upData(GoodsWords words) {
        this.words = words;
        refreshLoading();
    }
}
