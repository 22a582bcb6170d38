/*
 * Binds a row of selectable titles. The re_top view is shown only on the first position, and the
 * item whose isCheck is set is marked with red text and a filled background.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.zone_all.bean.ZTitleItemBean;

import java.util.List;

public class ZoneSearchAdapter extends BaseQuickAdapter<ZTitleItemBean, BaseViewHolder> {
    public ZoneSearchAdapter(@Nullable List<ZTitleItemBean> data) {
        super(R.layout.re_zone_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleItemBean item) {
        // The first row is decided by layout position at bind time. re_top is shown there and
        // hidden everywhere else, so recycled rows do not keep it.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.re_top,true);
        }else{
            helper.setGone(R.id.re_top,false);
        }
        helper.setText(R.id.re_zonc_txt, item.title);

        if(item.isCheck){
            helper.setTextColor(R.id.re_zonc_txt,Color.parseColor("#C10400"));
            helper.setBackgroundRes(R.id.re_zonc_txt,R.drawable.icon_zone_search_100dp);
        }else{
            helper.setTextColor(R.id.re_zonc_txt,Color.parseColor("#755959"));
            helper.setBackgroundRes(R.id.re_zonc_txt,R.drawable.icon_zone_search_100dp_no);
        }

    }
}
