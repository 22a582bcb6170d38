/*
 * Shows a paged list of the user's coupons for one status given at creation, where 0 is the
 * available tab. requestData asks CommonApi for the coupons of that status and page and hands the
 * rows, or null on any error, to the base list through setRequestData. The base list then calls
 * onCreateRvViewHolder and onBindRvViewHolder for each row. Every ItemViewHolder reads the
 * fragment's status field, so all rows in one fragment share the same look and button behaviour. A
 * hidden ZoneCouponView sits above the list and reloads it whenever it reports a change.
 */
package com.rendador.yjc.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.rendador.yjc.bean.common.CouponItem;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.bean.common.CouponItemNew2;
import com.rendador.yjc.bean.common.CouponStatus;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.zone_all.view.ZoneCouponView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponItemFragment extends BaseListFragment {

    /**
     * Set in onCreate from the "status" argument, and stays 0 when there are no arguments; read by
     * requestData, getTopView and every row.
     */
    private int status;

    /**
     * The status travels only in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static CouponItemFragment newInstance(int status) {
        Bundle args = new Bundle();
        CouponItemFragment fragment = new CouponItemFragment();
        args.putInt("status", status);//0可用 1已使用 2已过期
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", 0);
        }
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        return getTopView();
    }

    /**
     * Builds the header view hidden; any callback from it, whatever its type, calls refreshData so
     * the list reloads. getCoupenList is called only on the status 0 tab.
     */
    public ZoneCouponView getTopView() {
        ZoneCouponView zoneCouponView = new ZoneCouponView(getContext());
        zoneCouponView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... objects) {
                refreshData();
            }
        });
        zoneCouponView.setVisibility(View.GONE);
        if(status == 0){
            zoneCouponView.getCoupenList();
        }
        return zoneCouponView;
    }


    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Shown by the base list when there are no rows; the hint says there are no matching
        // coupons.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent ,false);
        TextView tvContent = emptyView.findViewById(R.id.tv_hint);
        tvContent.setText("暂无相关优惠券~");
        return emptyView;
    }


    @Override
    protected void requestData(int page) {
        // Const.NEW_VERSION picks between two response shapes for the same request. With 1 the
        // server returns bare CouponItemNew2 rows that are wrapped here; otherwise the rows
        // already arrive wrapped in CouponStatus.
        if(Const.NEW_VERSION == 1){
            CommonApi.buildCouponsApi(status,page).submit(new RequestBack<ResponseData<PageResult<CouponItemNew2>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PageResult<CouponItemNew2>> responseData) {
                    // Only the code "000000" counts as success; any other code gives this page a
                    // null result and shows the server's message.
                    if(responseData.getCode().equals("000000")){
                        List<CouponStatus<CouponItemImpl>> statuses = new ArrayList<>();
                        // Each item is wrapped in a CouponStatus that carries this fragment's
                        // status, so rows reach bindData in the same wrapper the other branch
                        // delivers.
                        for (CouponItemNew2 couponItemNew2 : responseData.getContent().getData()) {
                            CouponStatus<CouponItemImpl> couponStatus = new CouponStatus<>();
                            couponStatus.setCouponInfo(couponItemNew2);
                            couponStatus.setStatus(status);
                            statuses.add(couponStatus);
                        }
                        setRequestData(page, statuses);
                    }else{
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), responseData.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // Request failure: null goes to the base list for this page and a toast asks
                    // the user to check the connection.
                    setRequestData(page,null);
                    CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
                }
            });
        }else{
            CommonApi.buildCouponsApi(status,page).submit(new RequestBack<ResponseData<PageResult<CouponStatus<CouponItem>>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PageResult<CouponStatus<CouponItem>>> couponDTOResponseData) {

                    if(couponDTOResponseData.getCode().equals("000000")){
                        setRequestData(page, couponDTOResponseData.getContent().getData());
                    }else{
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), couponDTOResponseData.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    setRequestData(page,null);
                    CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate item_means_coupon; ItemViewHolder binds its views through Butter Knife in
        // its constructor.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon,parent,false));
    }

    /**
     * The cast expects every stored item to be a CouponStatus whose coupon info is a
     * CouponItemImpl.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bindData((CouponStatus<CouponItemImpl>)getData(position));
    }

    /**
     * Inner, non-static class so rows can read the enclosing fragment's status and context.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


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
        @BindView(R.id.means_coupon_lyout)
        ConstraintLayout meansCouponLyout;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_ljsy)
        TextView tv_ljsy;
        /**
         * Coupon shown by this holder; bindData replaces it each time a recycled holder is reused.
         */
        CouponItemImpl couponItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Has to run before the listeners below, because it is what fills meansCouponLyout and
            // tv_ljsy.
            ButterKnife.bind(this,itemView);
            meansCouponLyout.setOnClickListener(this);
            tv_ljsy.setOnClickListener(this);
        }


        public void bindData(CouponStatus<CouponItemImpl>couponStatus){

            CouponItemImpl couponItem = couponStatus.getCouponInfo();
            this.couponItem = couponItem;
            tvMoney.setText(couponItem.getDenomination()+"");
            // A threshold below 0.01 counts as none, so the condition text is left empty; for
            // example, 0 shows nothing, while 100 appears inside the 满…元可用 text.
            if(couponItem.getUseCondition()<0.01){
                tvCill.setText("");
            }else{
                tvCill.setText("满"+couponItem.getUseCondition()+"元可用");
            }
            tvName.setText(couponItem.getName());
            // When the start and end strings are equal, only the start date is shown. Otherwise
            // both are parsed as yyyy-MM-dd and shown as month-day only, joined by 至. If either
            // one fails to parse, the raw strings are shown, joined the same way.
            if(couponItem.getUseEndDate().equals(couponItem.getUseStartDate())){
                tvDate.setText("使用时间：" + couponItem.getUseStartDate());
            }else{
                try {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
                    Date startData = sdf1.parse(couponItem.getUseStartDate());
                    Date endData = sdf1.parse(couponItem.getUseEndDate());
                    tvDate.setText("使用时间："+sdf2.format(startData)+"至"+sdf2.format(endData));
                } catch (Exception e) {
                    tvDate.setText("使用时间："+couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
                }
            }
            tvInfo.setText(couponItem.getDescription()+"");

            // Status 0 gets the normal ticket edges and the tv_ljsy button. Any other status gets
            // the greyed edges, loses the button and shows a stamp: the used stamp for 1 and the
            // expired stamp for any other value.
            if(CouponItemFragment.this.status == 0){
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                ivRight.setBackgroundResource(R.drawable.icon_menu_coupon_bg_right);
                ivStatus.setVisibility(View.GONE);
                tv_ljsy.setVisibility(View.VISIBLE);

            }else{
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                ivRight.setBackgroundResource(R.drawable.icon_menu_coupon_bg_right_un);
                ivStatus.setVisibility(View.VISIBLE);
                tv_ljsy.setVisibility(View.GONE);

                if(CouponItemFragment.this.status == 1){//使用
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_user);
                }else{//过期
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_out);
                }
            }
        }

        /**
         * Only the tv_ljsy id has a case in the switch; clicks on meansCouponLyout match no case.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_ljsy:
                    // On any tab other than 0, only a toast is shown and no screen is opened.
                    if(CouponItemFragment.this.status != 0){
                        CmToast.showLong(getContext(),"该优惠券已过期");
                        return;
                    }
                    // Opens the goods list titled 用券专区, filtered by a GoodsWords whose only field
                    // set here is customizedLabel.
                    GoodsWords goodsWords = new GoodsWords();
                    goodsWords.customizedLabel = 237;
                    GoodListActivity.start(getContext(), "用券专区" ,goodsWords);
                    break;
            }
        }
    }
}
