/*
 * Paged goods list for a GoodsWords filter, built on BaseLitsViewGroup, which runs the paging, the
 * refresh handling and the loading view. Each page takes two requests. httpRequestData fetches a
 * page of goods keys for the filter, and getGoods turns those keys into full Goods before
 * simpleRequestData adds them. upData stores a new filter and starts loading again; until it has
 * run, words is null and every request ends at once.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class ZoneGoodsListView extends BaseLitsViewGroup {

    /**
     * Filter for the key requests; null until upData is called.
     */
    private GoodsWords words;

    public ZoneGoodsListView(@NonNull Context context) {
        super(context);
    }

    public ZoneGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isReTop() {
        return true;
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
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Header and footer text use color C2, on transparent header and footer backgrounds.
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
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty and is filled only by simpleRequestData.
        return new ZoneGoodsAdapter(new ArrayList<Goods>());
    }

    @Override
    protected void httpRequestData(int p) {
        // Without a filter there is nothing to ask for, so loading is closed and no request is
        // sent.
        if(words==null){
            hideLoading();
            return;
        }
        CommonApi.xbuildGoodsList1Api(p,words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onSuccess(ResponseData<ListGoodsKey> data) {
                // An empty key page empties the list (no rows of an earlier filter remain); a
                // non-success code or a failed request only end the loading.
                if("000000".equals(data.getCode())){
                    if(data.getContent().getList().size()>0){
                        // The server's page number and total page count go on with the keys, so
                        // paging follows the server rather than p.
                        getGoods(data.getContent().getPageNumber(),data.getContent().totalPage,data.getContent().getList());
                    }else{
                        simpleRequestData(new ArrayList<Goods>(),p,p);
                    }
                }else{
                    setIsEmpty(true);
                }
            }

            @Override
            public void onFailed(ERR err) {
                setIsEmpty(true);
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void getGoods(int page,int pageAll,List<ListGoodsKey.Item> key){
        CommonApi.buildGoodsList2Api(key,false,null).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                if("000000".equals(data.getCode())){
                    // The empty flag is cleared before rows are added. It is set on any
                    // non-success code or failed request.
                    setIsEmpty(false);
                    List<Goods> goodsList=data.getContent();
                    simpleRequestData(goodsList,page,pageAll);
                }else{
                    setIsEmpty(true);
                }
            }

            @Override
            public void onFailed(ERR err) {
                setIsEmpty(true);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Replaces the filter, then hands over to the base class's refreshLoading.
     */
    public  void upData(GoodsWords words){
        this.words=words;
        refreshLoading();
    }
}
