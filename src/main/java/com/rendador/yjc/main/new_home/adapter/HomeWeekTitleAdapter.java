/*
 * Binds SelectionItem entries to title tabs. Each tab shows the item's name, and its text colour
 * and background depend on whether isClick is set.
 */
package com.rendador.yjc.main.new_home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.SelectionItem;

import java.util.List;

public class HomeWeekTitleAdapter extends BaseQuickAdapter<SelectionItem, BaseViewHolder> {
    public HomeWeekTitleAdapter(@Nullable List<SelectionItem> data) {
        super(R.layout.re_week_titme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionItem item) {
        helper.setText(R.id.tv_btn_xy, item.name);
        TextView textView = (TextView) helper.getView(R.id.tv_btn_xy);
        // A selected tab gets white text on bg_card_c1_3dp. Any other tab gets grey #999999 text
        // on the outlined bg_card_c4_line_3dp. Both branches set both properties, so a recycled
        // tab never keeps the previous item's selected look.
        if (item.isClick) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_card_c1_3dp);

        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.bg_card_c4_line_3dp);

        }

    }
}
