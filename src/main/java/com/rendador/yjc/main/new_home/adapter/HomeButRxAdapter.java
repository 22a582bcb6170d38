/*
 * Binds Goods to product cards that show an image, a name, a specification and a price. It also
 * registers child click targets for the card body and the add button. The price text depends on
 * the item's priceEnable flag, and a divider-like view depends on where the row sits in the list.
 */
package com.rendador.yjc.main.new_home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeButRxAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public HomeButRxAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_view_home_bt_rx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load(((ImageView) helper.getView(R.id.home_but_img)), item.getImg());
        helper.setText(R.id.home_but_name, item.getName());
        helper.setText(R.id.home_but_gg, item.getSpecification());

        // These IDs go to the adapter's item-child click listener, so the host can tell a tap on
        // the card body from a tap on the add button.
        helper.addOnClickListener(R.id.home_but_lyout)
                .addOnClickListener(R.id.home_but_add);

        // Under BaseViewHolder.setGone, true means VISIBLE, so home_but_view is shown only for
        // adapter positions 0 and 1. Both branches set it because rows are recycled.
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.home_but_view, true);
        } else {
            helper.setGone(R.id.home_but_view, false);
        }


        // When the price is disabled, the label "审核中" replaces the formatted price.
        if (item.isPriceEnable()) {
            helper.setText(R.id.home_but_price, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }
    }
}
