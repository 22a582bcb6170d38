/*
 * Shows a paged list of goods matching a GoodsWords filter, inside a host fragment and a
 * SmartRefreshLayout passed in from outside. Loading is a two-step chain: getOnCondition asks for
 * a page of goods keys, and when that page has entries getGoods turns the keys into full Goods.
 * simpleRequestData then replaces or appends rows and switches load-more on or off.
 * refreshLoading, refresh and upData start again at page 1, while the load-more listener moves
 * page forward. The fragment and the refresh layout must both be set before a request finishes,
 * because hideLoading does nothing while the fragment is null.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ListGoodsKey;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.zone_all.adapter.ZoneGoodsAdapter;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneCouponGoodsView extends BaseXViewGroup {
    /**
     * Backing list the adapter is built on. The click handler reads it by position, so it relies
     * on the adapter holding this same list.
     */
    private List<Goods> itemList;
    private ZoneGoodsAdapter adapter;
    private RecyclerView view_zog_re;//recyclerView
    /**
     * Last page requested or loaded. Load-more raises it by one, and simpleRequestData overwrites
     * it with the page number the server returned.
     */
    private int page=0;
    /**
     * Filter sent with each key request. It starts as an empty GoodsWords and is replaced by
     * setGoodsWords or upData; a null value makes getOnCondition stop at hideLoading.
     */
    private GoodsWords words;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Host that shows and hides the loading view. While it is null, refreshLoading, refresh,
     * hideLoading and simpleRequestData all return at once.
     */
    private BaseXFragment xFragment;
    public ZoneCouponGoodsView(@NonNull Context context) {
        super(context);
    }

    public ZoneCouponGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneCouponGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The list, adapter and default filter are made here, so iniView and initListener, which
        // use them, must run after this.
        itemList =new ArrayList<>();
        adapter=new ZoneGoodsAdapter(itemList);
        words=new GoodsWords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_goods;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zog_re=findViewById(R.id.view_zog_re);
        view_zog_re.setAdapter(adapter);
        view_zog_re.setLayoutManager(new LinearLayoutManager(getContext()));
        view_zog_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods=itemList.get(position);
                switch (view.getId()){
                    case R.id.regmn_add_view://添加购物车
                        // Items with a stock of zero or less are ignored silently, and no cart add
                        // is attempted.
                        if(!(goods.getStockNum()>0)){//商品已售完
                            return;
                        }
                        GoodsClass.goodsAdd(getContext(),goods,null);//购物车加入
                        break;
                    case R.id.regmn_lyout://进入商品详情
                        // An id of 0 means there is no goods record to open, so a toast is shown
                        // instead of the detail page.
                        if(goods.getId()==0){
                            CmToast.showLong(getContext(),"未查询到商品信息");
                            return;
                        }
                        GoodsClass.goodsItemGo(getContext(),goods);
                        break;
                }
            }
        });
    }

    public int getPage() {
        return page;
    }


    public ZoneGoodsAdapter getAdapter() {
        return adapter;
    }

    public void setFragment(BaseXFragment xFragment) {
        this.xFragment = xFragment;
    }

    public void setGoodsWords(GoodsWords words){
        this.words=words;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
        // Each load-more raises page by one before requesting it. A successful reply then sets
        // page to the server's page number in simpleRequestData.
        this.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getOnCondition(page);
            }
        });
    }
    //接口请求结束
    public void hideLoading(){
        if(xFragment==null){
            return;
        }
        xFragment.hideLoadingView();
        // The refresh layout must already be set here. Both the load-more state and the
        // pull-refresh state are closed, whichever of them started the request.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    //显示加载中并请求
    public void refreshLoading(){
        if(xFragment==null){
            return;
        }
        // Page is reset to 1 so that simpleRequestData clears the old rows before adding the first
        // page.
        page=0;
        page=page+1;
        xFragment.showLoadingView();
        getOnCondition(page);
    }

    /**
     * Same reload as refreshLoading, but without showing the fragment's loading view.
     */
    public void refresh(){
        if(xFragment==null){
            return;
        }
        page=0;
        page=page+1;
        getOnCondition(page);
    }

    //list加载处理
    private void simpleRequestData(List list, int page, int pageAll){
        if(xFragment==null){
            return;
        }
        // A null list empties the adapter and leaves page and load-more as they were.
        if(list==null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        this.page=page;
        // Example: page 2 of 3 keeps load-more on, while page 3 of 3, or any page past pageAll,
        // turns it off.
        if(page>=pageAll){
            smartRefreshLayout.setEnableLoadMore(false);
        }else{
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // Page 1 or lower replaces the rows; later pages are appended.
        if(page<=1){
            adapter.getData().clear();
            adapter.addData(list);
        }else{
            adapter.addData(list);
        }
    }

    public  void upData(GoodsWords words){
        this.words=words;
        refreshLoading();
    }

    //按条件获取商品--------------------------------------
    private void getOnCondition(int page) {
        if(words==null){
            hideLoading();
            return;
        }
        CommonApi.xbuildGoodsList1Api(page,words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onSuccess(ResponseData<ListGoodsKey> data) {
                // Only a code of 000000 with a non-empty key list goes on to getGoods. An empty
                // list, any other code or a failure only ends loading, so rows from an earlier
                // filter stay on screen.
                if("000000".equals(data.getCode())){
                    if(data.getContent().getList().size()>0){
                        // The server's own page number and total page count are passed on, not the
                        // page that was asked for.
                        getGoods(data.getContent().getPageNumber(),data.getContent().totalPage,data.getContent().getList());
                    }else{
                        hideLoading();
                    }
                }else{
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

    public void getGoods(int page,int pageAll,List<ListGoodsKey.Item> key){
        CommonApi.buildGoodsList2Api(key,false,null).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                // Loading ends before the code is checked, so a non-success reply also closes it
                // and leaves the list as it was.
                hideLoading();
                if("000000".equals(data.getCode())){
                    List<Goods> goodsList=data.getContent();
                    simpleRequestData(goodsList,page,pageAll);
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
    //--------------------------------------------------------------
}
