/*
 * Binds HomeItem coupons to item_home_view_coupon rows. Each row shows the denomination in tv_num
 * and the title as the spend condition in tv_conditions.
 */
package com.rendador.yjc.main.new_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCoupAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public HomeCoupAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_home_view_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        DecimalFormat df = new DecimalFormat("######0.##");
        // Concatenating with an empty string turns the denomination into text whatever its field
        // type is, because the text is set as a String.
        helper.setText(R.id.tv_num, "" + item.denomination);
        helper.setText(R.id.tv_conditions, item.title);

    }
}
