/*
 * Shows the claimable coupon list and handles claiming. requestData loads coupons from the server
 * into the base list, and upReceiveData then scans every loaded item for unclaimed free coupons
 * and reports their ids to CouponActivity for the bulk claim bar. Each row's holder fills its
 * views from one item and sends button taps back to the fragment. receive either opens payment for
 * paid coupons or claims free ones, then marks the item claimed in place. A reload on every resume
 * keeps the list and the count current.
 */
package com.rendador.yjc.module.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.bean.common.CouponItemNew;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.coupon.cou_pay.CouPayBean;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.tools.Tools;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 红包
 */
public class CouponAllFragment extends BaseListFragment {

    /**
     * Passes an empty arguments bundle; no parameters are read back from it.
     */
    public static CouponAllFragment newInstance() {
        Bundle args = new Bundle();
        CouponAllFragment mf = new CouponAllFragment();
        mf.setArguments(args);
        return mf;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Shown by the base list when a load leaves no items.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关优惠券~");
        return view;
    }

    /**
     * An item counts when both getReceive and getReceiveStatus are 0. A CouponItemNew whose
     * couponType is 1 is left out because it has to be bought. Example: four unclaimed items, one
     * of them paid, give three ids.
     */
    private void upReceiveData() {
        List<Integer> ids = new ArrayList<>();
        List<CouponItemImpl> vl = getAllData();
        for (CouponItemImpl pe : vl) {
            if (pe.getReceive() == 0 && pe.getReceiveStatus()==0) {
                // 需付费购买的券(couponType 1)不参与一键领取
                if(!(pe instanceof CouponItemNew) || ((CouponItemNew) pe).getCouponType()!=1){
                    ids.add(pe.getId());
                }
            }
        }
        // The ids are pushed only when the host is CouponActivity, so another host does not hit a
        // failed cast.
        FragmentActivity ac = getActivity();
        if (ac instanceof CouponActivity) {
            ((CouponActivity) ac).showWaitCount(ids);
        }
    }


    /**
     * Precondition: the item is a CouponItemNew, which the cast requires. Paid coupons go to the
     * payment dialog. Free ones are claimed one at a time, and on success only the local item
     * changes; there is no reload.
     */
    public void receive(final CouponItemImpl couponItem) {

        if(((CouponItemNew) couponItem).getCouponType()==1){
            try {
                CouPayBean bean = new CouPayBean();
                // Every field except coupon_category_id is a fixed value passed unchanged to
                // Tools.showHbPay.
                bean.cash_id =0;
                bean.coupon_category_id =couponItem.getId();
                bean.type =3;
                bean.channel =2;
                Tools.showHbPay(getActivity(), bean);
            } catch (Exception e) {
                CmToast.showLong(getContext(), "支付异常，请稍后重试！");
            }
        }else{
            CommonApi.buildCouponreceiveApi("" + couponItem.getId()).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<String> result) {
                    if (result.getCode().equals("000000")) {
                        // Marking the item locally and rebinding switches the row to its use
                        // button. upReceiveData then drops this id, so the bar count falls by one.
                        couponItem.setReceive(1);
                        notifyDataSetChanged();
                        upReceiveData();
                        CmToast.showLong(getContext(), "领取成功");
                    } else {
                        CmToast.showLong(getContext(), result.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    @Deprecated
    protected void requestData(final int page) {
        // Loads only when Const.NEW_VERSION is 1. page is not sent to buildCouponsApi and is used
        // only to file the result with setRequestData.
        if (Const.NEW_VERSION == 1) {
            CommonApi.buildCouponsApi().submit(new RequestBack<ResponseData<PageResult<CouponItemNew>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PageResult<CouponItemNew>> result) {
                    if (result.getCode().equals("000000")) {
                        List<CouponItemNew> vl = result.getContent().getData();
                        // The raw List cast lets the typed CouponItemNew list go to the base class
                        // method.
                        setRequestData(page, (List) vl);
                        upReceiveData();
                    } else {
                        // Both failure paths hand null for the same page and skip upReceiveData,
                        // so the bar keeps its last count.
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), result.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the claim state is fetched again when the screen comes back
        // into view.
        refreshData();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_means_coupon_all, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        // Every item in the list is expected to be a CouponItemImpl.
        CouponItemImpl cc = (CouponItemImpl) getData(position);
        vh.bindData(cc);
    }

    @Override
    protected boolean canLoadmore() {
        // Both pull-to-refresh and load-more are turned on.
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.coupon_lyout)
        ConstraintLayout couponLyout;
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
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_btn_receive)
        TextView tvBtnReceive;
        @BindView(R.id.tv_btn_user)
        TextView tvBtnUser;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * The item last bound to this row. Click handling acts on it, so it changes whenever the
         * row is recycled.
         */
        CouponItemImpl couponItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself handles these three clicks; onClick tells them apart by view id.
            tvBtnReceive.setOnClickListener(this);
            tvBtnUser.setOnClickListener(this);
            couponLyout.setOnClickListener(this);
        }


        @SuppressLint("SetTextI18n")
        public void bindData(CouponItemImpl couponItem) {
            this.couponItem = couponItem;
            // Drops trailing zeros and keeps at most two decimals: 10.0 shows "10", 12.5 shows
            // "12.5", and 3.456 shows "3.46".
            DecimalFormat fnum = new DecimalFormat("######0.##");
            tvMoney.setText("" + fnum.format(couponItem.getDenomination()));
            tvCill.setText("满" + couponItem.getUseCondition() + "元可用");
            tvName.setText(couponItem.getName());
            // When start and end are the same string, a single date is shown.
            if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())) {
                tvDate.setText("使用时间：" + couponItem.getUseStartDate());
            } else {
                try {
                    // yyyy-MM-dd strings are shortened to MM-dd for the range. If either one fails
                    // to parse, the raw strings are shown instead.
                    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                    Date dateObj = bartDateFormat.parse(couponItem.getUseStartDate());
                    Date dateObjE = bartDateFormat.parse(couponItem.getUseEndDate());
                    tvDate.setText("使用时间：" + sdf.format(dateObj) + "至" + sdf.format(dateObjE));
                } catch (Exception e) {
                    tvDate.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
                }
            }
            tvInfo.setText("适用范围：" + couponItem.getDescription());


            // A claimed coupon shows the use button in place of the claim button.
            if (couponItem.getReceive() == 1) {
                tvBtnReceive.setVisibility(View.GONE);
                tvBtnUser.setVisibility(View.VISIBLE);
            } else {
                tvBtnReceive.setVisibility(View.VISIBLE);
                tvBtnUser.setVisibility(View.GONE);
            }

            // Reset on every bind because rows are recycled, so a free coupon never shows the
            // price of a paid one bound earlier.
            ivStatus.setVisibility(View.GONE);
            tvPrice.setText("");
            if (couponItem instanceof CouponItemNew) {
                CouponItemNew cin = (CouponItemNew) couponItem;
                // couponType 1：需付费购买的券
                if(cin.getCouponType()==1){
                    tvPrice.setText("支付金额："+cin.getPrice());
                    if(couponItem.getReceive() == 0){
                        tvBtnReceive.setVisibility(View.VISIBLE);
                    }
                    tvBtnReceive.setText("立即购买");
                }else{
                    tvBtnReceive.setText("立即领取");
                }
            }
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_receive:
                    receive(couponItem);
                    break;
                case R.id.tv_btn_user:
                    GoodsWords gw = new GoodsWords();
                    if (couponItem instanceof CouponItemNew) {
                        // Here getActivity is CouponItemNew's own method, not the fragment's; its
                        // tag id filters the goods list.
                        gw.tagId = ((CouponItemNew) couponItem).getActivity().getTagId();
                    }
                    // Opens the goods list with the coupon's title and the filter, which has a
                    // tagId only for CouponItemNew.
                    GoodListActivity.start(getContext(), couponItem.getTitle(), gw, 1);
                    break;
                case R.id.coupon_lyout:
                    couponItem.getReceive();
                    break;
            }
        }
    }

}
