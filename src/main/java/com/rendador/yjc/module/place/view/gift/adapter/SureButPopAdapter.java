/*
 * Binds each GiftRoot in a popup list to a row that shows a promotion label built from its
 * threshold and a check icon that appears only when isState is set.
 */
package com.rendador.yjc.module.place.view.gift.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.place.bean.GiftRoot;

import java.util.List;

public class SureButPopAdapter extends BaseQuickAdapter<GiftRoot, BaseViewHolder> {
    public SureButPopAdapter(@Nullable List<GiftRoot> data) {
        super(R.layout.re_gift_pop_but_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRoot gift) {
        // A discount_comdition of 1 treats the threshold as an amount ("元") and any other value as
        // a piece count ("件"). For example, threshold 100 with condition 2 gives "活动优惠(满100件)".
        helper.setText(R.id.pop_gift_txt, "活动优惠(满" + gift.threshold + (gift.discount_comdition == 1 ? "元" : "件") + ")");
        helper.setBackgroundResource(R.id.pop_gift_check, R.drawable.icon_gift_but_gou);
        // The drawable is the same on every row, so selection is shown only by this visibility
        // flag.
        helper.setVisible(R.id.pop_gift_check, gift.isState);
    }
}
