/*
 * Popup that lists a batch of coupons with their total value and lets the user claim all of them
 * in one request. show(List) stores the coupons, hands them to the list view and sums their
 * denominations into the headline amount before showing; it relies on the views found in initView.
 * The sure button calls receive, which sends the ids from getCouponId and hides the popup only
 * when the server returns the success code. isReceive blocks repeated taps while a request is
 * pending and after a success. The close button only hides.
 */
package com.rendador.yjc.module.columncx;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.list.XXSuperListView;
import com.rendador.yjc.R;
import com.rendador.yjc.base.new_list.YygSuperListView;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class CouponDialog extends BaseXPopup {
    private YygSuperListView dataListView;
    private TextView tvMoney;

    private List<CouponItem> couponItems;

    public CouponDialog(Activity context) {
        super(context, 2);
        setAutoHide(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_promotion_coupon;
    }

    @Override
    protected void initView() {
        tvMoney = findViewById(R.id.tv_money);
        dataListView = findViewById(R.id.listview);

        // Screen width in pixels; the size of the headline amount is scaled from it.
        float width = context.getResources().getDisplayMetrics().widthPixels;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvMoney.getLayoutParams();
        // Margin and text size both scale the width minus 40dp against 325 units: a 1080px screen
        // at density 3 gives 960px, so the margin is 960*27/325 ≈ 79px and the text 960*38/325 ≈
        // 112px.
        params.topMargin = (int)( (width - DisplayUtil.dip2px(context, 40) ) * 27f / 325f );
        tvMoney.setLayoutParams(params);

        tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, ( width - DisplayUtil.dip2px(context, 40) ) * 38f / 325f);

        dataListView.setEachInter(new XXSuperListView.EachInter() {
            @Override
            protected void onBindViewHolder(BaseRvViewHolder holder, int position) {

                LinearLayout llItem = holder.findViewById(R.id.ll_item);
                // Only the first row gets an 8dp top margin; other rows are set back to 0 because
                // holders are reused.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) llItem.getLayoutParams();
                if (position == 0) {
                    params.topMargin = DisplayUtil.dip2px(context, 8);
                } else {
                    params.topMargin = 0;
                }
                llItem.setLayoutParams(params);

                CouponItem data = (CouponItem) dataListView.getData(position);
                holder.setText(R.id.tv_num, BankTools.showRmbMoney(data.getDenomination()));
                // A condition below 0.01 counts as no spending threshold and leaves the text
                // blank; otherwise the text says the coupon can be used once spending reaches that
                // many yuan.
                if (data.getUseCondition() < 0.01) {
                    holder.setText(R.id.tv_area, "");
                } else {
                    holder.setText(R.id.tv_area, "满" + data.getUseCondition() + "元可用");
                }
                holder.setText(R.id.tv_info, data.getDescription() + "");

                // Equal start and end dates show a single date; otherwise both are parsed and
                // reformatted as yyyy-MM-dd, so any text after the date part is dropped.
                if (data.getUseEndDate().equals(data.getUseStartDate())) {
                    holder.setText(R.id.tv_time, "使用时间：\n" + data.getUseStartDate());
                } else {
                    try {
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

                        Date date1 = format1.parse(data.getUseStartDate());
                        Date date2 = format1.parse(data.getUseEndDate());

                        holder.setText(R.id.tv_time, "使用时间：\n" + format2.format(date1) + "至" + format2.format(date2));
                    } catch (Exception e) {
                        // If parsing fails, the raw start and end strings are shown instead.
                        holder.setText(R.id.tv_time, "使用时间：\n" + data.getUseStartDate() + "至" + data.getUseEndDate());
                    }
                }

            }

            // Left empty because the rows come only from setOutData in show, not from paged
            // requests.
            @Override
            protected void requestData(int page) {

            }

            @Override
            public int getItemLayoutId(int jump) {
                return R.layout.item_promotion_dialog_coupon;
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive();
            }
        });

        findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show(List<CouponItem> couponItems) {
        // A null list leaves the popup hidden and keeps the previous coupons.
        if (couponItems == null) {
            return;
        }
        this.couponItems = couponItems;
        dataListView.setOutData(0, couponItems, true);

        // Totals the denominations as doubles; coupons of 5, 10 and 20 show 35.
        double all = 0;
        for (CouponItem couponItem : couponItems) {
            all += couponItem.getDenomination();
        }
        tvMoney.setText(BankTools.showRmbMoney(all));
        show();
    }

    /**
     * Set when a claim starts and cleared only on failure, so after a successful claim further
     * taps do nothing.
     */
    private boolean isReceive = false;

    private void receive() {
        if (isReceive) {
            return;
        }
        isReceive = true;
        CommonApi.buildCouponReceiveAllApi(getCouponId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> bean) {
                // On success the popup hides; on an error code the message is shown and the flag
                // is reset so the user can retry.
                if (bean.getCode().equals("000000")) {
                    hide();
                    CmToast.showLong(context, "领取成功");
                } else {
                    CmToast.showLong(context, bean.getMessage());
                    isReceive = false;
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(context, "领取失败,请检查网络是否通畅");
                isReceive = false;
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Collects coupon ids in list order and returns an empty list when show has stored no coupons.
     */
    public List<Integer> getCouponId() {
        List<Integer> couponIds = new ArrayList<>();
        if (couponItems != null) {
            for (CouponItem couponItem : couponItems) {
                couponIds.add(couponItem.getId());
            }
        }
        return couponIds;
    }

}
