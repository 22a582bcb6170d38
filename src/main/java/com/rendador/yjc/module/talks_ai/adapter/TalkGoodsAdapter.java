/*
 * Shows goods as cards. Each card loads the image, sets the name, maker, specification and expiry
 * date, and passes the whole item to a price view that works out its own display.
 */
package com.rendador.yjc.module.talks_ai.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.goods_item.GoodsListPrice;

import java.util.List;

public class TalkGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public TalkGoodsAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_talk_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        ImgDown.load((ImageView) helper.getView(R.id.re_tagoods_img), item.getImg());
        helper.setText(R.id.re_tagoods_name, item.getName());
        helper.setText(R.id.re_tagoods_cj, item.getManufacturerName());
        helper.setText(R.id.re_tagoods_gg, "规格: " + item.getSpecification());
        // An empty or null expiry date shows the placeholder text instead of leaving the label
        // blank after its prefix.
        helper.setText(R.id.re_tagoods_xq, "有效期至: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "暂无" : item.getExpirationDate()));

        GoodsListPrice priceView = helper.getView(R.id.view_tagoods_price);
        // The price view gets the whole Goods object, not a single field.
        priceView.setData(item);
    }
}
