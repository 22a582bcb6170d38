/*
 * Binds each title item. When isCheck is set, it gets red text, the selected state image and a
 * visible re_zont_line view; otherwise it gets colour C2, the unselected image and a hidden line.
 * Both branches set all three views, so recycled rows carry no leftover state.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;

import java.util.List;

public class ZoneTitleAdapter extends BaseQuickAdapter<ZoneTitleBean, BaseViewHolder> {
    public ZoneTitleAdapter(@Nullable List<ZoneTitleBean> data) {
        super(R.layout.re_zone_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneTitleBean item) {
        helper.setText(R.id.re_zont_txt, item.title);

        if(item.isCheck){
            helper.setTextColor(R.id.re_zont_txt, Color.parseColor("#C10400"));
            helper.setBackgroundRes(R.id.re_zont_state,R.drawable.icon_zone_title_img);
            helper.setGone(R.id.re_zont_line,true);
        }else{
            helper.setTextColor(R.id.re_zont_txt, mContext.getColor(R.color.C2));
            helper.setBackgroundRes(R.id.re_zont_state,R.drawable.icon_zone_title_no);
            helper.setGone(R.id.re_zont_line,false);
        }

    }
}
