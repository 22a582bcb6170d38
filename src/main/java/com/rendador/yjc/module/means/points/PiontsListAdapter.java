/*
 * Binds each NewMeans record into one row of the points history list, filling the title, order
 * number, signed amount and time. Blank fields fall back to fixed placeholder text, and item.type
 * decides the amount's sign and color.
 */
package com.rendador.yjc.module.means.points;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.NewMeans;

import java.util.List;

public class PiontsListAdapter extends BaseQuickAdapter<NewMeans, BaseViewHolder> {
    /**
     * The list passed in becomes the adapter's backing data; PointsListView starts it as an empty
     * ArrayList.
     */
    public PiontsListAdapter(@Nullable List<NewMeans> data) {
        super(R.layout.item_means_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMeans item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_info = helper.getView(R.id.tv_info);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);

        // A null or empty remarks shows the fixed fallback title instead.
        if(!TextUtils.isEmpty(item.remarks)) {
            tv_title.setText(item.remarks);
        }else {
            tv_title.setText("其他");
        }

        // An order_sn shorter than two characters is shown the same way as a missing one.
        if(!TextUtils.isEmpty(item.order_sn)&&item.order_sn.length()>=2) {
            tv_info.setText("订单编号：" + item.order_sn);
        }else {
            tv_info.setText("订单编号：无");
        }
        // Any type above zero is shown as a deduction, so type 1 with money 50 reads "- 50"; zero
        // or a negative type shows "+ 50" in the other color.
        if(item.type > 0){
            tv_price.setText("- "+item.money);
            tv_price.setTextColor(Color.parseColor("#fd333c"));
        }else {
            tv_price.setTextColor(Color.parseColor("#1db807"));
            tv_price.setText("+ "+item.money);
        }
        tv_time.setText(item.created_at);

    }
}
