/*
 * Shows a points balance header above a paged list of NewPoints entries, both loaded through
 * CommonApi. The header has two buttons: the right one opens the points mall web page, and the
 * left one opens PointsListAvtivity. onCreateTopView stores tvNum, which initData's balance
 * callback fills after super.initData(). requestData(page) loads one page into the base list,
 * passing null whenever the request fails. ItemViewHolder shows each entry's quantities, its start
 * and end times, and a status text colored by its value.
 */
package com.rendador.yjc.module.means.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.rendador.yjc.bean.common.NewPoints;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.means.points.PointsListAvtivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.web.CommonWebActivity;

public class MemberPointsFragment extends BaseListFragment {

    // 上面显示的余额
    private TextView tvNum;

    /**
     * Attaches an empty argument Bundle, so every instance starts with the same configuration.
     */
    public static MemberPointsFragment newInstance() {
        Bundle args = new Bundle();
        MemberPointsFragment fragment = new MemberPointsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        // tvNum is kept in a field because the balance response arrives later, in initData.
        tvNum = inflate.findViewById(R.id.tv_num);
        ImageView ivImg = inflate.findViewById(R.id.iv_img);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        ivImg.setImageResource(R.drawable.icon_means_top_img_3);
        tvTitle.setText("积分");
        TextView tvBtnRight = inflate.findViewById(R.id.tv_btn_right);
        tvBtnRight.setText("前往积分商城");
        tvBtnRight.setVisibility(View.VISIBLE);
        tvBtnRight.setOnClickListener(v -> {
            // This call passes only the page address, unlike the two-argument call that also
            // passes a title.
            CommonWebActivity.start(getContext(), "https://web.shop.example/#/pointsMall");
        });
        TextView tvBtnLeft = inflate.findViewById(R.id.tv_btn_left);
        tvBtnLeft.setText("查看积分记录");
        tvBtnLeft.setVisibility(View.VISIBLE);
        tvBtnLeft.setOnClickListener(v -> {
            PointsListAvtivity.start(getContext());
        });

        // The unit label is hidden, so only the formatted points number shows.
        inflate.findViewById(R.id.tv_unit).setVisibility(View.GONE);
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
        CommonApi.buildMemberPointsMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // Only an exact "000000" code writes the balance. Any other code shows the server
                // message and leaves tvNum unchanged.
                if (res.getCode().equals("000000")) {
                    // The points value is formatted with BankTools.showMoney, the same formatter
                    // the money balances use.
                    tvNum.setText(BankTools.showMoney(res.getContent()));
                }else{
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
        // The list uses a different endpoint and a different item type, NewPoints, from the
        // header's balance call.
        CommonApi.buildGetMemberPointsListBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewPoints>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewPoints>> res) {
                if (res.getCode().equals("000000")) {
                    setRequestData(page, res.getContent().getData());
                } else {
                    // Failure paths still call setRequestData with null for this page, so each
                    // request reports back exactly once before the toast.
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
        // Rows use the item_means_poin layout, which holds five text views.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_poin, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((NewPoints) getData(position));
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
     * Caches the five text views of a points row so that binding needs no lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView poi_name;
        TextView poi_start_time;
        TextView poi_type;
        TextView poi_end_time;
        TextView poi_syun;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            poi_name = itemView.findViewById(R.id.poi_name);
            poi_start_time = itemView.findViewById(R.id.poi_start_time);
            poi_type = itemView.findViewById(R.id.poi_type);
            poi_end_time = itemView.findViewById(R.id.poi_end_time);
            poi_syun = itemView.findViewById(R.id.poi_syun);
        }

        public void bindData(NewPoints data) {
            // ori_money fills the quantity label and money fills the remaining-quantity label,
            // each appended after a fixed prefix.
            poi_name.setText("数量: " + data.ori_money);
            poi_start_time.setText("开始时间: " + data.start_time);
            poi_end_time.setText("过期时间: " + data.end_time);
            poi_syun.setText("剩余数量: " + data.money);
            // The status text is shown as received and also decides the color below.
            poi_type.setText(data.status);
            // getContext() here is the enclosing fragment's context, since this holder is an inner
            // class.
            Context context = getContext();
            // Only a status exactly equal to the in-effect text gets color C11; any other status
            // gets C1.
            poi_type.setTextColor(data.status.equals("生效中")? context.getColor(R.color.C11):context.getColor(R.color.C1));

        }
    }

}
