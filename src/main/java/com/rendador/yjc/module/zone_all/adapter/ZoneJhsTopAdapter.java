/*
 * Binds the session tabs at the top of the group-buy zone. button_type picks the state: 0
 * (upcoming) shows the start time as title with a starting-soon label, 1 (running) shows an
 * in-progress title and a live countdown, and any other value (ended) shows the end time with an
 * ended label. isClick switches between a highlighted style (C7 text on a red gradient) and a
 * muted brown style on a drawable background. With exactly two tabs they share the screen width;
 * otherwise each tab is a fixed 180 dp.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.zone_all.bean.ZJhsTopListBean;
import com.rendador.yjc.module.zone_all.view.ZoneComTimeView;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.ColorTools;

import java.util.List;

public class ZoneJhsTopAdapter extends BaseQuickAdapter<ZJhsTopListBean, BaseViewHolder> {

    public ZoneJhsTopAdapter(@Nullable List<ZJhsTopListBean> data) {
        super(R.layout.re_zone_jhs_top_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ZJhsTopListBean item) {

        ZoneComTimeView timeView = helper.getView(R.id.re_jhstop_time_view);

        // Each case sets both the countdown block and the time label visibility, so a recycled
        // holder does not keep the previous state's layout.
        switch (item.button_type) {
            case 0:
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_jhstop_time, true);
                helper.setText(R.id.re_jhstop_time, "即将开始");
                if (!TextUtils.isEmpty(item.start_time)) {
                    // Reparses the full timestamp and shows it as month, day, hour and minute;
                    // without a start_time the title text is not set in this bind.
                    long start = TimeTools.getStringToLong(item.start_time, "yyyy-MM-dd HH:mm:ss");
                    String ms = TimeTools.getLongToString(start, "MM月dd日 HH:mm");
                    helper.setText(R.id.re_jhstop_title, ms);
                }
                break;
            case 1:
                helper.setText(R.id.re_jhstop_title, "进行中");
                helper.setGone(R.id.re_zpt_lyout, true);
                helper.setGone(R.id.re_jhstop_time, false);


                if (!TextUtils.isEmpty(item.end_time)) {
                    long endTime = TimeTools.getStringToLong(item.end_time, "yyyy-MM-dd HH:mm:ss");
                    // Seconds left until the end, in the same way as the combo rows; a past end
                    // gives a negative value.
                    long k = (endTime - TimeTools.getCurTimeLong()) / 1000;
                    timeView.setStartTime(k);
                }

                break;
            default:
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_jhstop_time, true);
                helper.setText(R.id.re_jhstop_time, "已结束");
                if (!TextUtils.isEmpty(item.end_time)) {
                    long endTime = TimeTools.getStringToLong(item.end_time, "yyyy-MM-dd HH:mm:ss");
                    String ms = TimeTools.getLongToString(endTime, "MM月dd日 HH:mm");
                    helper.setText(R.id.re_jhstop_title, ms);
                }
                break;
        }

        LinearLayout linearLayout = helper.getView(R.id.re_jhstop_bg);

        // Title, time label, button text and countdown are colored together so that the whole tab
        // matches its selected state.
        if (item.isClick) {
            helper.setTextColor(R.id.re_jhstop_title, mContext.getColor(R.color.C7));
            helper.setTextColor(R.id.re_jhstop_time, mContext.getColor(R.color.C7));
            helper.setTextColor(R.id.re_zpt_bt, mContext.getColor(R.color.C7));
            linearLayout.setBackground(ColorTools.getTBColor("#FC334D", "#FA492A"));
            timeView.setTxtColor(mContext.getColor(R.color.C7));
        } else {
            helper.setTextColor(R.id.re_jhstop_title, Color.parseColor("#B96B5F"));
            helper.setTextColor(R.id.re_jhstop_time, Color.parseColor("#B96B5F"));
            helper.setTextColor(R.id.re_zpt_bt, Color.parseColor("#B96B5F"));
            linearLayout.setBackgroundResource(R.drawable.icon_zone_pt_topbg_c);
            timeView.setTxtColor(Color.parseColor("#B96B5F"));

        }
        int txtWdith = 0;
        if (getData().size() == 2) {
            // mContext is cast to Activity, so this adapter must be created with an Activity
            // context. For example, a 1080 px window with 20 dp at 60 px gives (1080 - 60) / 2 =
            // 510 px per tab.
            int width = DisplayUtil.getWindowsWidth((Activity) mContext);
            txtWdith = width - DisplayUtil.dip2px(mContext, 20);
            txtWdith = txtWdith / getData().size();
        } else {
            // Any count other than two, including one, uses the fixed 180 dp width.
            txtWdith = DisplayUtil.dip2px(mContext, 180);
        }
        // The width is written into the existing layout params and assigned back, so the view
        // takes the new size on its next layout.
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.re_jhstop_bg).getLayoutParams();
        layoutParams.width = txtWdith;
        helper.getView(R.id.re_jhstop_bg).setLayoutParams(layoutParams);

    }
}
