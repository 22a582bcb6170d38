/*
 * Bottom dialog that lists coupons and lets the user claim them one by one or all at once. The
 * dialog and its adapter share one couponItems list. The adapter renders each entry, and both
 * claim paths send a request through CommonApi; on the success code they set each affected entry's
 * receive flag to 1. upReceiveSize then recounts unclaimed coupons to relabel or hide the
 * claim-all button. In the single-claim path, status is 1 while a request is pending and 0
 * otherwise. initWidget must run before initData, because upReceiveSize uses the button found
 * there.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.dao.CommonApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponReceiveDialog extends BaseDialog implements View.OnClickListener {
    private CouponAdapter adapter;
    private RecyclerView reCoupon;
    private TextView tvBtnReceive;
    private Activity context;
    /**
     * The dialog keeps the caller's list itself, not a copy; the adapter reads it by position, and
     * claims change its entries in place.
     */
    private List<CouponItemImpl> couponItems;

    public CouponReceiveDialog(Activity context, List<CouponItemImpl> couponItems) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.couponItems = couponItems;
    }

    /**
     * Counts entries whose receive flag is 0 and shows the claim-all button labelled with that
     * count. For example, three entries with flags 0, 1 and 0 give a count of 2. An empty or null
     * list, or a count of 0, hides the button.
     */
    public void upReceiveSize() {
        if (couponItems != null && couponItems.size() > 0) {
            int size = 0;
            for (CouponItemImpl couponItem : couponItems) {
                if (couponItem.getReceive() == 0) {
                    size++;
                }
            }

            if (size > 0) {
                tvBtnReceive.setVisibility(View.VISIBLE);
                tvBtnReceive.setText("全部领取(" + size + ")");
            } else {
                tvBtnReceive.setVisibility(View.GONE);
            }

        } else {
            tvBtnReceive.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget() {
        tvBtnReceive = findViewById(R.id.tv_btn_receive);
        tvBtnReceive.setOnClickListener(this);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        reCoupon = findViewById(R.id.rv_coupon);
        LinearLayoutManager l = new LinearLayoutManager(getContext());
        l.setOrientation(LinearLayoutManager.VERTICAL);
        reCoupon.setLayoutManager(l);
        adapter = new CouponAdapter();
        reCoupon.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        upReceiveSize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            // Collects the ids of all unclaimed coupons and claims them in one request;
            // upReceiveSize hides this button when no coupon is unclaimed.
            case R.id.tv_btn_receive: {
                List<Integer> ids = new ArrayList<>();
                for (CouponItemImpl couponItem : couponItems) {
                    if (couponItem.getReceive() == 0) {
                        ids.add(couponItem.getId());
                    }
                }
                CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {

                        // Only the code "000000" takes the path that marks coupons claimed; any
                        // other code shows the server's message and leaves the list untouched.
                        if (stringResponseData.getCode().equals("000000")) {
                            CmToast.showLong(context, "领取成功");
                            // Entries are updated locally rather than fetched again. Each
                            // unclaimed entry gets receive 1 and status 0, then the list is
                            // redrawn, and the recount finds none left and hides the button.
                            for (CouponItemImpl couponItem : couponItems) {
                                if (couponItem.getReceive() == 0) {
                                    couponItem.setStatus(0);
                                    couponItem.setReceive(1);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            upReceiveSize();
                        } else {
                            CmToast.showLong(context, stringResponseData.getMessage());
                        }

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A transport failure changes no entry, so the user can tap the button
                        // again.
                        CmToast.showLong(context, "领取失败,请检查网络是否通畅");
                    }
                });
            }

            break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_coupon_receive;
    }

    /**
     * Renders couponItems directly by position, so every change to that list must be followed by a
     * notify call for the rows to stay in step.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {


        @NonNull
        @Override
        public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
            holder.bindData(couponItems.get(position));
        }

        @Override
        public int getItemCount() {
            return couponItems.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.iv_left)
            ImageView ivLeft;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_cill)
            TextView tvCill;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_info)
            TextView tvInfo;
            @BindView(R.id.iv_status)
            ImageView ivStatus;
            @BindView(R.id.tv_btn_receive)
            TextView tvBtnReceive;
            CouponItemImpl couponItem;

            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                tvBtnReceive.setOnClickListener(this);
            }

            public void bindData(CouponItemImpl couponItem) {
                this.couponItem = couponItem;

                // A receive value of 1 shows the claimed look with the status icon; any other
                // value shows the unclaimed background and the claim button. Both branches set
                // every one of these views, so a recycled row never keeps its previous coupon's
                // state.
                if (couponItem.getReceive() == 1) {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);

                } else {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                    tvBtnReceive.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);

                }



                tvMoney.setText(couponItem.getDenomination() + "");
                // Thresholds below 0.01 count as having no minimum and leave the condition text
                // blank. For example, 0 shows nothing, while 50.0 shows the threshold text
                // containing 50.0.
                if (couponItem.getUseCondition() < 0.01) {
                    tvCill.setText("");
                } else {
                    tvCill.setText("满" + couponItem.getUseCondition() + "元可用");

                }


                tvName.setText(couponItem.getName());

                // A coupon whose start and end dates are equal shows its start date once.
                // Otherwise both dates are parsed as yyyy-MM-dd and shown with only month and day.
                if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())) {
                    tvDate.setText("使用时间：" + couponItem.getUseStartDate());
                } else {
                    try {


                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat f2 = new SimpleDateFormat("MM-dd");
                        Date d = f.parse(couponItem.getUseStartDate());
                        Date d2 = f.parse(couponItem.getUseEndDate());
                        tvDate.setText("使用时间：" + f2.format(d) + "至" + f2.format(d2));
                    } catch (Exception ex) {
                        tvDate.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
                    }
                }
                tvInfo.setText(couponItem.getDescription() + "");
            }

            @Override
            public void onClick(View view) {
                // Status 1 means a claim for this coupon is already pending, so repeat taps are
                // ignored until the request ends and resets the status.
                if (couponItem.getStatus() == 1) {
                    return;
                }
                // The item is kept in a local because bindData may give this holder another coupon
                // before the response arrives; the callbacks must update the coupon that was
                // tapped.
                CouponItemImpl clickCouponItem = couponItem;
                clickCouponItem.setStatus(1);
                CommonApi.buildCouponreceiveApi(clickCouponItem.getId() + "").submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        if (stringResponseData.getCode().equals("000000")) {
                            updateReceive(clickCouponItem);
                        } else {
                            // Both failure paths reset status to 0 so the coupon can be tapped
                            // again.
                            clickCouponItem.setStatus(0);
                            CmToast.showLong(context, stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        clickCouponItem.setStatus(0);
                        CmToast.showLong(context, "领取失败,请检查网络是否通畅");
                    }
                });

            }

            private void updateReceive(CouponItemImpl couponItem) {
                // If the holder still shows the claimed coupon, its row is updated in place. If it
                // was given another coupon in the meantime, the entry is updated and the whole
                // list is redrawn, so whichever row now shows it picks up the change. Either way,
                // the claim-all count is refreshed.
                if (couponItem.getId() == this.couponItem.getId()) {
                    ivLeft.setImageResource(R.drawable.icon_dialog_coupon_item_left_1);

                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                    couponItem.setStatus(0);
                    couponItem.setReceive(1);
                } else {
                    couponItem.setStatus(0);
                    couponItem.setReceive(1);
                    adapter.notifyDataSetChanged();
                }
                upReceiveSize();
            }
        }
    }


}
