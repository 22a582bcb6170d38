/*
 * Binds each MinTopBean to a re_minn_order_item row: its icon, its title and a count badge held by
 * the bean. On a bean's first bind the badge is attached to the row's re_minn_top_lyout layout and
 * styled, and after that only its number is refreshed.
 */
package com.rendador.yjc.main.yjc_min.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_min.bean.MinTopBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 顶部我的订单适配器
 */

public class MinnOrderAdapter extends BaseQuickAdapter<MinTopBean, BaseViewHolder> {

    public MinnOrderAdapter(@Nullable List<MinTopBean> data) {
        super(R.layout.re_minn_order_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MinTopBean item) {
        helper.setImageResource(R.id.re_minn_top_img,item.imgName);
        helper.setText(R.id.re_minn_top_text,item.title);
        LinearLayout lyout = helper.getView(R.id.re_minn_top_lyout);

        // Styling happens only in this branch, so a change to colour, text size or padding reaches
        // only badges bound after the change. Context.getColor needs API level 23 or higher, and
        // both setGravityOffset calls use 0,0.
        if(item.qBadgeView.getTargetView()==null){
            //没有绑定
            item.qBadgeView.setGravityOffset(0,0,false);
            item.qBadgeView.bindTarget(lyout);
            item.qBadgeView.setBadgeBackgroundColor(mContext.getColor(R.color.C8));
            item.qBadgeView.setBadgeTextSize(9,true);
            item.qBadgeView.setBadgePadding(2,true);
            item.qBadgeView.setGravityOffset(0,0,false);
            item.qBadgeView.setBadgeNumber(item.number);
        }else{
            item.qBadgeView.setBadgeNumber(item.number);
        }
    }
}
