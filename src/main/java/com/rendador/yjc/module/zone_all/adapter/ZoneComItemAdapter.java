/*
 * Binds each goods inside a combo's horizontal list: image, name, manufacturer, specification, a
 * tip with the fixed quantity inside the combo, and a price.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.goods_item.GoodsTipView;

import java.util.List;

public class ZoneComItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneComItemAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_zone_com_iitem, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        ImageView itemImg = helper.getView(R.id.re_zonm_item_img);
        ImgDown.load(itemImg, item.getImg());

        helper.setText(R.id.re_zonm_item_name, item.getName());
        helper.setText(R.id.re_zonm_item_cj, item.getManufacturerName());
        helper.setText(R.id.re_zonm_item_gg, item.getSpecification());

        GoodsTipView tipView = helper.getView(R.id.view_goods_tip);
        tipView.setData("组合内数量" + item.getFixed_buy());

        // setGoodsPrice fills both price views first. The branch below then overwrites the main
        // price with the selling price or the under-review text, so only the second view keeps
        // setGoodsPrice's output.
        GoodsClass.setGoodsPrice(item,
                (TextView) helper.getView(R.id.re_zonm_item_price),
                (TextView) helper.getView(R.id.re_zonm_item_yprice)
        );
        if (item.isPriceEnable())
            helper.setText(R.id.re_zonm_item_price, BankTools.showRmbMoney(item.getSellingPrice()));
        else {
            helper.setText(R.id.re_zonm_item_price, "审核中");
        }
        item.isPriceEnable();


    }
}
