/*
 * Shows a goods list on a zone page, backed by ZoneNewCouponGoodsView. The ZoneTitleBean from the
 * arguments supplies an optional background color. initData asks the view to load with withCoupon
 * set to "1". Child taps are routed through GoodsClass: the add view adds the row's Goods, and the
 * row body opens the goods item.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneNewCouponGoodsView;
import com.rendador.yjc.tools.goods_item.GoodsClass;

public class ZoneNewCouponsFragment extends ZoneBaseFragment {

    private LinearLayout zone_lyout;

    private ZoneNewCouponGoodsView view_zone_cgoods;

    private ZoneTitleBean titleBean;
    private String color;

    /**
     * Same "ZoneTitleBean" key that initCreate reads back.
     */
    public static ZoneNewCouponsFragment newInstance(ZoneTitleBean zoneTitleBean) {

        Bundle args = new Bundle();

        args.putSerializable("ZoneTitleBean", zoneTitleBean);
        ZoneNewCouponsFragment fragment = new ZoneNewCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.titleBean = (ZoneTitleBean) bundle.getSerializable("ZoneTitleBean");
            this.color = this.titleBean.color;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_new_coupons;
    }

    @Override
    protected void initView() {
        super.initView();
        this.zone_lyout = findViewById(R.id.zone_lyout);
        this.view_zone_cgoods = findViewById(R.id.view_zone_cgoods);
        if (!TextUtils.isEmpty(this.color)) {
            this.zone_lyout.setBackgroundColor(Color.parseColor(this.color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.view_zone_cgoods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up before the switch, so both branches act on the Goods at the
                // tapped position.
                Goods goodsBean = (Goods) ZoneNewCouponsFragment.this.view_zone_cgoods.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_add_view:
                        // Zero or negative stock makes the tap do nothing, and no message is
                        // shown.
                        if (goodsBean.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goodsBean, null);
                        }
                        break;
                    case R.id.regmn_lyout:
                        // An id of 0 is treated as missing goods info: a toast is shown and
                        // goodsItemGo is skipped. Here return ends the handler just as break
                        // would.
                        if (goodsBean.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsClass.goodsItemGo(getContext(), goodsBean);

                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // A fresh GoodsWords is built on each initData call with only withCoupon set, and is
        // passed to the view's upData.
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.withCoupon = "1";
        this.view_zone_cgoods.upData(goodsWords);


    }
}
