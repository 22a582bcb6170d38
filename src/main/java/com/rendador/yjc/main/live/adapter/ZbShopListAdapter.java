/*
 * Binds each live-room product (VideoPShopBean) to a re_zb_shop_list row. convert registers a
 * child click on re_zbs_ok and fills the name, maker, spec, expiry and sequence. It shows a gift
 * price block only when one applies and passes the bean to GoodsItemLiveButView. It also formats
 * the current and struck-through prices through BankTools, shows stock, and styles the buy button
 * from cartBasketStatus.
 */
package com.rendador.yjc.main.live.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.goods_item.live.GoodsItemLiveButView;

import java.util.List;

public class ZbShopListAdapter extends BaseQuickAdapter<VideoPShopBean, BaseViewHolder> {
    public ZbShopListAdapter(@Nullable List<VideoPShopBean> data) {
        super(R.layout.re_zb_shop_list,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoPShopBean item) {
        // Registers re_zbs_ok for the adapter's child-click callback, so taps on it reach that
        // listener rather than the item click.
        helper.addOnClickListener(R.id.re_zbs_ok);
        ImgDown.load(helper.getView(R.id.re_zbs_img), item.thumbnail);
        helper.setText(R.id.re_zbs_name, item.name);
        helper.setText(R.id.re_zbs_gs, item.manufacturerName);
        helper.setText(R.id.re_zbs_gg, "规格: " + item.specification);
        helper.setText(R.id.re_zbs_xq, "效期: " + item.expirationDate);
        helper.setText(R.id.re_zbs_num, item.sequence);
        // The gift block is visible only when is_gift_purchase is 1 and giftPrice is non-zero.
        // Both other paths hide it, so recycled rows are reset.
        if (item.is_gift_purchase == 1) {
            if (item.giftPrice != 0) {
                helper.setGone(R.id.re_zbs_hg_lyout, true);
                helper.setText(R.id.re_zbs_hg_price, BankTools.showRmbMoney(item.giftPrice));
            } else {
                helper.setGone(R.id.re_zbs_hg_lyout, false);
            }
        } else {
            helper.setGone(R.id.re_zbs_hg_lyout, false);
        }
        ((GoodsItemLiveButView) helper.getView(R.id.re_zbs_but_view)).setData(item);
        // price and selling_price must be numeric strings. Double.parseDouble is not guarded here,
        // so a null or non-numeric value throws during binding.
        double price = Double.parseDouble(item.price);
        double yprice = Double.parseDouble(item.selling_price);
        TextView rie_price = helper.getView(R.id.re_zbs_price);
        TextView rie_yprice = helper.getView(R.id.re_zbs_yprice);
        rie_price.setText(BankTools.showRmbMoney(price));
        // The original price is shown struck through only when price is at least one cent and
        // selling_price exceeds it. For example, 9.90 and 12.00 shows 12.00 crossed out, while a
        // zero price or equal prices hide it.
        if (price > 0.009 && yprice > price) {
            rie_yprice.setText(BankTools.showRmbMoney(yprice));
            rie_yprice.getPaint().setFlags(rie_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rie_yprice.setVisibility(View.VISIBLE);
        } else {
            rie_yprice.setVisibility(View.GONE);
        }
        String numText;
        try {
            // Stock of 800 or more shows as 充足, lower counts show as given, and an unparseable
            // quantity shows 0. For example, 1200 becomes 充足 and 35 stays 35.
            numText = Integer.parseInt(item.quantity)>=800?"充足":item.quantity;
        } catch (Exception e) {
            numText = "0";
        }
        helper.setText(R.id.re_zbs_kc,"库存: "+numText+"(限购"+item.maximum+")");
        // Statuses 0 and 1 keep re_zbs_lyout visible and differ only in icon, background and
        // label. Status 2, status 3 and any unknown value hide it and show the sold-out style.
        switch (item.cartBasketStatus) {
            case 0://可以抢购
                helper.setGone(R.id.re_zbs_lyout, true);
                ImgDown.load(helper.getView(R.id.re_zbs_cimg),R.drawable.icon_zb_shop_list1);
                helper.setBackgroundResource(R.id.re_zbs_cbg, R.drawable.icon_radius_c8_right_2dp);
                helper.setText(R.id.re_zbs_ctxt, "立即抢购");
                break;
            case 1://已抢购
                helper.setGone(R.id.re_zbs_lyout, true);
                ImgDown.load(helper.getView(R.id.re_zbs_cimg),R.drawable.icon_zb_shop_list2);
                helper.setBackgroundResource(R.id.re_zbs_cbg, R.drawable.icon_radius_c5_right_2dp);
                helper.setText(R.id.re_zbs_ctxt, "已抢购");
                break;
            case 2://已抢光
                helper.setGone(R.id.re_zbs_lyout, false);
                ImgDown.load(helper.getView(R.id.re_zbs_cimg),R.drawable.icon_zb_shop_list2);
                helper.setBackgroundResource(R.id.re_zbs_cbg, R.drawable.icon_radius_c5_right_2dp);
                helper.setText(R.id.re_zbs_ctxt, "已抢光");
                break;
            case 3://已抢光
            default:
                helper.setGone(R.id.re_zbs_lyout, false);
                ImgDown.load(helper.getView(R.id.re_zbs_cimg),R.drawable.icon_zb_shop_list2);
                helper.setBackgroundResource(R.id.re_zbs_cbg, R.drawable.icon_radius_c5_right_2dp);
                helper.setText(R.id.re_zbs_ctxt, "已抢光");
                break;
        }
    }
}
