/*
 * Fills one product row per VideoPShopBean: thumbnail, name, manufacturer, sequence,
 * specification, expiry date, price, stock with purchase limit, and a buy button whose text and
 * background follow cartBasketStatus. Taps on the button reach the adapter's child click listener.
 */
package com.rendador.yjc.main.live_hv.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.bean.VideoPShopBean;

import java.util.List;

public class PlayShopListAdapter extends BaseQuickAdapter<VideoPShopBean, BaseViewHolder> {


    public PlayShopListAdapter(@Nullable List<VideoPShopBean> data) {
        super(R.layout.re_play_shop_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoPShopBean videoPShopBean) {
        // Registers the button so the owner's item child click listener receives its taps for this
        // row.
        holder.addOnClickListener(R.id.re_play_ok);
        ImgDown.load((ImageView) holder.getView(R.id.re_play_img),videoPShopBean.thumbnail);
        holder.setText(R.id.re_play_name,videoPShopBean.name);
        holder.setText(R.id.re_play_gs,videoPShopBean.manufacturerName);
        holder.setText(R.id.re_play_num,videoPShopBean.sequence);
        holder.setText(R.id.re_play_gg,"规格:"+videoPShopBean.specification);
        // An empty or missing expiry date shows 暂无 instead.
        holder.setText(R.id.re_play_xq,"有效期至:"+(TextUtils.isEmpty(videoPShopBean.expirationDate)?"暂无":videoPShopBean.expirationDate));
        holder.setText(R.id.re_play_price,videoPShopBean.price+"");
        // Stock and limit share one line, e.g. quantity 20 and maximum 2 give "库存: 20(限购2)".
        holder.setText(R.id.re_play_kc,"库存: "+videoPShopBean.quantity+"(限购"+videoPShopBean.maximum+")");
        TextView re_play_ok=holder.getView(R.id.re_play_ok);
       // 0 shows 立即抢购 on the active background; 1 and 2 show 已抢购 and 已抢光 on the other background.
       switch (videoPShopBean.cartBasketStatus){
           case 0:
               re_play_ok.setText("立即抢购");
               re_play_ok.setBackgroundResource(R.drawable.bg_card_c8_100dp);
               break;
           case 1:
               re_play_ok.setText("已抢购");
               re_play_ok.setBackgroundResource(R.drawable.bg_card_c4_100dp);
               break;
           case 2:
               re_play_ok.setText("已抢光");
               re_play_ok.setBackgroundResource(R.drawable.bg_card_c4_100dp);
               break;
       }
    }
}
