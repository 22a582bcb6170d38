/*
 * Renders the price header for tiered-price goods: the selling price, a three-column grid of
 * ladder prices, an optional flash message and the embedded GdelJhjView. iniCreate builds the
 * backing list and GdelLadderAdapter, and iniView attaches that adapter to the RecyclerView.
 * setData then swaps in the bean's tiers. iniView uses the adapter, so iniCreate has to run before
 * it.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.LadderPrice;
import com.rendador.yjc.module.goods_del.adapter.GdelLadderAdapter;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PriceTopTwo extends BaseXViewGroup {
    private TextView gdel_top_msg;
    private TextView gdel_top_price;
    private GdelJhjView gdel_top_jhjview;

    private RecyclerView price_two_re;

    private List<LadderPrice> beanList;
    private GdelLadderAdapter adapter;


    public PriceTopTwo(@NonNull Context context) {
        super(context);
    }

    public PriceTopTwo(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTopTwo(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PriceTopTwo(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The empty list lets the adapter exist and be attached before any bean arrives.
        beanList = new ArrayList<>();
        adapter = new GdelLadderAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_top_msg = findViewById(R.id.gdel_top_msg);
        gdel_top_price = findViewById(R.id.gdel_top_price);
        gdel_top_jhjview = findViewById(R.id.gdel_top_jhjview);
        price_two_re = findViewById(R.id.price_two_re);
        price_two_re.setAdapter(adapter);
        // With three columns, the tiers wrap to a new row after every third entry, so five tiers
        // fill one row of three and one of two.
        price_two_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void setData(GoodsDelBean bean) {

        // Each tier is stamped with the goods unit before display. This changes the LadderPrice
        // objects held by the bean itself, and an empty list skips the loop.
        if (!ListUtils.isEmpty(bean.getTieredPricingList())) {
            for (int i = 0; i < bean.getTieredPricingList().size(); i++) {
                bean.getTieredPricingList().get(i).setUnit(bean.getUnit());
            }
        }
        // The field is replaced by the bean's own list rather than filled, and setNewData hands
        // that same list to the adapter.
        beanList = bean.getTieredPricingList();
        adapter.setNewData(beanList);

        gdel_top_jhjview.setData(bean, true);
        // The selling price string is passed to showRmbMoney as it is, without the parsing or zero
        // fallback the other headers use.
        gdel_top_price.setText(BankTools.showRmbMoney(bean.getSellingPrice()));
        // The flash text is shown in red with a speaker icon. A null or empty value hides the
        // message view.
        if (!TextUtils.isEmpty(bean.flashText)) {
            String text = "<font color='#D7000F'>" + bean.flashText + "</font>";
            gdel_top_msg.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.icon_vipd_laba_red), null, null, null);
            gdel_top_msg.setText(Html.fromHtml(text));
            gdel_top_msg.setVisibility(View.VISIBLE);
        }else {
            gdel_top_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_price_two;
    }
}
