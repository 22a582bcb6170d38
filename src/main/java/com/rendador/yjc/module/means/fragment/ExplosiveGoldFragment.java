/*
 * Shows a balance header above a paged history list, both filled from CommonApi requests.
 * onCreateTopView inflates the header and keeps tvNum. initData later fills tvNum from the balance
 * call, after super.initData(). requestData(page) fetches one page of NewMeans records and passes
 * the list to setRequestData, or null when the request fails. onCreateRvViewHolder builds each row
 * and onBindRvViewHolder fills it through ItemViewHolder, reading the item back with
 * getData(position).
 */
package com.rendador.yjc.module.means.fragment;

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
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NewMeans;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.web.CommonWebActivity;

public class ExplosiveGoldFragment extends BaseListFragment {

    // 上面显示的余额
    private TextView tvNum;

    /**
     * Attaches an empty argument Bundle, so every instance is set up the same way.
     */
    public static ExplosiveGoldFragment newInstance() {
        Bundle args = new Bundle();
        ExplosiveGoldFragment fragment = new ExplosiveGoldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // Inflated without attaching to parent so the caller places it. tvNum is kept in a field
        // because the balance arrives later, in initData.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = inflate.findViewById(R.id.tv_num);
        ImageView ivImg = inflate.findViewById(R.id.iv_img);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvBtnLeft = inflate.findViewById(R.id.tv_btn_left);
        ivImg.setImageResource(R.drawable.icon_means_top_img_7);
        // The unit label is hidden, so the balance shows as the bare formatted number.
        inflate.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        tvTitle.setText("可用爆品金");
        tvBtnLeft.setText("前往动销爆品商城");
        tvBtnLeft.setVisibility(View.VISIBLE);
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop page in CommonWebActivity with an empty title.
                CommonWebActivity.start(getContext(), "","https://web.shop.example/#/boomIndex");
            }
        });
        return inflate;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = inflate.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关记录~");
        return inflate;
    }

    @Override
    protected void initData() {
        // The base initialization runs before the balance request is submitted.
        super.initData();
        CommonApi.buildExplosiveApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // Only an exact code of "000000" updates the balance. Any other code leaves tvNum
                // unchanged and shows no message, unlike the list request. This callback relies on
                // onCreateTopView having already set tvNum.
                if (res.getCode().equals("000000")) {
                    // BankTools.showMoney formats the raw content string before it is shown.
                    tvNum.setText(BankTools.showMoney(res.getContent()));
                }

            }

            @Override
            public void onFailed(@NonNull ERR e) {
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void requestData(int page) {
        // Both callbacks capture page, so the result is reported for the same page that was
        // requested.
        CommonApi.buildExplosiveApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> res) {
                if (res.getCode().equals("000000")) {
                    setRequestData(page, res.getContent().getData());
                } else {
                    // Both failure paths still call setRequestData with null for this page, so
                    // each request ends in exactly one setRequestData call, followed by a toast.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), res.getMessage());
                }
            }

            @Override
            public void onFailed(@NonNull ERR e) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((NewMeans) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * Caches the four text views of one row so bindData does no view lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void bindData(NewMeans data) {
            // A null or empty remark falls back to a fixed placeholder title.
            if (!TextUtils.isEmpty(data.getRemark())) {
                tvTitle.setText(data.getRemark());
            } else {
                tvTitle.setText("其他");
            }
            // An order number shorter than 2 characters counts as missing: null, "" and "7" all
            // show the no-number text, while "A1" is shown in full.
            if (TextUtils.isEmpty(data.getOrderNumber()) || data.getOrderNumber().length() < 2) {
                tvInfo.setText("订单编号：无");
            }else {
                tvInfo.setText("订单编号：" + data.getOrderNumber());
            }
            // A positive type shows a minus sign in one color; type 0 or below shows a plus sign
            // in the other color. For example, type 1 with value 20 shows "- 20".
            if (data.getType() > 0) {
                tvPrice.setText("- " + data.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + data.getNumericalValue());
            }
            tvTime.setText(data.getCreateTime());
        }
    }

}
