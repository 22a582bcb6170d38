/*
 * Drives one row of the shopping cart: it fills the row's views from a cart item and turns taps on
 * the row into cart changes. The constructor looks up every view once and wires the listeners.
 * bindData must run before any tap is handled, because it stores the item as goods and every
 * handler reads that field. Count taps work out a new amount through NumTools, write it back to
 * goods, report it with cartModel.updateNum and refresh the price. Checkbox changes update
 * cartModel.unCheckIds and recompute totals, and taps close the swipe menus in
 * cartModel.swipeLinearLayouts, a list that all holders share.
 */
package com.rendador.yjc.main.cart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.base.GiftNewAdapter;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.dialog.NumInputPop;
import com.rendador.yjc.main.cart.CartModel;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.widget.SwipeLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a RecyclerView holder itself: it acts as the click and checked-change listener for its own
 * views, and one instance is reused as different items are bound to it.
 */
public class GoodViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Views are looked up once here. The swipe layout, tag list and delete text are only found
     * when Const.NEW_VERSION is 1; otherwise those fields stay null, and bindData checks the same
     * flag before it touches rvGoodsTags.
     */
    @SuppressLint("ClickableViewAccessibility")
    public GoodViewHolder(Context context, CartModel model, @NonNull View itemView) {
        this.context = context;
        cartModel = model;
        itemContent = itemView.findViewById(R.id.ll_item);
        vSpan = itemView.findViewById(R.id.v_span_bottom);
        tvTag1 = itemView.findViewById(R.id.tv_tag_1);
        tvTag2 = itemView.findViewById(R.id.tv_tag_2);
        tvTag3 = itemView.findViewById(R.id.tv_tag_3);
        tvTag4 = itemView.findViewById(R.id.tv_tag_4);
        tvTag5 = itemView.findViewById(R.id.tv_tag_5);
        tvTag6 = itemView.findViewById(R.id.tv_tag_6);
        tvTag7 = itemView.findViewById(R.id.tv_tag_7);
        tvTag8 = itemView.findViewById(R.id.tv_tag_8);
        tvTag9 = itemView.findViewById(R.id.tv_tag_9);
        tvTag10 = itemView.findViewById(R.id.tv_tag_10);
        tvTag11 = itemView.findViewById(R.id.tv_tag_11);
        tvTag12 = itemView.findViewById(R.id.tv_tag_12);
        tvTag13 = itemView.findViewById(R.id.tv_tag_13);
        tvTag14 = itemView.findViewById(R.id.tv_tag_14);
        tvTag16 = itemView.findViewById(R.id.tv_tag_16);
        tvTag17 = itemView.findViewById(R.id.tv_tag_17);
        tvTag18 = itemView.findViewById(R.id.tv_tag_18);
        tvTag22 = itemView.findViewById(R.id.tv_tag_22);
        tvTag23 = itemView.findViewById(R.id.tv_tag_23);
        llActivitManjian = itemView.findViewById(R.id.ll_activit_manjian);
        tvActivitNameManjian = itemView.findViewById(R.id.tv_activit_manjian_name);
        tvActivitInfoManjian = itemView.findViewById(R.id.tv_activit_manjian_info);
        llActivit = itemView.findViewById(R.id.ll_activit);
        tvActivitName = itemView.findViewById(R.id.tv_activit_name);
        tvActivitInfo = itemView.findViewById(R.id.tv_activit_info);
        llActivitJT = itemView.findViewById(R.id.ll_activit_jtj);
        tvActivitNameJT = itemView.findViewById(R.id.tv_activit_name_jtj);
        tvActivitInfoJT = itemView.findViewById(R.id.tv_activit_info_jtj);
        llActivitBpj = itemView.findViewById(R.id.ll_activit_bpj);
        tvActivitNameBpj = itemView.findViewById(R.id.tv_activit_name_bpj);
        tvActivitInfoBpj = itemView.findViewById(R.id.tv_activit_info_bpj);
        llPrice119 = itemView.findViewById(R.id.ll_price_119);
        tvPrice119 = itemView.findViewById(R.id.tv_price_119);

        ivbtnDell = itemView.findViewById(R.id.iv_btn_dell);
        checkBox = itemView.findViewById(R.id.check_0);
        ivIcon = itemView.findViewById(R.id.iv_img);
        tvName = itemView.findViewById(R.id.tv_name);
        tvHolder = itemView.findViewById(R.id.tv_holder);
        tvCompany = itemView.findViewById(R.id.tv_company);
        tvModel = itemView.findViewById(R.id.tv_model);
        tvZbz = itemView.findViewById(R.id.tv_zbz);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvXg = itemView.findViewById(R.id.tv_xg);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvCostPrice = itemView.findViewById(R.id.tv_price_cost);
        // ORs the strike-through flag into the existing paint flags so other flags are kept;
        // bindData still hides this view on every bind.
        tvCostPrice.getPaint().setFlags(tvCostPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        llnum = itemView.findViewById(R.id.ll_num);
        etNum = itemView.findViewById(R.id.et_num_in);
        ivBtnCut = itemView.findViewById(R.id.iv_btn_cut);
        ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
        llZp = itemView.findViewById(R.id.ll_zp);
        rvZengPin = itemView.findViewById(R.id.rv_gift);

        ivBtnAdd.setOnClickListener(this);
        ivBtnCut.setOnClickListener(this);
        etNum.setOnClickListener(this);
        ivbtnDell.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        tvTips = itemView.findViewById(R.id.tv_tip);
        tvStock = itemView.findViewById(R.id.tv_stock);
        // The lambda reads goods when the tap happens, so it opens the detail page for the item
        // bound last, after closing every registered swipe menu.
        itemContent.setOnClickListener(v -> {

            for (SwipeLinearLayout s : cartModel.swipeLinearLayouts) {
                //先收起所有侧滑菜单
                if (s != null)
                    s.scrollAuto(1);
            }

            //启动药品详情页面
            GoodsDelActivity.start(context, goods.getCartGoodsId(), goods.getTagId());

        });
        if (Const.NEW_VERSION == 1) {
            rvGoodsTags = itemView.findViewById(R.id.rv_goods_tags);

            sll = itemView.findViewById(R.id.sll_layout);
            // Each holder built under the new layout adds its swipe layout to the list that
            // cartModel shares, so one tap or swipe can close the menus of every row.
            cartModel.swipeLinearLayouts.add(sll);


            // A swipe with isLeft false closes every menu; with isLeft true it closes all but
            // cartModel.thisSLL, matched by equals, which leaves that one open.
            sll.setOnSwipeListener((l, isLeft) -> {
                if (!isLeft) {
                    //收起所有侧滑菜单
                    for (SwipeLinearLayout s : cartModel.swipeLinearLayouts) {
                        if (s != null)
                            s.scrollAuto(1);
                    }
                } else {

                    //收起其他菜单
                    for (SwipeLinearLayout s : cartModel.swipeLinearLayouts) {
                        if (s != null && !s.equals(cartModel.thisSLL)) {
                            s.scrollAuto(1);
                        }
                    }
                }
            });
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvDelete.setOnClickListener(this);
        }

    }

    Context context;
    CartModel cartModel;
    /**
     * The item currently bound; it is replaced on every bindData call and read by all the click
     * and check handlers.
     */
    public CartGoods goods;
    View itemContent;//内容
    View vSpan;//底部分割线
    /**
     * Each view stands for one label type number (1 to 14, 16 to 18, 22, 23); a label of any other
     * type, such as 15, has no view and is not shown.
     */
    TextView tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTag6, tvTag7, tvTag8, tvTag9, tvTag10, tvTag11,
            tvTag12, tvTag13, tvTag14, tvTag16, tvTag17, tvTag18, tvTag22, tvTag23;

    LinearLayout llActivitManjian;
    TextView tvActivitNameManjian, tvActivitInfoManjian;
    LinearLayout llActivit;
    TextView tvActivitName, tvActivitInfo;
    LinearLayout llActivitJT;
    TextView tvActivitNameJT, tvActivitInfoJT;
    LinearLayout llActivitBpj;
    TextView tvActivitNameBpj, tvActivitInfoBpj;
    LinearLayout llPrice119;
    TextView tvPrice119;

    ImageView ivbtnDell;
    CheckBox checkBox;
    ImageView ivIcon;
    TextView tvName, tvHolder, tvCompany, tvModel, tvZbz, tvDate, tvXg, tvPrice, tvCostPrice;
    LinearLayout llnum;
    public TextView etNum;
    ImageView ivBtnCut, ivBtnAdd;
    LinearLayout llZp;
    RecyclerView rvZengPin;
    TextView tvTips;
    TextView tvStock;
    RecyclerView rvGoodsTags;
    SwipeLinearLayout sll;
    TextView tvDelete;

    @SuppressLint("SetTextI18n")
    public void bindData(int group_position, int child_position, boolean isShowSpan, boolean isLastInGroup) {

        // Reads the item at the given positions; List.get throws if either position is out of
        // range. The background picks the bottom or middle shape by isLastInGroup and its greyed
        // variant when basketStatus is 1.
        goods = cartModel.cartGroups.get(group_position).getList().get(child_position);
        if (isLastInGroup) {
            itemContent.setBackgroundResource(goods.getBasketStatus() == 1 ?
                    R.drawable.bg_cart_group_bottom_unable : R.drawable.bg_cart_group_bottom);
        } else {
            itemContent.setBackgroundResource(goods.getBasketStatus() == 1 ?
                    R.drawable.bg_cart_group_middle_unable : R.drawable.bg_cart_group_middle);
        }
        // The divider under the row shows only when the caller asks for it and the row is last in
        // its group.
        if (isShowSpan && isLastInGroup) {
            vSpan.setVisibility(View.VISIBLE);
        } else {
            vSpan.setVisibility(View.GONE);
        }

        // Goes through setCheckBox so that binding does not fire onCheckedChanged and recompute
        // the cart.
        setCheckBox(goods.isChecked());
        //图片
        ImgDown.loadGoods(ivIcon, goods.getThumbnail());


        //标签
        List<String> bqs = new ArrayList<>();
        // Label types become strings, and List.contains uses equals, so type 10 becomes "10" and
        // does not match the "1" check. A null label list leaves bqs empty and hides every tag.
        if (goods.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean bean : goods.getGoodsLabels()) {
                bqs.add(bean.getType() + "");
            }
        }
        tvTag1.setVisibility(bqs.contains("1") ? View.VISIBLE : View.GONE);
        tvTag2.setVisibility(bqs.contains("2") ? View.VISIBLE : View.GONE);
        tvTag3.setVisibility(bqs.contains("3") ? View.VISIBLE : View.GONE);
        tvTag4.setVisibility(bqs.contains("4") ? View.VISIBLE : View.GONE);
        tvTag5.setVisibility(bqs.contains("5") ? View.VISIBLE : View.GONE);
        tvTag6.setVisibility(bqs.contains("6") ? View.VISIBLE : View.GONE);
        tvTag7.setVisibility(bqs.contains("7") ? View.VISIBLE : View.GONE);
        tvTag8.setVisibility(bqs.contains("8") ? View.VISIBLE : View.GONE);
        tvTag9.setVisibility(bqs.contains("9") ? View.VISIBLE : View.GONE);
        tvTag10.setVisibility(bqs.contains("10") ? View.VISIBLE : View.GONE);
        tvTag11.setVisibility(bqs.contains("11") ? View.VISIBLE : View.GONE);
        tvTag12.setVisibility(bqs.contains("12") ? View.VISIBLE : View.GONE);
        tvTag13.setVisibility(bqs.contains("13") ? View.VISIBLE : View.GONE);
        tvTag14.setVisibility(bqs.contains("14") ? View.VISIBLE : View.GONE);
        tvTag16.setVisibility(bqs.contains("16") ? View.VISIBLE : View.GONE);
        tvTag17.setVisibility(bqs.contains("17") ? View.VISIBLE : View.GONE);
        tvTag18.setVisibility(bqs.contains("18") ? View.VISIBLE : View.GONE);
        tvTag22.setVisibility(bqs.contains("22") ? View.VISIBLE : View.GONE);
        tvTag23.setVisibility(bqs.contains("23") ? View.VISIBLE : View.GONE);
        //name
        tvName.setText(goods.getName());
        tvHolder.setVisibility(View.GONE);
        tvCompany.setText("厂家:" + goods.getManufacturerName());
        tvModel.setText("规格:" + goods.getSpecification());
        // A package count of zero or less is shown as 1.
        tvZbz.setText("中包装：" + (goods.getPackages() > 0 ? goods.getPackages() : 1));
        if (TextUtils.isEmpty(goods.getExpirationDate())) {
            tvDate.setText("有效期至：无");
        } else {
            tvDate.setText("有效期至：" + goods.getExpirationDate());
        }
        // The limit shows only when it is positive and differs from stockNum; a limit of 5 with
        // stock 20 shows "限购：5", while a limit of 20 with stock 20 hides it.
        if (goods.getRestrictBuyNumber() > 0 && goods.getRestrictBuyNumber() != goods.getStockNum()) {
            tvXg.setText("限购：" + goods.getRestrictBuyNumber());
            tvXg.setVisibility(View.VISIBLE);
        } else {
            tvXg.setVisibility(View.GONE);
        }
        //价格
        updateShowPrice();
        tvCostPrice.setVisibility(View.GONE);
        //数量
        etNum.setText(goods.getCartTempNumber() + "");

        // A basketStatus of 1 hides the count controls and disables the checkbox; the delete icon
        // is hidden in both branches.
        if (goods.getBasketStatus() == 1) {
            llnum.setVisibility(View.GONE);
            checkBox.setEnabled(false);
            ivbtnDell.setVisibility(View.GONE);
        } else {
            llnum.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            ivbtnDell.setVisibility(View.GONE);
        }
        //是否允许加减
        if (goods.getIsUpdateNumber() == 1) {
            ivBtnCut.setImageResource(R.drawable.icon_goods_num_cut);
            ivBtnAdd.setImageResource(R.drawable.icon_goods_num_add);
        } else {
            ivBtnCut.setImageResource(R.drawable.icon_goods_num_uncut);
            ivBtnAdd.setImageResource(R.drawable.icon_goods_num_unadd);
        }

        //119预售价
        if (goods.getIsDisplayPreviewPrice() == 1) {
            llPrice119.setVisibility(View.VISIBLE);
            tvPrice119.setText(BankTools.showRmbMoney(goods.getPreviewPrice()));
        } else {
            llPrice119.setVisibility(View.GONE);
        }
        //活动JT
        if (goods.getBasketType() == 4 && !TextUtils.isEmpty(goods.getMsg())) {
            llActivitJT.setVisibility(View.VISIBLE);
            tvActivitNameJT.setText("阶梯价");
            tvActivitInfoJT.setText(goods.getMsg());
        } else {
            llActivitJT.setVisibility(View.GONE);
        }
        //活动BPJ
        if (goods.getVogueRule() != null) {
            llActivitBpj.setVisibility(View.VISIBLE);
            tvActivitNameBpj.setText("爆品金");
            tvActivitInfoBpj.setText(goods.getVogueRule().getMsg());
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }
        //赠品
        if (goods.getGiftGoodsViews() != null && goods.getGiftGoodsViews().size() > 0) {
            llActivit.setVisibility(View.VISIBLE);
            if (bqs.contains("17")) {
                tvActivitName.setText("换购");
            } else if (bqs.contains("4")) {
                tvActivitName.setText("买赠");
            } else {
                tvActivitName.setText("");
            }
            PlaceGoods.GiftGoods giftGoods = goods.getGiftGoodsViews().get(0);

            tvActivitInfo.setText(giftGoods.getRemark());

            if (giftGoods.getGiveawayQuantity() > 0) {
                llZp.setVisibility(View.VISIBLE);
                GiftNewAdapter<PlaceGoods.GiftGoods> adapter = new GiftNewAdapter<PlaceGoods.GiftGoods>(goods.getGiftGoodsViews()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, PlaceGoods.GiftGoods item) {
                        holder.setText(R.id.tv_zp_name, item.getName());
                        holder.setText(R.id.tv_zp_num, "X" + (item.getGiveawayQuantity()));
                        // Each gift row's value is quantity times unit gift price, for example 2 ×
                        // 3.5 = 7.0, formatted through showRmbMoney.
                        holder.setText(R.id.tv_zp_price, BankTools.showRmbMoney(item.getGiveawayQuantity() * item.getGiftPrice()));
                    }
                };
                rvZengPin.setAdapter(adapter);
            } else {
                llZp.setVisibility(View.GONE);
            }
        } else {
            llActivit.setVisibility(View.GONE);
            llZp.setVisibility(View.GONE);
        }
        if (goods.getGoodsManjian() != null) {
            tvActivitNameManjian.setText(goods.getGoodsManjian().getTag());
            tvActivitInfoManjian.setText(goods.getGoodsManjian().getRemarks());
            llActivitManjian.setVisibility(View.VISIBLE);
        } else {
            llActivitManjian.setVisibility(View.GONE);
        }
        //库存
        tvStock.setText("库存：" + goods.getQuantity());
        // A new TagAdapter is built on every bind from goods.getTags().
        if (Const.NEW_VERSION == 1) {
            //活动标签
            rvGoodsTags.setVisibility(View.VISIBLE);
            rvGoodsTags.setAdapter(new TagAdapter(goods.getTags()));
        }

        if (!Utils.isEmpty(goods.getActivityTips())) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(goods.getActivityTips());
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * 修改选中
     */
    public void setCheckBox(boolean b) {
        checkBox.setOnCheckedChangeListener(null);
        // The listener is taken off around setChecked so a change made in code does not add or
        // remove ids in unCheckIds or start a recompute; it is put back at once.
        checkBox.setChecked(b);
        checkBox.setOnCheckedChangeListener(this);
    }

    public void updateShowPrice() {
        // The price depends on the current count, so this runs after every count change as well as
        // on bind.
        tvPrice.setText(BankTools.showMoney(goods.getNumPrice(goods.getCartTempNumber())));
    }

    @Override
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    public void onClick(View view) {
        // Handlers switch on the view id; ids that match no case drop through to closing the swipe
        // menus. The early returns in the count cases skip that closing step.
        switch (view.getId()) {
            case R.id.iv_btn_dell:
                cartModel.dellOneGoods(goods);
                break;
            case R.id.iv_btn_cut:
                if (goods.getIsUpdateNumber() != 1) {
                    return;
                }
                // Text that will not parse, including empty text, counts as 0;
                // NumTools.computerMinus then decides the resulting count.
                int num_0;
                try {
                    num_0 = Integer.parseInt(etNum.getText().toString());
                } catch (Exception e) {
                    num_0 = 0;
                }
                NumTools.ComNum comNum0 = NumTools.computerMinus(context, goods, num_0);
                // goods is updated before updateNum so the model sees the new count; the price is
                // refreshed last from that same count.
                goods.setCartTempNumber(comNum0.num);
                etNum.setText(comNum0.num + "");
                cartModel.updateNum(this, goods);
                updateShowPrice();

                break;
            case R.id.iv_btn_add:
                if (goods.getIsUpdateNumber() != 1) {
                    return;
                }
                int num_1;
                try {
                    num_1 = Integer.parseInt(etNum.getText().toString());
                } catch (Exception e) {
                    num_1 = 0;
                }
                // Same steps as the subtract case, but the new count comes from
                // NumTools.computerAdd.
                NumTools.ComNum comNum1 = NumTools.computerAdd(context, goods, num_1);
                goods.setCartTempNumber(comNum1.num);
                etNum.setText(comNum1.num + "");
                cartModel.updateNum(this, goods);
                updateShowPrice();
                break;

            case R.id.et_num_in:
                if (goods.getIsUpdateNumber() != 1) {
                    return;
                }
                // The count and id are captured before the dialog opens, because the holder may be
                // bound to another item while the dialog is showing.
                int nownum = goods.getCartTempNumber();
                int id = goods.getId();
                // Casts context to Activity, so the holder must be built with an Activity context
                // or this throws.
                NumInputPop.newInstance((Activity) context, nownum, new NumInputPop.OnNumCallback() {
                    @Override
                    public void onBack(int num) {
                        // The direction argument is 1 only when the entered number is above the
                        // old count; from 5, entering 8 gives 1, while entering 3 or 5 gives -1.
                        NumTools.ComNum comNum = NumTools.computerNum(context, goods, num, num - nownum > 0 ? 1 : -1);
                        // 仅在仍绑定同一商品时写回数量
                        if (goods != null && goods.getId() == id) {
                            goods.setCartTempNumber(comNum.num);
                            setInNum(comNum.num);
                            cartModel.updateNum(GoodViewHolder.this, goods);
                        }

                        // Runs whether or not the id still matches, so it shows the price of
                        // whatever item the holder is bound to now.
                        updateShowPrice();
                    }
                }).show();
                break;
            case R.id.tv_delete:
                // Wraps the single item in a list so it goes through the same hintDell path as a
                // multi-item delete.
                List<ChoiceGoods> l = new ArrayList<>();
                l.add(new ChoiceGoods(goods));
                cartModel.hintDell(l);
                break;
        }
        // Any handled tap closes every registered swipe menu; null entries are skipped.
        for (SwipeLinearLayout s : cartModel.swipeLinearLayouts) {
            //收起所有侧滑菜单
            if (s != null)
                s.scrollAuto(1);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setInNum(int num) {
        etNum.setText(num + "");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
            // Checking removes the item's id from unCheckIds and unchecking adds it. Then the
            // item's flag is set, totals are recomputed and coupon details are uploaded, in that
            // order.
            cartModel.unCheckIds.remove(this.goods.getId());
        } else {
            cartModel.unCheckIds.add(this.goods.getId());
        }
        this.goods.setChecked(b);
        cartModel.computer();
        cartModel.uploadCouponDetails();
    }

}
