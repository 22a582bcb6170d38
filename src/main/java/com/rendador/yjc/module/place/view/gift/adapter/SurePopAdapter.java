/*
 * Renders each GiftList in a popup as its name plus a checkbox background that mirrors its
 * is_check flag.
 */
package com.rendador.yjc.module.place.view.gift.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.place.bean.GiftList;

import java.util.List;

public class SurePopAdapter extends BaseQuickAdapter<GiftList, BaseViewHolder> {
    public SurePopAdapter(@Nullable List<GiftList> giftList_s) {
        super(R.layout.re_gift_pop_item, giftList_s);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftList giftList) {
        helper.setText(R.id.pop_gift_txt, giftList.name);
        // Both branches set the background because RecyclerView reuses row views. Without the else
        // branch, a recycled row could keep the previous item's checked drawable.
        if (giftList.is_check) {
            helper.setBackgroundResource(R.id.pop_gift_check, R.drawable.icon_checkbox_regist_h);
        } else {
            helper.setBackgroundResource(R.id.pop_gift_check, R.drawable.icon_checkbox_cart_un);
        }
    }
}
