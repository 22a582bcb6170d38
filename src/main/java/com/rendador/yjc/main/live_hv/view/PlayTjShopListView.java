/*
 * Shows the goods returned by CommonApi.getRecommendApi for the ids passed to setIds, with refresh
 * enabled in the base list view. Each load is a single request whose result goes to
 * simpleRequestData.
 */
package com.rendador.yjc.main.live_hv.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live_hv.adapter.PlayTjShopListAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PlayTjShopListView extends BaseLitsViewGroup {

    private String ids;

    public PlayTjShopListView(@NonNull Context context) {
        super(context);
    }

    public PlayTjShopListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayTjShopListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayTjShopListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new PlayTjShopListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // page is ignored, so each load asks for the whole list at once; failures are ignored
        // here, with nothing passed to the base.
        CommonApi.getRecommendApi(ids)
                .submit(new RequestBack<ResponseData<List<Goods>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<Goods>> res) {
                        simpleRequestData(res.getContent(), 0, 0);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed(ERR res) {
                    }
                });
    }

    public void setIds(String ids) {
        // ids stays null until this is called and every request uses it, so this must run before
        // data can load; refreshLoading then asks the base to reload.
        this.ids = ids;
        refreshLoading();
    }
}
