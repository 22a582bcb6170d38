/*
 * Shows a popup for one goods item, naming its promotion type and showing its gift description;
 * initData reads both the goods stored by iniCreateData and the views bound by initView, so both
 * must run first.
 */
package com.rendador.yjc.module.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class GoodsButPop extends BaseXPopup {

    public GoodsButPop(Context context, Object... obj) {
        super(context, 1, obj);
    }

    private Goods goods;
    private TextView pop_but_label, pop_but_msg;

    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        // The first constructor argument must be a Goods, or this cast fails.
        goods = (Goods) obj[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_but_label = findViewById(R.id.pop_but_label);
        pop_but_msg = findViewById(R.id.pop_but_msg);
    }

    @Override
    protected void initData() {
        super.initData();
        // Label "4" marks a buy-and-get-gift offer, "17" an exchange purchase
        if (goods.getLabel().contains("4")) {
            pop_but_label.setText("买赠");
        }
        // Checked last, so a label holding both codes shows 换购; matching is by substring, so "14"
        // also counts as "4".
        if (goods.getLabel().contains("17")) {
            pop_but_label.setText("换购");
        }
        // An empty description leaves the layout's own text.
        if (!TextUtils.isEmpty(goods.getGiftDesc())) {
            pop_but_msg.setText(goods.getGiftDesc());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_but_goods;
    }
}
