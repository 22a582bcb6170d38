/*
 * Shows a balance header above a paged history list, both filled from CommonApi requests. The
 * header's left button opens GoldCoinChangeActivity. onCreateTopView must run first, because it
 * stores tvNum, which the balance callback in initData writes to. requestData(page) loads one page
 * of NewMeans records into the base list, passing null whenever the request fails. ItemViewHolder
 * renders each record's title, order number, signed amount and time.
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
import com.rendador.yjc.ui.activits.GoldCoinChangeActivity;

public class GoldCoinFragment extends BaseListFragment {

    // 上面显示的余额
    private TextView tvNum;

    /**
     * Attaches an empty argument Bundle, so no per-instance settings are passed in.
     */
    public static GoldCoinFragment newInstance() {
        Bundle args = new Bundle();
        GoldCoinFragment fragment = new GoldCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // The header is inflated without attaching to parent. Only tvNum outlives this method, for
        // the later balance update.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = inflate.findViewById(R.id.tv_num);
        ImageView ivImg = inflate.findViewById(R.id.iv_img);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvBtnLeft = inflate.findViewById(R.id.tv_btn_left);
        ivImg.setImageResource(R.drawable.icon_means_top_img_8);
        tvTitle.setText("积分金币");
        tvBtnLeft.setText("兑换更多");
        tvBtnLeft.setVisibility(View.VISIBLE);
        // Hiding the unit label leaves just the formatted number next to the title.
        inflate.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldCoinChangeActivity.start(getContext());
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
        CommonApi.buildGoldCoinMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // An exact "000000" code updates the balance. Any other code shows the server
                // message in a toast and leaves tvNum as it was.
                if (res.getCode().equals("000000")) {
                    // BankTools.showMoney formats the content string for display.
                    tvNum.setText(BankTools.showMoney(res.getContent()));
                }else {
                    CmToast.showLong(getContext(), res.getMessage());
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
        // page is captured by the callbacks, so the response is always reported against the page
        // that asked for it.
        CommonApi.buildGoldCoinMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> res) {
                if (res.getCode().equals("000000")) {
                    setRequestData(page, res.getContent().getData());
                } else {
                    // Every non-success path passes null for this page before showing a toast, so
                    // each request ends in one setRequestData call.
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
        // Rows use item_means_recharge, the same row layout as the other NewMeans list.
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
     * Holds the row's four text views, found once when the holder is created.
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
            // A null or empty remark is replaced by a fixed placeholder title.
            if (!TextUtils.isEmpty(data.getRemark())) {
                tvTitle.setText(data.getRemark());
            } else {
                tvTitle.setText("其他");
            }
            // Order numbers of fewer than 2 characters are shown as absent. For example, "5" gives
            // the no-number text, while "AB" is appended after the label.
            if (TextUtils.isEmpty(data.getOrderNumber()) || data.getOrderNumber().length() < 2) {
                tvInfo.setText("订单编号：无");
            }else {
                tvInfo.setText("订单编号：" + data.getOrderNumber());
            }
            // The sign and color depend only on type: 2 gives "- " plus the value in one color,
            // while 0 or −1 gives "+ " plus the value in the other color.
            if (data.getType() > 0) {
                tvPrice.setText("- " + data.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + data.getNumericalValue());
            }
            // createTime is shown exactly as received.
            tvTime.setText(data.getCreateTime());
        }
    }

}
