/*
 * Lists coupons that can be exchanged for points and performs the exchange. getHttp loads the
 * offers into couponList and the adapter. A tap opens an XXPopup whose confirm action calls
 * exchange with the coupon's id, and a successful exchange calls getHttp again to reload. The
 * click handler looks coupons up by position in couponList. The loading view shown by exchange
 * stays up through that reload and is hidden by getHttp's callbacks.
 */
package com.rendador.yjc.module.duihuan_coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Exchange points for coupons: the coupons on offer (buildeChangeCoupons); a tapped coupon is
 * exchanged after a confirmation (buildExchangeCoupon) and the list reloads.
 */
public class DuihuanCouponActivity extends BaseXActivity {

    private RecyclerView duihuan_re;
    /**
     * Must be the very list the adapter displays, because click positions index into it.
     */
    private List<ExchangeCoupon> couponList;
    private CouponAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DuihuanCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duihuan_coupon;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("积分兑换优惠券");
        couponList = new ArrayList<>();
        // The adapter starts out holding the same empty list object as couponList.
        adapter = new CouponAdapter(couponList);
    }

    @Override
    protected void initView() {
        super.initView();
        duihuan_re = findViewById(R.id.duihuan_re);
        duihuan_re.setLayoutManager(new LinearLayoutManager(this));
        duihuan_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // final, so the confirm callback acts on this coupon even if couponList is
                // replaced before the user confirms.
                final ExchangeCoupon coupon = couponList.get(position);
                // The prompt joins points and name; for example, points 500 and name X ask to
                // confirm spending 500 points on X. Only the confirm callback passed here leads to
                // exchange.
                new XXPopup(DuihuanCouponActivity.this, "是否确认使用" + coupon.points + "积分兑换" + coupon.name,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exchange(coupon.id);
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    /**
     * Shows the loading view, then reloads the offers. Used both for the first load and after a
     * successful exchange.
     */
    private void getHttp() {
        showLoadingView();
        CommonApi.buildeChangeCoupons().submit(new RequestBack<ResponseData<PageResult<ExchangeCoupon>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<ExchangeCoupon>> res) {
                hideLoadingView();
                if (res.getCode().equals("000000")) {
                    // the field and the adapter share the list, so click positions match
                    couponList = res.getContent().getData() == null ? new ArrayList<ExchangeCoupon>() : res.getContent().getData();
                    // setNewData is given the same object that couponList now points to, which
                    // keeps the two in step; a null data field has already become an empty list,
                    // which clears the rows.
                    adapter.setNewData(couponList);
                } else {
                    ToastUtils.show(res.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed load only hides the loading view: no message is shown and the previous
                // list stays.
                hideLoadingView();
            }
        });
    }

    /**
     * couponId is the id of the coupon the user confirmed in the popup.
     */
    private void exchange(int couponId) {
        showLoadingView();
        CommonApi.buildExchangeCoupon(couponId).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // On success the loading view is not hidden here, because getHttp shows it again
                // and hides it when the reload ends.
                if (res.getCode().equals("000000")) {
                    ToastUtils.show("兑换成功");
                    getHttp();
                } else {
                    // Only on a refused exchange is the loading view hidden here, before the
                    // server's message is toasted.
                    hideLoadingView();
                    ToastUtils.show(res.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure hides the loader silently, and nothing reloads.
                hideLoadingView();
            }
        });
    }

    /**
     * A coupon on offer: its value (amount off when spending fullAmount) for a number of points.
     */
    public static class ExchangeCoupon implements Serializable {
        /**
         * The fields are public and filled from the response; convert reads them directly.
         */
        public int id;
        public String name;
        /**
         * amount and fullAmount are strings shown exactly as received, with no number formatting.
         */
        public String amount;
        public String fullAmount;
        public int points;
        /**
         * May be null; convert then leaves the time text empty.
         */
        public String endTime;
    }

    /**
     * Static and nested, so it keeps no reference to the activity.
     */
    static class CouponAdapter extends BaseQuickAdapter<ExchangeCoupon, BaseViewHolder> {

        CouponAdapter(List<ExchangeCoupon> data) {
            super(R.layout.item_duihuan_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExchangeCoupon item) {
            // For example, amount "10" shows as ¥10.
            helper.setText(R.id.tv_price, "¥" + item.amount);
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_info, "满" + item.fullAmount + "可用");
            // A null endTime gives an empty text rather than the prefix followed by "null".
            helper.setText(R.id.tv_time, item.endTime == null ? "" : "有效期至：" + item.endTime);
            helper.setText(R.id.tv_points, "需" + item.points + "积分");
        }
    }
}
