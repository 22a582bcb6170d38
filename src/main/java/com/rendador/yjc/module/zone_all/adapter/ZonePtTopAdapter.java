/*
 * Binds each item of a row of timed entries. The status picks the label and whether the countdown
 * block or a time caption shows; isClick picks the highlighted or plain colours; and the list size
 * sets the item width. The countdown view is handed remaining seconds and a text colour, and
 * displays them itself.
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
import com.rendador.yjc.module.zone_all.bean.ZPtTopListBean;
import com.rendador.yjc.module.zone_all.view.ZoneComTimeView;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.ColorTools;

import java.util.List;

public class ZonePtTopAdapter extends BaseQuickAdapter<ZPtTopListBean, BaseViewHolder> {
    public ZonePtTopAdapter(@Nullable List<ZPtTopListBean> data) {
        super(R.layout.re_zone_pt_top_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ZPtTopListBean item) {

        ZoneComTimeView zoneComTimeView= ((ZoneComTimeView) helper.getView(R.id.re_zptop_time_view));


        // Status 1 is shown as in progress and 2 as not yet started; any other value, 0 included,
        // is shown as ended.
        switch (item.status){
            case 1:
                helper.setText(R.id.re_zptop_title, "进行中");
                helper.setGone(R.id.re_zpt_lyout, true);


                helper.setGone(R.id.re_zptop_time,false );
                if(!TextUtils.isEmpty(item.end_time)) {
                    // Remaining seconds are end_time minus now in milliseconds, divided by 1000,
                    // so an end ten minutes ahead gives 600. An empty end_time leaves the
                    // countdown view untouched.
                    long tt = (TimeTools.getStringToLong(item.end_time, "yyyy-MM-dd HH:mm:ss")
                            - TimeTools.getCurTimeLong()) / 1000;

                    zoneComTimeView.setStartTime(tt);
                }

                break;
            case 2:
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_zptop_time,true );
                helper.setText(R.id.re_zptop_time, "即将开始");
                // With an empty start_time, the title keeps whatever text the recycled view
                // already held.
                if(!TextUtils.isEmpty(item.start_time)) {
                    long ts=TimeTools.getStringToLong(item.start_time, "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.re_zptop_title, TimeTools.getLongToString(ts,"MM月dd日 HH:mm"));
                }

                break;
            default:
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_zptop_time,true );
                helper.setText(R.id.re_zptop_time, "已结束");
                if(!TextUtils.isEmpty(item.end_time)) {
                    helper.setText(R.id.re_zptop_title, TimeTools.getLongToString(TimeTools.getStringToLong(item.end_time, "yyyy-MM-dd HH:mm:ss"),
                            "MM月dd日 HH:mm"));
                }
                break;
        }


        LinearLayout re=(LinearLayout)helper.getView(R.id.re_zptop_bg);
        // When isClick is set, the item gets colour C7 on a background built by
        // ColorTools.getTBColor from two colours. Otherwise it gets a fixed brown text colour on a
        // drawable. The countdown view is recoloured to match in both cases.
        if(item.isClick) {
            helper.setTextColor(R.id.re_zptop_title, mContext.getColor(R.color.C7));
            helper.setTextColor(R.id.re_zptop_time,mContext.getColor(R.color.C7));
            helper.setTextColor(R.id.re_zpt_bt,mContext.getColor(R.color.C7));
            re.setBackground(ColorTools.getTBColor("#FC334D","#FA492A"));


            zoneComTimeView.setTxtColor(mContext.getColor(R.color.C7));

        }else{
            helper.setTextColor(R.id.re_zptop_title, Color.parseColor("#B96B5F"));
            helper.setTextColor(R.id.re_zptop_time,Color.parseColor("#B96B5F"));
            helper.setTextColor(R.id.re_zpt_bt,Color.parseColor("#B96B5F"));
            re.setBackgroundResource(R.drawable.icon_zone_pt_topbg_c);
            zoneComTimeView.setTxtColor(Color.parseColor("#B96B5F"));
        }
        // Width defaults to 180dp. With exactly two entries, each item takes half the window width
        // less 20dp, so a 1080px window at density 3 gives (1080 - 60) / 2 = 510px. Only this case
        // casts mContext, so it needs the RecyclerView's context to be an Activity.
        int w=DisplayUtil.dip2px(mContext,180);
        if(getData().size()==2){
            w=(DisplayUtil.getWindowsWidth((Activity) mContext)-DisplayUtil.dip2px(mContext,20))/getData().size();
        }

        ViewGroup.LayoutParams params=helper.getView(R.id.re_zptop_bg).getLayoutParams();
        params.width=w;

       helper.getView(R.id.re_zptop_bg).setLayoutParams(params);

    }
}
