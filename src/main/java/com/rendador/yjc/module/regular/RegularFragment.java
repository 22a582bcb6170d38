/*
 * Shows a paged, refreshable list of earlier bought goods on top of BaseListFragment. requestData
 * loads one page from the regular-items API and hands the result to setRequestData. The base class
 * then asks for holders and binds each row with getData(position). Each row opens the goods detail
 * screen on a tap, or adds the item to the cart with a minimum quantity through its add icon,
 * showing a toast with the outcome.
 */
package com.rendador.yjc.module.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.RegularItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.goods_item.GoodsListPrice;
import com.rendador.yjc.tools.num.NumTools;

import java.util.ArrayList;

public class RegularFragment extends BaseListFragment {

    /**
     * The arguments bundle is empty; it is set so the fragment always has one.
     */
    public static RegularFragment newInstance() {
        Bundle args = new Bundle();

        RegularFragment fragment = new RegularFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Inflated without attaching to the parent; the hint text replaces the layout's default.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无相关购买记录~");
        return view;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected void requestData(int page) {
        // The page number is passed through to every setRequestData call, so the base list knows
        // which page the result belongs to.
        CommonApi.buildRegularApi(page)
                .submit(new RequestBack<ResponseData<PageResult<RegularItem>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<RegularItem>> data) {
                        if (data.getCode().equals("000000")) {
                            // Only this branch reads getContent(), so content is needed only for
                            // the success code.
                            setRequestData(page, data.getContent().getData());
                        } else if (data.getCode().equals("200929")) {
                            // this code is treated as an empty result
                            setRequestData(page, new ArrayList<RegularItem>());
                        } else {
                            // A server error passes null, not an empty list as the 200929 branch
                            // does, and then shows the server's message.
                            setRequestData(page, null);
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A network failure is handled like a server error, passing null, but
                        // shows a fixed network-check message.
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), "请检查网络是否通畅");
                    }
                });
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_regular, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((RegularItem) getData(position));
    }

    /**
     * An inner class, so its callbacks can use the fragment's getContext() for toasts and
     * navigation.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_price_view)
        GoodsListPrice tv_price_view;

        /**
         * Set only by bindData; both click handlers read it, so they need a prior bindData.
         */
        RegularItem regularItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and wires iv_add to onViewClicked; the fields are null
            // until this runs.
            ButterKnife.bind(this, itemView);

            // A tap on the v_btn_item view opens the detail screen through onClick below.
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
        }

        @OnClick(R.id.iv_add)
        public void onViewClicked() {
            // The quantity comes from NumTools.getInMinNum for this item, not from user input.
            int num = NumTools.getInMinNum(regularItem);

            // Uses the same goods and tag IDs as the detail screen; the result is reported only by
            // toast and the list is not reloaded.
            CommonApi.buildAddCartApi(regularItem.getGoodsId(), num, 1, regularItem.getTagId())
                    .submit(new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<String> data) {
                            if (data.getCode().equals("000000")) {
                                CmToast.showLong(getContext(), "购买成功");
                            } else {
                                // Any code other than the success code shows the server's message
                                // as is.
                                CmToast.showLong(getContext(), data.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            CmToast.showLong(getContext(), "购买失败,请检查网络是否通畅");
                        }
                    });
        }

        /**
         * Called for each row each time RecyclerView rebinds it, so a recycled holder always takes
         * the new item's values.
         */
        public void bindData(RegularItem regularItem) {
            this.regularItem = regularItem;
            ImgDown.loadGoods(ivImg, regularItem.getPicture());
            tvName.setText(regularItem.getGoodsName());
            tvCompany.setText(regularItem.getManufacturer());
            tvModel.setText(regularItem.getSpecification());
            // Wraps getNumber() in fixed text; a number of 3 puts 3 between the prefix and the
            // suffix.
            tvNum.setText("已购" + regularItem.getNumber() + "次");
            tv_price_view.setData(regularItem);
        }

        @Override
        public void onClick(View v) {
            // Opens the detail screen with this row's goods ID and tag ID.
            GoodsDelActivity.start(getContext(), regularItem.getGoodsId(), regularItem.getTagId());
        }
    }
}
