/*
 * Binds each TimeListBean to a tab row in re_colla_tiitle. isCheck picks highlighted or plain
 * backgrounds, and button_type picks the text shown.
 */
package com.rendador.yjc.module.collage.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.collage.bean.TimeListBean;

import java.util.List;

public class CollTitleAdapter extends BaseQuickAdapter<TimeListBean, BaseViewHolder> {
    public CollTitleAdapter(@Nullable List<TimeListBean> data) {
        super(R.layout.re_colla_tiitle, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, TimeListBean item) {
        // Both branches set both backgrounds, so a recycled row never keeps a previous item's
        // highlight.
        if (item.isCheck == true) {
            helper.setBackgroundRes(R.id.re_colla_state, R.drawable.bg_coll_tag_10);
            helper.setBackgroundRes(R.id.re_colla_text, R.drawable.bg_card_c1_100dp);
        } else {
            helper.setBackgroundRes(R.id.re_colla_state, R.drawable.bg_card_tm_100dp);
            helper.setBackgroundRes(R.id.re_colla_text, R.drawable.bg_card_tm_100dp);
        }
        // A button_type of 1 replaces the slot's date_time with a fixed label. Any other value
        // shows date_time as is.
        if(item.button_type != 1){
            helper.setText(R.id.re_colla_text, item.date_time);
        }else{
            helper.setText(R.id.re_colla_text, "立即抢购");
        }


    }


}
