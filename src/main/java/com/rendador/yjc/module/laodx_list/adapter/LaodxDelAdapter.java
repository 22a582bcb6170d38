/*
 * Draws each step of a referral's progress timeline. The first row hides its top connector and the
 * last row hides its trailing line. A step's check flag picks a highlighted or dimmed icon and
 * colour for its line and its three texts.
 */
package com.rendador.yjc.module.laodx_list.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.laodx_list.bean.LaodxDelBean;

import java.util.List;

public class LaodxDelAdapter extends BaseQuickAdapter<LaodxDelBean.InfoBean, BaseViewHolder> {

    public LaodxDelAdapter(@Nullable List<LaodxDelBean.InfoBean> data) {
        super(R.layout.re_laodx_del_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LaodxDelBean.InfoBean item) {
        int position = helper.getLayoutPosition();
        int size = getData().size();
        // With three steps, row 0 hides re_top, rows 0 and 1 show re_laodx_line, and row 2 hides
        // it, so lines only join existing steps.
        helper.setGone(R.id.re_top, position == 0);
        helper.setVisible(R.id.re_laodx_line, position != size - 1);
        helper.setText(R.id.re_laodx_title, item.right_text);
        helper.setText(R.id.re_laodx_time, item.date);
        helper.setText(R.id.re_laodx_type, item.left_text);

        // Checked steps use C1 and icon_logi_1, unchecked ones C4 and icon_logi_2. Both branches
        // set every coloured view, so a recycled row never keeps the other state.
        int upColor = ContextCompat.getColor(mContext, R.color.C1);
        int downColor = ContextCompat.getColor(mContext, R.color.C4);
        if (item.check) {
            helper.setImageResource(R.id.re_laodx_img, R.drawable.icon_logi_1);
            helper.setBackgroundColor(R.id.re_laodx_line, upColor);
            helper.setTextColor(R.id.re_laodx_title, upColor);
            helper.setTextColor(R.id.re_laodx_time, upColor);
            helper.setTextColor(R.id.re_laodx_type, upColor);
        } else {
            helper.setImageResource(R.id.re_laodx_img, R.drawable.icon_logi_2);
            helper.setBackgroundColor(R.id.re_laodx_line, downColor);
            helper.setTextColor(R.id.re_laodx_title, downColor);
            helper.setTextColor(R.id.re_laodx_time, downColor);
            helper.setTextColor(R.id.re_laodx_type, downColor);
        }
    }
}
