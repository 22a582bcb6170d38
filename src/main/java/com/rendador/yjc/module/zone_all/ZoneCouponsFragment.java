/*
 * Shows a zone's coupons above a goods list inside one pull-to-refresh layout. The zone bean from
 * the arguments only supplies a background colour. The goods view is given this fragment, an empty
 * GoodsWords query and the refresh layout. A pull reloads both coupons and goods, and initData
 * runs the same pair of loads at start. Goods row clicks open details or add to cart under the
 * same rules as ZoneBaiteGoodsFragment.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneCouponGoodsView;
import com.rendador.yjc.module.zone_all.view.ZoneCouponView;
import com.rendador.yjc.tools.goods_item.GoodsClass;

public class ZoneCouponsFragment extends ZoneBaseFragment {

    private ZoneTitleBean titleBean;
    private SmartRefreshLayout zone_coupon_refresh;
    private String color;
    private ZoneCouponView zone_coupon_view;
    private ZoneCouponGoodsView zone_goods_view;

    public static ZoneCouponsFragment newInstance(ZoneTitleBean titleBean) {
        /************************ 定义要传递的参数 ********************************/
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", titleBean);
        ZoneCouponsFragment fragment = new ZoneCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_coupons;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle args = getArguments();
        if (args != null) {
            titleBean = (ZoneTitleBean) args.getSerializable("ZoneTitleBean");
            color = titleBean.color;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        zone_coupon_refresh = findViewById(R.id.zone_coupon_refresh);
        zone_coupon_view = findViewById(R.id.zone_coupon_view);
        zone_goods_view = findViewById(R.id.zone_goods_view);
        // The goods view gets the fragment, a fresh empty query and the refresh layout here,
        // before initData or a pull calls into it.
        zone_goods_view.setFragment(this);
        zone_goods_view.setGoodsWords(new GoodsWords());
        zone_goods_view.setSmartRefreshLayout(zone_coupon_refresh);

        if (!TextUtils.isEmpty(color)) {
            // The colour goes on the refresh layout, which wraps both the coupon view and the
            // goods view.
            zone_coupon_refresh.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        zone_coupon_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads both parts: the coupon list first, then the goods list.
                zone_coupon_view.getCoupenList();
                zone_goods_view.refresh();
            }
        });
        zone_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = zone_goods_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        // An id of 0 means there is no product to open, so only a toast is shown.
                        if (goods.getId() == 0){
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsClass.goodsItemGo(getContext(), goods);
                        break;
                    case R.id.regmn_add_view:  //增加商品
                        // Rows that are out of stock ignore the add button.
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goods, null);
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The first load does the same as a pull: coupons first, then goods through
        // refreshLoading.
        zone_coupon_view.getCoupenList();
        zone_goods_view.refreshLoading();
    }
}
