/*
 * Shows a red-packet balance header above a paged list. The list source and row layout switch on
 * Const.NEW_VERSION. When it is 1, the list is HongBaoList.Data items bound by bindData2 on the
 * hong bao layout. Otherwise it is Means.LogItem entries bound by bindData on the recharge row
 * layout. onCreateRvViewHolder, onBindRvViewHolder and requestData must all test the same flag, or
 * the casts fail. tvNum is written by initData and, on the older path, also by each page response.
 */
package com.rendador.yjc.module.means.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.Means;
import com.rendador.yjc.bean.yxm.HongBaoList;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.ui.activits.CommonListActivity;

public class RedPacketFragment extends BaseListFragment {
    /**
     * Header balance label, assigned in onCreateTopView. Both initData and the older requestData
     * path write it, so whichever response arrives last sets the shown value.
     */
    private TextView tvNum;

    public static RedPacketFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketFragment fragment = new RedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        ivImg.setImageResource(R.drawable.icon_means_top_img_5);
        tvTitle.setText("可使用红包");
        // The right button opens CommonListActivity with the arguments 5 and true, which that
        // activity receives as given.
        TextView tvBtnRight = view.findViewById(R.id.tv_btn_right);
        tvBtnRight.setVisibility(View.VISIBLE);
        tvBtnRight.setText("查看使用记录");
        tvBtnRight.setOnClickListener(v -> {
            CommonListActivity.start(getContext(), 5, true);
        });

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // This callback does not check the response code. It formats whatever content arrives, and
        // a failure leaves tvNum as it was.
        CommonApi.buildHongBaoMoney().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                tvNum.setText(BankTools.showMoney(data.getContent()));
            }

            @Override
            public void onFailed(ERR error) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHimt = view.findViewById(R.id.tv_hint);
        tvHimt.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void requestData(int page) {
        // NEW_VERSION 1 takes the HongBaoList endpoint and returns early. Any other value falls
        // through to the older endpoint.
        if (Const.NEW_VERSION == 1) {
            CommonApi.buildHongBaoList(page).submit(new RequestBack<ResponseData<HongBaoList>>() {
                @Override
                public void onSuccess(ResponseData<HongBaoList> data) {
                    if (data.getCode().equals("000000")) {
                        // On success the page's HongBaoList.Data items go to setRequestData.
                        // Another code or a network failure passes null and shows a toast.
                        setRequestData(page, data.getContent().getData());
                    } else {
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR error) {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                }

                @Override
                public void onStart() {

                }
            });
            return;
        }

        CommonApi.buildRedPacketMeansApi(page).submit(new RequestBack<ResponseData<Means>>() {
            @Override
            public void onSuccess(ResponseData<Means> data) {
                if (data.getCode().equals("000000")) {
                    // The older response carries both the total amount and the page's log entries.
                    // The amount refreshes the header on every page loaded.
                    tvNum.setText(BankTools.showMoney(data.getContent().getAmount()));
                    setRequestData(page, data.getContent().getUseLogs());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // The layout must match the branch in requestData and onBindRvViewHolder. The hong bao
        // layout pairs with bindData2, and the recharge row layout pairs with bindData.
        if (Const.NEW_VERSION == 1) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_meas_hong_bao, parent, false));

        }

        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to HongBaoList.Data holds only because requestData loaded that type under the
        // same flag value.
        if (Const.NEW_VERSION == 1) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            HongBaoList.Data means = (HongBaoList.Data) getData(position);
            viewHolder.bindData2(means);
            return;
        }

        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // On the older path the base list holds Means.LogItem entries, as supplied by
        // getUseLogs().
        Means.LogItem means = (Means.LogItem) getData(position);
        viewHolder.bindData(means);
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvInfo, tvPrice, tvTime;
        /**
         * Used only by bindData2, which runs only when NEW_VERSION is 1 and the hong bao row
         * layout was inflated.
         */
        ImageView ivStatusOut;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvInfo = view.findViewById(R.id.tv_info);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTime = view.findViewById(R.id.tv_time);
            ivStatusOut = view.findViewById(R.id.iv_status_out);
        }

        @SuppressLint("SetTextI18n")
        public void bindData2(HongBaoList.Data data) {

            // In this mode the four text views carry face value, remaining amount, expiry time and
            // start time instead of the record fields bindData uses.
            tvTitle.setText("面额：" + data.getOriMoney());//面额
            tvPrice.setText("剩余可用金额：" + data.getMoney());//可用金额
            tvTime.setText("过期时间：" + data.getEndTime());//过期时间
            tvInfo.setText("开始使用时间：" + data.getStartTime());//开始使用时间

            // Only status 2 shows the status image. Every other status hides it again, so a
            // recycled row does not keep the image from an earlier item.
            if (data.getStatus() == 2) {
                ivStatusOut.setVisibility(View.VISIBLE);
            } else {
                ivStatusOut.setVisibility(View.GONE);
            }

        }

        public void bindData(Means.LogItem means) {
            if (!TextUtils.isEmpty(means.getRemark())) {
                tvTitle.setText(means.getRemark());
            } else {
                tvTitle.setText("其他");
            }

            // Order ids under two characters, or missing ones, show the fallback text. For
            // example, "A" shows the fallback, while "A1" is shown.
            if (!TextUtils.isEmpty(means.getOrderId())) {
                if (means.getOrderId().length() >= 2) {
                    tvInfo.setText("订单编号：" + means.getOrderId());
                } else {
                    tvInfo.setText("订单编号：无");
                }

            } else {
                tvInfo.setText("订单编号：无");
            }

            // Type above zero is shown with "- " in red, and zero or below with "+ " in green. For
            // example, type 2 with value 3 gives "- 3".
            if (means.getType() > 0) {
                tvPrice.setText("- " + means.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + means.getNumericalValue());
            }

            tvTime.setText(means.getCreateTime());
        }
    }
}
