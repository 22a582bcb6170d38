/*
 * Shows a paged, searchable list of tiered-price goods, built on BaseListFragment's refresh and
 * load-more flow. A header holds a keyword box and a three-way filter. Changing the filter,
 * tapping the search button or pressing the keyboard's search key each call refreshAndLoading.
 * requestData sends the current type, the trimmed keyword and the page to the ladder activity API
 * and hands the results back through setRequestData. Each row shows up to five price tiers, opens
 * the goods detail when tapped, and opens a purchase dialog from its add button.
 */
package com.rendador.yjc.module.activits.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.rendador.yjc.bean.base.JpfListResult;
import com.rendador.yjc.bean.base.LadderPrice;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.dialog.BuyLadderGoodsDialog;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class ActivitsLadderFragment extends BaseListFragment {

    /**
     * Filter sent with each request: 0, 1 or 2 for the first, second or third radio button. It
     * stays 0 until a button is checked.
     */
    private int type;
    /**
     * Set in onCreateTopView and read by requestData, so the header view must exist before any
     * request is made.
     */
    private EditText inKey;

    public static ActivitsLadderFragment newInstance() {
        Bundle args = new Bundle();
        ActivitsLadderFragment fragment = new ActivitsLadderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top, parent, false);
        inKey = view.findViewById(R.id.et_in);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_1) {
                type = 0;
            } else if (checkedId == R.id.rb_2) {
                type = 1;
            } else if (checkedId == R.id.rb_3) {
                type = 2;
            }
            refreshAndLoading();
        });
        view.findViewById(R.id.tv_btn_hunt).setOnClickListener(v -> refreshAndLoading());
        inKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshAndLoading();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    protected void requestData(int page) {
        // The keyword is trimmed, so a box holding only spaces sends an empty keyword.
        CommonApi.buildActivitsLadderApi(type, inKey.getText().toString().trim(), page).submit(new RequestBack<ResponseData<JpfListResult<HomeItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfListResult<HomeItem>> data) {
                // Code 900008 is checked first. Its message is shown and the host activity closes
                // without handing any data to the list.
                if (data.getCode().equals("900008")) {
                    CmToast.showLong(getContext(), data.getMessage());
                    getActivity().finish();
                    return;
                }
                if (data.getCode().equals("000000")) {
                    // A success code with no content means the user is outside the activity, so a
                    // notice is shown and the screen closes.
                    if (data.getContent() != null) {
                        setRequestData(page, data.getContent().getList());
                    } else {//活动外
                        CmToast.showLong(getContext(), "不在该活动范围内");
                        getActivity().finish();
                    }
                } else {
                    // Any other code passes a null list for this page and shows the server's
                    // message.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a request failure, page 0 is reported with no data and a toast asks the user
                // to check the network.
                setRequestData(0, null);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关商品~");
        return view;
    }

    /**
     * Refresh and load-more are both enabled unconditionally for this list.
     */
    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // View types are ignored, so every row uses the same ladder-unit layout and holder.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_unit, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder0, int position) {
        ItemViewHolder holder = (ItemViewHolder) holder0;
        // getData returns an untyped item. The cast assumes every entry in the list is a HomeItem.
        HomeItem goods = (HomeItem) getData(position);
        holder.bindData(goods);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;

        HomeItem data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first, because the loop below adds children to llPrice.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Five tier rows are inflated once per holder and reused on every bind. bindData only
            // fills or hides them, so at most five tiers can ever show.
            for (int i = 0; i < 5; i++) {
                View priceView = LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_price, llPrice, false);
                llPrice.addView(priceView);
            }
        }

        public void bindData(HomeItem data) {
            this.data = data;
            ImgDown.loadGoods(ivIcon, data.getImg());
            tvName.setText(data.getName());
            tvCompany.setText(data.getManufacturerName());
            tvModel.setText(data.getSpecification());
            tvTime.setText("有效期至" + data.getExpirationDate());
            tvPrice.setText("原价" + BankTools.showRmbMoney(data.getSellingPrice()));

            int childCount = llPrice.getChildCount();
            List<LadderPrice> tieredPricingList = data.getTieredPricingList();
            // A null tier list is treated as empty, which hides every tier row.
            if (tieredPricingList == null) {
                tieredPricingList = new ArrayList<>();
            }
            // Tier i fills child i. With three tiers, children 0 to 2 show "≥" plus the quantity
            // and the price, and children 3 and 4 are hidden. A sixth tier would have no row to
            // show in.
            for (int i = 0; i < childCount; i++) {
                View childAt = llPrice.getChildAt(i);
                if (tieredPricingList.size() > i) {
                    childAt.setVisibility(View.VISIBLE);
                    TextView tvNum = childAt.findViewById(R.id.tv_num);
                    TextView tvPrice = childAt.findViewById(R.id.tv_price);
                    tvNum.setText("≥" + tieredPricingList.get(i).getQuantity());
                    tvPrice.setText(BankTools.showRmbMoney(tieredPricingList.get(i).getPrice()));
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Taps on the row outside the add button open the goods detail for this item's id.
            GoodsDelActivity.start(getContext(), data.getId());
        }

        @OnClick(R.id.iv_btn_add)
        public void onViewClicked() {
            // The dialog takes a Goods, so the row's HomeItem fields are copied into a new one.
            // The single image becomes a one-element list holding it as the thumbnail.
            Goods goods = new Goods();
            goods.setId(data.getId());
            goods.setName(data.getName());
            List<Goods.Img> thumbnailList = new ArrayList<>();
            Goods.Img img = new Goods.Img();
            img.setThumbnail(data.getImg());
            thumbnailList.add(img);
            goods.setList(thumbnailList);
            goods.setManufacturerName(data.getManufacturerName());
            goods.setSpecification(data.getSpecification());
            goods.setCartBasketType(data.getCartBasketType());
            goods.setSellingPrice(data.getSellingPrice());
            goods.setTieredPricingList(data.getTieredPricingList());
            goods.setMinimum(data.getMinimum());
            goods.setMaximum(data.getMaximum());
            goods.setLimit_num(data.getLimit_num());
            goods.setQuantity(data.getQuantity());
            goods.setPiece(data.getPiece());
            goods.setPackages(data.getPackages());
            BuyLadderGoodsDialog dialog = new BuyLadderGoodsDialog(getActivity(), goods);
            dialog.show();
        }
    }
}
