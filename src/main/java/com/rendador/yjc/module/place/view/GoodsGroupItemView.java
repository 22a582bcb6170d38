/*
 * Shows one goods group in two forms: a collapsed strip of thumbnails, and an expanded list of
 * full goods rows with a subtotal. setGoodsList copies the group's goods into datas, which the
 * full-row adapter reads by position. It then fills the thumbnail adapter and the count and
 * subtotal texts, and applies the group's expanded flag last. setExpanded only swaps which of the
 * two layouts and the subtotal is visible, so it relies on iniView having found those views.
 * Tapping a row opens the goods detail screen.
 */
package com.rendador.yjc.module.place.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.base.GiftSureNewAdapter;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.bean.goods.PlaceGoodsNew;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.goods_item.NewGoodsTabView;
import com.rendador.yjc.tools.textview.TextViewStyle;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupItemView extends BaseXViewGroup {
    /**
     * Goods behind the full-row adapter; setGoodsList replaces its contents, and GoodsAdapter and
     * each GoodsViewHolder read it by position.
     */
    private final List<PlaceGoods> datas = new ArrayList<>();

    /**
     * Adapter for the expanded list; setGoodsList attaches it to rvComplete.
     */
    private final GoodsAdapter completeAdapter = new GoodsAdapter();
    /**
     * Collapsed-mode adapter: each item is a thumbnail string loaded with Glide through ImgDown,
     * with a default goods icon shown while loading.
     */
    private final BaseAdapter<String, SimpleViewHolder> simpleAdapter = new BaseAdapter<String, SimpleViewHolder>(R.layout.item_goods_group_item_simple) {
        @Override
        protected SimpleViewHolder onCreateView(View view) {
            return new SimpleViewHolder(view);
        }

        @Override
        protected void onData(SimpleViewHolder holder, String s) {
            Glide.with(holder.imageView).load(ImgDown.getGlideUrl(s)).placeholder(R.drawable.icon_default_goods).into(holder.imageView);
        }
    };

    public GoodsGroupItemView(@NonNull Context context) {
        super(context);
    }

    public GoodsGroupItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsGroupItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsGroupItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the last state passed to setExpanded.
     */
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_group_item;
    }

    private RelativeLayout rlSimple;
    private RelativeLayout rlComplete;
    private TextView tvNumber;
    private TextView tvSumPrice;

    private boolean expanded;
    private RecyclerView rvSimple;
    private RecyclerView rvComplete;

    /**
     * Expanded shows the full rows and the subtotal and hides the thumbnails; collapsed does the
     * reverse. The stored flag is only read back by isExpanded.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            rlSimple.setVisibility(View.GONE);
            rlComplete.setVisibility(View.VISIBLE);
            tvSumPrice.setVisibility(View.VISIBLE);
        } else {
            rlSimple.setVisibility(View.VISIBLE);
            rlComplete.setVisibility(View.GONE);
            tvSumPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void iniView() {
        super.iniView();

        rlSimple = findViewById(R.id.rl_simple);
        rlComplete = findViewById(R.id.rl_complete);
        tvNumber = findViewById(R.id.tv_num);
        tvSumPrice = findViewById(R.id.tv_sum_price);
        rvSimple = findViewById(R.id.rv_simple);
        rvComplete = findViewById(R.id.rv_complete);


        // Starts collapsed so the views have a defined state before any data arrives.
        setExpanded(false);

    }

    /**
     * Any exception propagates to GoodsGroupParentView.onData, which logs it and hides this view.
     */
    @SuppressLint("SetTextI18n")
    public void setGoodsList(PlaceGoodsNew goodsNew) throws Exception {
        // datas is final, so its contents are replaced rather than the list object the adapter
        // reads.
        datas.clear();
        datas.addAll(goodsNew.getList());

        rvComplete.setAdapter(completeAdapter);

        TextViewStyle redStyle = new TextViewStyle(Color.parseColor("#FF3434"), 1.33f);

        // subtotal includes the value of gift goods
        double sum = 0;
        // Example: goods with cart number 2 at price 10.5, carrying one gift of quantity 1 at
        // price 3, adds 21 + 3 = 24 to the subtotal.
        for (PlaceGoods goods : goodsNew.getList()) {
            sum = sum + goods.getCartNumber() * goods.getPrice();
            for (PlaceGoods.GiftGoods giftGood : Utils.getList(goods.getGiftGoodsViews())) {
                sum = sum + giftGood.getGiveawayQuantity() * giftGood.getGiftPrice();
            }
        }
        tvSumPrice.setText("小计：" + BankTools.showRmbMoney(sum));
        // The count is the number of goods entries, not the sum of cart numbers, so two entries of
        // 3 each show 共2件.
        tvNumber.setText("共" + goodsNew.getList().size() + "件");

        rvSimple.setAdapter(simpleAdapter);
        // One thumbnail string per goods, in the same order as datas.
        List<String> list = new ArrayList<>();
        for (PlaceGoods goods : goodsNew.getList()) {
            list.add(goods.getThumbnail());
        }
        simpleAdapter.setList(list);

        // Applies the group's own flag last, after both adapters have their data.
        setExpanded(goodsNew.isExpanded());
    }

    /**
     * Full goods row; as an inner class it reads datas and getContext of the enclosing view. A
     * press on v_btn_item opens the detail screen.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvCompany;
        public TextView tvModel;
        public TextView tvDate;
        public TextView tvMoney;
        public TextView tvNum;
        public NewGoodsTabView view_goods_tab;
        public ImageView ivBtnAdd;
        public TextView tvStock;
        public View line;
        public View vZpUnit;
        public RecyclerView rvZengPin;
        public TextView tv_money_arr;
        public TextView tv_money_con;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tv_money_arr = itemView.findViewById(R.id.tv_money_arr);
            tv_money_con = itemView.findViewById(R.id.tv_money_con);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvStock = itemView.findViewById(R.id.tv_stock);
            line = itemView.findViewById(R.id.v_div);
            vZpUnit = itemView.findViewById(R.id.ll_zp);
            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
            ivBtnAdd.setOnClickListener(this);
            view_goods_tab = itemView.findViewById(R.id.view_goods_tab);
            rvZengPin = itemView.findViewById(R.id.rv_gift);

        }

        /**
         * Hides the divider on the first row only, and stores the goods at this position so
         * onClick knows which goods to open before binding; position must be within datas.
         */
        public void setPosition(int position) {
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            this.goods = datas.get(position);
            bindViewHolder(this, goods);
        }

        public PlaceGoods goods;

        @SuppressLint("SetTextI18n")
        private void bindViewHolder(GoodsViewHolder holder, PlaceGoods good) {
            ImgDown.loadGoods(holder.ivIcon, good.getThumbnail());
            holder.view_goods_tab.setData(goods);

            holder.tvName.setText(good.getName());
            holder.tvCompany.setText(good.getManufacturerName());
            holder.tvModel.setText("规格：" + good.getSpecification());
            // An empty or null expiry shows 无 instead of a formatted date.
            if (TextUtils.isEmpty(good.getExpirationDate())) {
                holder.tvDate.setText("效期：无");
            } else {
                holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(good.getExpirationDate()));
            }
            // The discount and final-price rows hide for empty or null strings, but their text is
            // still set.
            holder.tv_money_con.setVisibility(TextUtils.isEmpty(good.getConcessionPrice())? View.GONE : View.VISIBLE);
            holder.tv_money_arr.setVisibility(TextUtils.isEmpty(good.getArrivalPrice())? View.GONE : View.VISIBLE);
            holder.tv_money_con.setText("优惠: -" + BankTools.showRmbMoney(good.getConcessionPrice()));
            holder.tv_money_arr.setText("到手价: " + BankTools.showRmbMoney(good.getArrivalPrice()));

            holder.tvMoney.setText(BankTools.showRmbMoney(good.getPrice()));
            holder.tvNum.setText("数量：" + good.getCartNumber());
            // Shows the stock from getQuantity next to the cart number.
            holder.tvStock.setText("库存：" + good.getQuantity());


            // The gift block shows only when the first gift's quantity is above zero; a fresh
            // adapter is built on each bind and attached to this row's gift list.
            if (good.getGiftGoodsViews() != null && good.getGiftGoodsViews().size() > 0 && good.getGiftGoodsViews().get(0).getGiveawayQuantity() > 0) {
                holder.vZpUnit.setVisibility(View.VISIBLE);
                GiftSureNewAdapter<PlaceGoods.GiftGoods> giftAdapter = new GiftSureNewAdapter<PlaceGoods.GiftGoods>(this.goods.getGiftGoodsViews()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, PlaceGoods.GiftGoods giftGoods) {
                        holder.setText(R.id.tv_zp_name, giftGoods.getName());
                        holder.setText(R.id.tv_zp_num, "赠品数量: " + giftGoods.getGiveawayQuantity());
                        // The gift price shown is quantity times gift price, so 3 × 2 shows 6.
                        holder.setText(R.id.tv_zp_price, BankTools.showRmbMoney(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
                    }
                };
                rvZengPin.setAdapter(giftAdapter);
            } else {
                holder.vZpUnit.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            // Only the v_btn_item press opens the detail screen, using the goods stored by
            // setPosition.
            if (view.getId() == R.id.v_btn_item) {
                GoodsDelActivity.start(getContext(), goods.getId());
            }
        }
    }

    public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {

        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates item_place_goods_has_tag without attaching it, so the RecyclerView can add
            // it itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_place_goods_has_tag, parent, false);
            return new GoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            holder.setPosition(position);
        }

        @Override
        public int getItemCount() {
            // The count follows datas, so it changes only after setGoodsList.
            return datas.size();
        }
    }

    /**
     * Holder for a single thumbnail image.
     */
    private static class SimpleViewHolder extends BaseAdapter.ViewHolder {

        private final ImageView imageView;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }


}
