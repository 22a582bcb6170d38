/*
 * Binds each MinOrderBean to a re_min_top_item row, setting its icon and title and showing the
 * bean's count on a QBadgeView that the bean itself owns. The badge is attached to the row's
 * re_min_top_lyout layout the first time its bean is bound, and after that only its number is
 * updated.
 */
package com.rendador.yjc.main.yjc_min.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_min.bean.MinOrderBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 顶部我的订单适配器
 */

public class MinOrderAdapter extends BaseQuickAdapter<MinOrderBean, BaseViewHolder> {

    public MinOrderAdapter( @Nullable List<MinOrderBean> data) {
        super(R.layout.re_min_top_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MinOrderBean item) {
        helper.setImageResource(R.id.re_min_top_img,item.imgName);
        helper.setText(R.id.re_min_top_text,item.title);
        LinearLayout lyout = helper.getView(R.id.re_min_top_lyout);

        // getTargetView() is null only until bindTarget has run for this bean's badge, so the
        // offset and binding are done once per bean. Later calls for the same bean go straight to
        // refreshing the number.
        if(item.qBadgeView.getTargetView()==null){
            //没有绑定
            item.qBadgeView.setGravityOffset(0,0,false);
            item.qBadgeView.bindTarget(lyout);
            item.qBadgeView.setBadgeNumber(item.number);
       }else{
          item.qBadgeView.setBadgeNumber(item.number);
        }
    }
}
