/*
 * Renders a logistics timeline from ExpListBean entries, one row each, showing the explain text
 * and the date joined to the time. A row's position decides its look: the first row gets
 * icon_logi_1 and colour C1, every later row gets icon_logi_2 and colour C4. The visibility of
 * re_top and re_logi_line also depends on whether the row is first, last or in between.
 */
package com.rendador.yjc.module.order.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

/**
 * 邮寄物流
 */

public class ExpDelListAdapter extends BaseQuickAdapter<ExpListBean, BaseViewHolder> {

    public ExpDelListAdapter(@Nullable List<ExpListBean> data) {
        super(R.layout.re_exp_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpListBean bean) {
        helper.setText(R.id.re_logi_title, bean.explain);
        // Plain string concatenation with no separator, so a null date or time prints as the text
        // null.
        helper.setText(R.id.re_logi_time, bean.date + bean.time);
        // The first row shows both re_top and re_logi_line; with a single entry this branch wins,
        // so re_logi_line stays visible even though that row is also the last.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_top, true);
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_1);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C1));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C1));
        } else {
            // The last row (position size-1) hides re_logi_line, middle rows keep it, and re_top
            // is hidden on every row after the first.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setGone(R.id.re_top, false);
                helper.setGone(R.id.re_logi_line, false);
            } else {
                helper.setGone(R.id.re_top, false);
                helper.setGone(R.id.re_logi_line, true);
            }
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C4));
        }
    }

}
