/*
 * Binds HomeItem goods to item_activit_centent_1 cards. Each card shows an image, a name, a
 * specification, a struck-through retail price and a selling price. When priceEnable is false, the
 * selling price is replaced by a review label and the retail price is hidden.
 */
package com.rendador.yjc.main.new_home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeWeekAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public HomeWeekAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_activit_centent_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // icon_default_goods is passed for both extra arguments of ImgDown.load.
        ImgDown.load(((ImageView) helper.getView(R.id.iv_img)), item.img,R.drawable.icon_default_goods,R.drawable.icon_default_goods);

        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        // The retail price goes in tv_price_0, the secondary price view, while the selling price
        // goes in the main tv_price view.
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.retailPrice));
        TextView textView = (TextView) helper.getView(R.id.tv_price_0);
        // The strike-through flag is added to the existing paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // This value is overwritten in both branches below, so the final text always comes from
        // priceEnable.
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.sellingPrice));

        // setGone(true) shows the struck-through retail price next to the selling price. With
        // priceEnable false, the label "审核中" appears instead and the retail price is hidden.
        if (item.priceEnable) {
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.sellingPrice));
            helper.setGone(R.id.tv_price_0, true);
        } else {
            helper.setText(R.id.tv_price, "审核中");
            helper.setGone(R.id.tv_price_0, false);
        }
    }
}
