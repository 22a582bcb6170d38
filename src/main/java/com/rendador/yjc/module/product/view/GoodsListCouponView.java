/*
 * Shows a goods item's coupons with a receive-all button, and stays hidden until at least one
 * coupon is present. buildApi fetches the coupons for a goods id and keeps only those of type 0.
 * It hands them to setCoupons and relabels the button when every kept coupon is already received.
 * Tapping the button sends the ids of all listed coupons in one request and relabels it on
 * success. The other methods use the views and adapter that iniView sets up, and titles come from
 * plain text or from the first HomeItem.
 */
package com.rendador.yjc.module.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.bean.common.CouponItemNew;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.MyItemDecoration;
import com.rendador.yjc.tools.textview.TextSize;
import com.rendador.yjc.tools.textview.TextViewHelper;
import com.rendador.yjc.tools.textview.TextViewStyle;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsListCouponView extends BaseXViewGroup {

    private RecyclerView rvCoupon;
    private CouponAdapter adapter;
    private Button btnSubmit;
    private TextView tvTitle;

    public GoodsListCouponView(@NonNull Context context) {
        super(context);
    }

    public GoodsListCouponView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListCouponView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListCouponView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        tvTitle = findViewById(R.id.tv_title);
        rvCoupon = findViewById(R.id.rv_coupon);
        btnSubmit = findViewById(R.id.btn_submit);
        adapter = new CouponAdapter();
        MyItemDecoration ms = new MyItemDecoration(10, true);
        rvCoupon.addItemDecoration(ms);

        btnSubmit.setOnClickListener(v -> {
            // The button label also works as state. Once it is set to the all-received text, here
            // on success or by buildApi, it contains 已 and every later tap is ignored.
            if (btnSubmit.getText().toString().contains("已")) {
                return;
            }
            // The ids come from every coupon in the adapter, whether or not each one was already
            // received.
            List<Integer> ids = new ArrayList<>();
            for (CouponItemImpl item : adapter.getList()) {
                ids.add(item.getId());
            }

            CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<String> o) {
                    // Only code "000000" counts as success; any other code keeps the label so the
                    // user can tap again.
                    if (o.getCode().equals("000000")) {
                        CmToast.showLong(getContext(), "领取成功");
                        btnSubmit.setText("已全部领取");
                    } else {
                        CmToast.showLong(getContext(), o.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
                }
            });
        });

        // Hidden from the start; setCoupons shows the view only when a non-empty list arrives.
        setVisibility(View.GONE);
    }

    public void buildApi(int goodId) {
        CommonApi.buildCouponsApiNew(0, goodId, "").submit(new RequestBack<ResponseData<PageResult<CouponItemNew>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponItemNew>> o) {
                if (o.getCode().equals("000000")) {
                    List<CouponItemNew> data = o.getContent().getData();
                    List<CouponItemImpl> coupones = new ArrayList<>();
                    for (CouponItemNew item : data) {
                        // Only coupons with type 0 are shown and counted; all others are dropped
                        // before setCoupons.
                        if (item.getCouponType() == 0) {
                            coupones.add(item);
                        }
                    }
                    setCoupons(coupones);

                    int couponUserCount = 0;
                    for (CouponItemImpl impl : coupones) {
                        if (impl.getReceive() == 1) {
                            couponUserCount++;
                        }
                    }
                    // Example: with 3 kept coupons all marked receive 1, the label becomes
                    // all-received and taps are ignored; with 2 of 3 received the label stays
                    // unchanged. An empty list also matches because 0 equals 0, while setCoupons
                    // hides the view.
                    if (couponUserCount == coupones.size()) {
                        btnSubmit.setText("已全部领取");
                    }
                } else {
                    CmToast.showLong(getContext(), o.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
            }
        });
    }

    public void setCoupons(List<CouponItemImpl> coupons) {
        // The adapter is attached and filled only when coupons exist. An empty list hides the
        // whole view and does not touch the adapter.
        if (coupons.size() > 0) {
            setVisibility(View.VISIBLE);
            rvCoupon.setAdapter(adapter);
            adapter.setList(coupons);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setTitle(CharSequence text) {
        tvTitle.setText(text);
    }

    /**
     * Only the first item's name is used; a null or empty list falls back to defCharSeq.
     */
    public void setTitle(List<HomeItem> items, CharSequence defCharSeq) {
        if (items != null && items.size() > 0) {
            tvTitle.setText(items.get(0).name);
        } else {
            tvTitle.setText(defCharSeq);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_list_coupon;
    }

    /**
     * Holds the three coupon text views, looked up once for each inflated row.
     */
    private static class CouponViewHolder extends BaseAdapter.ViewHolder {
        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCouponPrice = itemView.findViewById(R.id.tv_coupon_price);
            tvCouponInfo = itemView.findViewById(R.id.tv_coupon_info);
            tvCouponTag = itemView.findViewById(R.id.tv_coupon_tag);

        }

        private final TextView tvCouponPrice;
        private final TextView tvCouponInfo;
        private final TextView tvCouponTag;

    }

    /**
     * All rows use the one coupon item layout passed to BaseAdapter, and onData fills a row for
     * each bound coupon.
     */
    private static class CouponAdapter extends BaseAdapter<CouponItemImpl, CouponViewHolder> {

        public CouponAdapter() {
            super(R.layout.item_goods_list_coupon_item);
        }

        @Override
        protected CouponViewHolder onCreateView(View itemView) {
            return new CouponViewHolder(itemView);
        }

        @Override
        protected void onData(CouponViewHolder holder, CouponItemImpl bean) {
            // The price is a "￥" sign in a TextSize of 0.5f followed by the denomination from
            // BankTools.showMoney. The info line wraps the use-condition amount in 满 and 元可用,
            // meaning the coupon applies once spending reaches that amount.
            new TextViewHelper(holder.tvCouponPrice)
                    .addText("￥", new TextViewStyle().setTextSize(new TextSize(0.5f)))
                    .addText(BankTools.showMoney(bean.getDenomination()))
                    .build();
            new TextViewHelper(holder.tvCouponInfo)
                    .addText("满")
                    .addText(BankTools.showMoney(bean.getUseCondition()))
                    .addText("元可用")
                    .build();
            holder.tvCouponTag.setText(bean.getTitle());
        }
    }

}
