/*
 * Shows the user's collected goods as a paged, refreshable list, with a checkbox on each row and a
 * bottom bar holding a select-all box plus delete and buy actions. Selection lives in each
 * CollectionGoods' checked flag, which the row boxes, the select-all box and getChoice all read or
 * write. checkBoxAll reconciles the select-all box and the bar's visibility after loads, deletes
 * and row checks. Delete and buy send chosen ids through CommonApi, either all checked rows or one
 * row from its own buttons. onCreateBottomView must run before checkBoxAll or setCheckBoxAll,
 * because both use the views it stores.
 */
package com.rendador.yjc.module.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.CollectionGoods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionFragment extends BaseListFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Select-all box in the bottom bar; this fragment is its checked-change listener.
     */
    private CheckBox checkBoxAll;
    /**
     * The bar is hidden while the list is empty and shown once it has data.
     */
    private View bottomView;

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无收藏~");
        return view;
    }

    @Override
    protected View onCreateBottomView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_collect_bottom, parent, false);
        this.bottomView = view;
        this.checkBoxAll = view.findViewById(R.id.check_all);
        view.findViewById(R.id.tv_btn_cancel).setOnClickListener(v -> dellAll());
        view.findViewById(R.id.tv_btn_buy).setOnClickListener(v -> buyAll());
        checkBoxAll.setOnCheckedChangeListener(this);
        // The bar starts hidden; checkBoxAll reveals it after a load brings at least one item.
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Select-all ends up checked only when the list is non-empty and every item is checked. For
     * example, 3 items with 2 checked leave it unchecked. An empty list also leaves it unchecked
     * and hides the bar.
     */
    public void checkBoxAll() {
        boolean check = getAllData().size() > 0;
        for (CollectionGoods goods : this.<CollectionGoods>getAllData()) {
            if (!goods.isChecked()) {
                check = false;
                break;
            }
        }
        setCheckBoxAll(check);

        if (getAllData().size() < 1) {
            this.bottomView.setVisibility(View.GONE);
        } else {
            this.bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is removed around setChecked so that changing the box from code does not run
     * onCheckedChanged, which would overwrite every item's flag.
     */
    public void setCheckBoxAll(boolean check) {
        this.checkBoxAll.setOnCheckedChangeListener(null);
        this.checkBoxAll.setChecked(check);
        this.checkBoxAll.setOnCheckedChangeListener(this);
    }

    /**
     * Because of setCheckBoxAll, this runs only for user taps on the select-all box. It copies the
     * box's state onto every loaded item and redraws so the row boxes follow.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (CollectionGoods goods : this.<CollectionGoods>getAllData()) {
            goods.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }


    /**
     * Collects the ids of checked items in list order. It returns an empty list, not null, when
     * nothing is checked.
     */
    public List<Integer> getChoice() {
        List<Integer> ids = new ArrayList<>();
        for (CollectionGoods goods : this.<CollectionGoods>getAllData()) {
            if (goods.isChecked()) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    /**
     * An empty selection shows a prompt and sends no request; buyAll follows the same rule.
     */
    public void dellAll() {
        List<Integer> ids = getChoice();
        if (ids == null || ids.size() < 1) {
            CmToast.showLong(getContext(), "请选择要删除的商品");
        } else {
            requestDel(ids);
        }
    }


    public void buyAll() {
        List<Integer> ids = getChoice();
        if (ids == null || ids.size() < 1) {
            CmToast.showLong(getContext(), "请选择要购买的商品");
        } else {
            requestBuy(ids);
        }
    }

    /**
     * Shared by the bottom bar and each row's delete button. The list changes only when the server
     * answers with code "000000"; any other code toasts the server's message.
     */
    private void requestDel(List<Integer> ids) {
        CommonApi.buildCollectDellApi(ids)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(getContext(), "删除成功");
                            List<CollectionGoods> goodsList = getAllData();
                            // Stepping i back after each removeData keeps the loop at the same
                            // index, so the next item is not skipped as goodsList shrinks.
                            // contains compares Integer ids by value.
                            for (int i = 0; i < goodsList.size(); i++) {
                                CollectionGoods goods = goodsList.get(i);
                                if (ids.contains(goods.getId())) {
                                    removeData(goods);
                                    i--;
                                }
                            }
                            // Recomputes select-all and hides the bar if the deletion emptied the
                            // list.
                            checkBoxAll();
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "删除失败，请检查网络是否通畅");
                    }
                });
    }

    /**
     * A successful buy only shows a toast; the list and the checked flags are left as they are.
     */
    private void requestBuy(List<Integer> ids) {
        CommonApi.buildCollectBuyApi(ids)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(getContext(), "购买成功");
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "购买失败，请检查网络是否通畅");
                    }
                });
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
     * Fetches one page by number and passes the outcome to setRequestData. It passes the items on
     * success, an empty list for code "200948", and null for any other code or a network failure.
     * Only the other-code case also toasts the server message.
     */
    @Override
    protected void requestData(final int page) {
        CommonApi.buildCollectListApi(page)
                .submit(new RequestBack<ResponseData<JpfPageResult<CollectionGoods>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<JpfPageResult<CollectionGoods>> data) {
                        if (data.getCode().equals("000000")) {
                            setRequestData(page, data.getContent().getData());
                            // Select-all and bar visibility are refreshed only after a successful
                            // page.
                            checkBoxAll();
                        } else if (data.getCode().equals("200948")) {
                            setRequestData(page, new ArrayList<>());
                        } else {
                            setRequestData(page, null);
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        setRequestData(page, null);
                    }
                });

    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_collection, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The item at position is cast to CollectionGoods, so the list must hold only that type.
        CollectionGoods goods = (CollectionGoods) getData(position);
        viewHolder.bindData(goods);
    }

    /**
     * Row holder whose checkbox writes straight into its current CollectionGoods. goods is set by
     * bindData and read by clicks and check changes.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        @BindView(R.id.check_0)
        CheckBox check0;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        CollectionGoods goods;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is attached once here; bindData detaches it briefly on each rebind.
            check0.setOnCheckedChangeListener(this);
        }

        private void bindData(CollectionGoods goods) {
            this.goods = goods;
            // Without detaching, setting a recycled box to the new item's state would fire
            // onCheckedChanged and rerun the select-all logic during binding.
            check0.setOnCheckedChangeListener(null);
            check0.setChecked(goods.isChecked());
            check0.setOnCheckedChangeListener(this);

            // The first entry of the item's list supplies the thumbnail, and an empty list falls
            // back to a default image. getList must not return null.
            if (goods.getList().size() > 0) {
                ImgDown.loadGoods(ivImg, goods.getList().get(0).getThumbnail());
            } else {
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }

            tvName.setText(goods.getName());
            tvModel.setText(goods.getSpecification());
        }

        /**
         * Detail, delete and buy act on this row's goods alone. Delete and buy wrap its id in a
         * one-element list for the shared requests.
         */
        @OnClick({R.id.v_btn_scan, R.id.iv_btn_del, R.id.iv_btn_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.v_btn_scan:
                    //点击查看商品详情
                    GoodsDelActivity.start(getContext(), goods.getId());
                    break;
                case R.id.iv_btn_del:
                    requestDel(Arrays.asList(goods.getId()));
                    break;
                case R.id.iv_btn_buy:
                    requestBuy(Arrays.asList(goods.getId()));
                    break;
            }
        }

        /**
         * Checking may complete the selection, so select-all is recomputed. Unchecking can only
         * break it, so select-all is cleared directly without scanning.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                goods.setChecked(true);
                checkBoxAll();
            } else {
                goods.setChecked(false);
                setCheckBoxAll(false);
            }
        }
    }
}
