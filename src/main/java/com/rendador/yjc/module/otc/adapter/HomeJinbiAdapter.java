/*
 * Binds GoldItem entries to the item_jinbi_goods row. Each row shows the cover image, the goods
 * name and the gold_coin string as the price text.
 */
package com.rendador.yjc.module.otc.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.otc.bean.GoldItem;

import java.util.List;

public class HomeJinbiAdapter extends BaseQuickAdapter<GoldItem, BaseViewHolder> {

    public HomeJinbiAdapter(@Nullable List<GoldItem> data) {
        super(R.layout.item_jinbi_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldItem item) {
        ImgDown.load((ImageView) helper.getView(R.id.view_jinbi_img), item.cover_image);
        helper.setText(R.id.view_jinbi_name, item.goods_name);
        // gold_coin is set as raw text, with none of the BankTools.showRmbMoney formatting that
        // the other adapters here apply to prices.
        helper.setText(R.id.view_jinbi_price, item.gold_coin);
    }
}
