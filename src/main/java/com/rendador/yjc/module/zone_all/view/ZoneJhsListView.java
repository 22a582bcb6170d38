/*
 * Paged list of goods for an activity, built on BaseLitsViewGroup, which runs the paging, the
 * refresh handling and the loading view. The filter comes from upData(GoodsWords), or from
 * upData(ZJhsTopListBean), which builds a filter holding only the bean's id as activityId. That
 * second overload also keeps the bean, so its button_type can set each row's item type.
 * httpRequestData sends one request per page, prepares each Goods and passes the server's current
 * and last page to simpleRequestData.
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
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.zone_all.adapter.ZoneJhsAdapter;
import com.rendador.yjc.module.zone_all.bean.ZJhsTopListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneJhsListView extends BaseLitsViewGroup {
    /**
     * Filter for the goods request. It is null until one of the upData overloads runs, and while
     * it is null no request is sent.
     */
    private GoodsWords words;
    /**
     * onSuccess reads button_type from this when it is set; without it rows keep their default
     * item type.
     */
    private ZJhsTopListBean topListBean;

    public ZoneJhsListView(@NonNull Context context) {
        super(context);
    }

    public ZoneJhsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneJhsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneJhsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    @Override
    protected int setfooter_txt_color() {
        // Header and footer text use color C7, on transparent header and footer backgrounds.
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; rows come only from simpleRequestData.
        return new ZoneJhsAdapter(new ArrayList<Goods>());
    }

    @Override
    protected void httpRequestData(int p) {
        if(words==null){
            hideLoading();
            return;
        }
        CommonApi.buildJhsGoodsList(words,p).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> data) {
                if("000000".equals(data.getCode())){
                    List<Goods> goodsList=data.getContent().data;
                    // Each item's Mnum starts at its min number and its item type is taken from
                    // the top-list entry, when there is one. All rows on a page share that type.
                    for(int i=0;i<goodsList.size();i++){
                        goodsList.get(i).setMnum(goodsList.get(i).getMinNum());
                        if(topListBean!=null) goodsList.get(i).setItemType(topListBean.button_type);
                    }
                    // Paging follows the server's current_page and last_page rather than p.
                    simpleRequestData(goodsList,data.getContent().current_page,data.getContent().last_page);
                }else{
                    // A non-success code only ends loading, and the rows already shown stay.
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
     * Any earlier topListBean is kept, so rows still take its button_type under the new filter.
     */
    public void upData(GoodsWords words){
        this.words=words;
        refreshLoading();
    }

    public void upData(ZJhsTopListBean bean){
        this.topListBean=bean;
        // A fresh GoodsWords is built here, so only activityId is set from the bean and the fields
        // of any earlier filter are dropped.
        this.words=new GoodsWords();
        this.words.activityId=bean.id;
        refreshLoading();
    }
}
