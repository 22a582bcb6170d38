/*
 * Shows a recommended-goods list for the cart screen inside the BaseLitsViewGroup list container.
 * Each load calls the recommendation API. On the first successful response it adds a single top
 * header, and on every successful response it hands the recommended goods to simpleRequestData.
 * Child taps on a row open the goods detail, start a purchase request through DemandAddActivity,
 * or add the item to the cart. GoodsCatTjListAdapter draws the rows, and AdapterListener sets up
 * the child-tap handling.
 */
package com.rendador.yjc.module.recom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

/**
 * CartRecomListView<br>
 * <p> 购物车：推荐商品列表 </p>
 */
public class CartRecomListView extends BaseLitsViewGroup {


    public CartRecomListView(@NonNull Context context) {
        super(context);
    }

    public CartRecomListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartRecomListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartRecomListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Supplies the adapter with an empty list, which simpleRequestData fills after each successful
     * load.
     */
    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsCatTjListAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isErr() {
        return false;
    }


    @Override
    protected boolean showAi() {
        return false;
    }

    /**
     * The page argument is not sent, so every call fetches the same recommendation set.
     */
    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildRecomApi().submit(new RequestBack<ResponseData<RecomBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<RecomBean> data) {
                hideLoading();
                // Only this exact response code counts as success. Any other code, like a failed
                // request, just hides loading and leaves the list contents as they were.
                if (data.getCode().equals("000000")) {
                    // Checking the header count keeps repeated refreshes from stacking a second
                    // top header.
                    if (getAdapter().getHeaderLayoutCount() == 0){
                        getAdapter().addHeaderView(getRecomTop(), 0);
                    }
                    // Passes 0 for both page values, where PepListView passes the server's current
                    // and last page numbers.
                    simpleRequestData(data.getContent().payAndCouponRecommend, 0, 0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });

    }


    @Override
    public void AdapterListener() {
        super.AdapterListener();
        // Turns off the RecyclerView's own nested scrolling so that an enclosing scrolling parent
        // handles the motion.
        getRecy().setNestedScrollingEnabled(false);
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:  //详情
                        GoodsClass.goodsItemGo(getContext(), goods);
                        break;
                    case R.id.regmn_qiugou: //求购
                        // The cast requires this view to live in an Activity context. Any other
                        // context throws ClassCastException here.
                        DemandAddActivity.start((Activity) getContext(), goods.getName(), goods.getManufacturerName(), goods.getSpecification());
                        break;
                    case R.id.regmn_add_view:   //添加到购物车
                        // Only stock above zero allows adding. Zero or negative stock ignores the
                        // tap.
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goods, null);
                        }
                        break;
                }
            }
        });
    }


    private View getRecomTop() {
        // Inflated with no parent view. The caller attaches it through addHeaderView.
        return FrameLayout.inflate(getContext(), R.layout.view_recom_cart_top, null);
    }

    /**
     * Reloads by delegating to the base class refresh, with no other state changed.
     */
    public void upData(){
        refresh();
    }
}
