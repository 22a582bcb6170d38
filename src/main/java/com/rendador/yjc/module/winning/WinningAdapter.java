/*
 * Binds each winning record to one list row, filling in the time, activity name and jp name, and
 * choosing the background, state label and color from the record's status.
 */
package com.rendador.yjc.module.winning;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.winning.bean.WinningBean;

import java.util.List;

public class WinningAdapter extends BaseQuickAdapter<WinningBean, BaseViewHolder> {

    public WinningAdapter(@Nullable List<WinningBean> data) {
        super(R.layout.re_winning_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WinningBean item) {
        // With this BaseViewHolder, the flag means visible, so re_top is shown only on the row at
        // layout position 0 and is gone on every other row.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.win_time, "中奖时间：" + item.created_at);
        helper.setText(R.id.win_name, item.activity.name);
        helper.setText(R.id.win_msg, item.jp.name);
        // Only status 0 gets the first background and orange label; every other value, including
        // codes not listed, falls into the second style.
        if (item.status == 0) {
            helper.setBackgroundRes(R.id.win_lyout, R.drawable.bg_win_list_top);
            helper.setText(R.id.win_state, "待发放");
            helper.setTextColor(R.id.win_state, Color.parseColor("#FF7E00"));
        } else {
            helper.setBackgroundRes(R.id.win_lyout, R.drawable.bg_win_list_top2);
            helper.setText(R.id.win_state, "已发放");
            helper.setTextColor(R.id.win_state, Color.parseColor("#29EB49"));
        }
    }

}
