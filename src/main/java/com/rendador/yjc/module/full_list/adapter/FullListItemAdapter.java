/*
 * Binds one goods cell of a promotion's grid: image, name, specification, a price text from
 * BankTools, tags and an out-of-stock marker. Clicks on the add button and the cell are only
 * registered here and are handled by FullListAdapter.
 */
package com.rendador.yjc.module.full_list.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.goods_item.NewGoodsTabView;

import java.util.List;

public class FullListItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public FullListItemAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_fullg_item2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        // Registering both ids lets the listener in FullListAdapter.setList tell adding apart from
        // opening by view id.
        helper.addOnClickListener(R.id.full2_add,R.id.full2_lyout);
        ImgDown.load((ImageView) helper.getView(R.id.full2_img), item.getImg());
        helper.setText(R.id.full2_name, item.getName());
        helper.setText(R.id.full2_gg, item.getSpecification());
        helper.setText(R.id.full2_price, BankTools.showRmbMoney(item.getSellingPrice()));
        ((NewGoodsTabView) helper.getView(R.id.full2_tabs)).setData(item.getTags());
        // With this BaseViewHolder, setGone with true keeps the view visible, so a quantity of 0
        // or less shows full2_error. Both branches set the view so recycled cells reset.
        if (item.getQuantity() <= 0) {
            helper.setGone(R.id.full2_error, true);
        } else {
            helper.setGone(R.id.full2_error, false);
        }
    }
}
