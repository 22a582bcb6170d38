/*
 * Hosts the coupon centre list and handles every action on it. CouponListView loads the coupons,
 * and this activity reads and mutates the adapter's data list in place. Each row can open details
 * (only once received), claim or buy, or jump to the matching goods list. A top button claims
 * every free, unclaimed coupon in one request. getConpenAllIds is the single filter deciding which
 * coupons count as free and unclaimed, and it drives both that request and, through upAll, whether
 * the button is visible. CouponListView calls upAll after each successful load.
 */
package com.rendador.yjc.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.coupon.cou_pay.CouPayBean;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponListActicity extends BaseXActivity {

    private CouponListView cou_list_view;
    private TextView tv_btn_receive;

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponListActicity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CouponListActicity.class);
        // The int is passed as an extra, and nothing in this class reads it back.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("领券中心");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_btn_receive = findViewById(R.id.tv_btn_receive);
        cou_list_view = findViewById(R.id.cou_list_view);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the foreground rebuilds the footer list and reloads from the server, so
        // claims or purchases made on screens opened from here are reflected.
        cou_list_view.upData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        tv_btn_receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // If no free, unclaimed coupon remains, the click sends nothing. The same check
                // hides the button in upAll.
                if (isAll()) return;
                getConpenAll();

            }
        });


        // The adapter registers these three child ids in convert. This is what lets taps on them
        // reach this listener.
        cou_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GdelConpen couponItem = (GdelConpen) cou_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    // Tapping the card opens details only for a received coupon; taps on an
                    // unreceived card are ignored.
                    case R.id.coupon_lyout:
                        if (couponItem.receive) {
                            CouponDetailsActivity.start(CouponListActicity.this, couponItem);
                        }
                        break;
                    case R.id.tv_btn_receive:
                        // For paid coupons, the adapter relabels this same button as "立即购买", so a
                        // purchase also arrives here.
                        receive(couponItem);
                        break;
                    case R.id.tv_btn_user:
                        GoodsWords words = new GoodsWords();
                        words.tagId = couponItem.activity.tagId;
                        words.activityId = couponItem.activityId;

                        // Unlike the details screen, this passes the activity's name as the list
                        // title, with the same tag-and-activity filter.
                        GoodListActivity.start(CouponListActicity.this, couponItem.activity.name, words, 1);
                        break;

                }
            }
        });
    }

    /**
     * Coupons with couponType 1 go to payment through Tools.showHbPay, and any exception while
     * preparing it becomes a retry toast. Every other type is claimed through the receive API
     * using the id as a string. On success that item is flagged received in place and redrawn,
     * without a reload.
     */
    public void receive(GdelConpen couponItem) {
        if (couponItem.couponType == 1) {
            try {

                CouPayBean payInfo = new CouPayBean();

                payInfo.cash_id = 0;
                payInfo.coupon_category_id = couponItem.id;
                payInfo.type = 3;
                payInfo.channel = 2;
                // String concatenation turns the numeric price into the text form the payment bean
                // holds.
                payInfo.price = couponItem.price + "";


                Tools.showHbPay(this, payInfo);
            } catch (Exception e) {
                ToastUtils.show("支付异常，请稍后重试！");
            }
        } else {
            CommonApi.buildCouponreceiveApi("" + couponItem.id)
                    .submit(new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onSuccess(ResponseData<String> result) {

                            // "000000" is the success code. Any other code shows the server's
                            // message and leaves the item unchanged.
                            if (result.getCode().equals("000000")) {
                                couponItem.receive = true;
                                cou_list_view.getAdapter().notifyDataSetChanged();

                                // A single claim can empty the free-unclaimed set, so the
                                // claim-all button's visibility is recomputed.
                                upAll();

                                ToastUtils.show("领取成功");
                            } else {
                                ToastUtils.show(result.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            ToastUtils.show("领取失败,请检查网络是否通畅");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }

    }


    /**
     * The ids are collected at the moment of the call. On success, satateConpenList flips the same
     * set to received, because it applies the identical filter to the same list.
     */
    private void getConpenAll() {

        showLoadingView();
        CommonApi.buildCouponReceiveAllApi(getConpenAllIds())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        // The loading view is hidden on both success and failure, so it cannot
                        // stay up after a response.
                        hideLoadingView();
                        if (result.getCode().equals("000000")) {
                            ToastUtils.show("领取成功");
                            satateConpenList();
                            upAll();

                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                        ToastUtils.show("领取失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * The button is shown only while at least one free, unclaimed coupon is in the list; with no
     * data at all it is hidden.
     */
    public void upAll() {
        tv_btn_receive.setVisibility(isAll() ? View.GONE : View.VISIBLE);

    }

    private boolean isAll() {
        // An empty id list, including the case of an empty adapter, counts as "all claimed".
        if (ListUtils.isEmpty(getConpenAllIds())) {
            return true;
        } else {
            return false;
        }
    }

    //刷新所有状态
    private void satateConpenList() {
        // The skip rules mirror getConpenAllIds exactly, skipping couponType 1 and any price above
        // 0, so only the coupons just claimed in bulk are marked received.
        if (ListUtils.isEmpty(cou_list_view.getAdapter().getData())) return;
        List<GdelConpen> conpenLis = cou_list_view.getAdapter().getData();
        for (int i = 0; i < conpenLis.size(); i++) {
            if (conpenLis.get(i).couponType == 1) continue;
            if (conpenLis.get(i).price > 0) continue;
            if (!conpenLis.get(i).receive) {
                conpenLis.get(i).receive = true;
            }
        }

        cou_list_view.getAdapter().notifyDataSetChanged();
    }

    //获取不是购买且没有领取的id
    private List<Integer> getConpenAllIds() {
        // Returns an empty list rather than null, so callers can test it directly. Example: rows
        // (type 1, price 5), (type 0, price 0, unreceived, id 7), (type 0, price 0, received, id
        // 8) and (type 0, price 3, unreceived, id 9) give [7]. A positive price excludes a row
        // even when its type is not 1.
        if (ListUtils.isEmpty(cou_list_view.getAdapter().getData())) return new ArrayList<>();

        List<GdelConpen> conpenLis = cou_list_view.getAdapter().getData();
        List<Integer> conpenID = new ArrayList<>();
        for (int i = 0; i < conpenLis.size(); i++) {
            if (conpenLis.get(i).couponType == 1) continue;
            if (conpenLis.get(i).price > 0) continue;
            if (!conpenLis.get(i).receive) {
                conpenID.add(conpenLis.get(i).id);
            }
        }
        return conpenID;
    }
}
