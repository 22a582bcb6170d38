/*
 * Binds SaleList goods to item_skill_goods cards. Each card shows an image, the price, the name
 * and the specification, and its flags decide whether the price block and a VIP badge are shown.
 */
package com.rendador.yjc.main.new_home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.SaleList;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
    public HomeMsAdapter(@Nullable List<SaleList> data) {
        super(R.layout.item_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        // TextUtils.isEmpty treats null and "" alike, so either one shows the bundled default
        // drawable. Setting it explicitly also clears an image a recycled row held from an earlier
        // item.
        if (TextUtils.isEmpty(item.picture)) {
            helper.setImageResource(R.id.iv_img, R.drawable.icon_default_goods);
        } else {
            ImgDown.loadGoods(((ImageView) helper.getView(R.id.iv_img)), item.picture);
        }
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);

        // With BaseViewHolder.setGone, true shows the view. So the price block is visible only
        // when isShowPrice is 1, and the VIP badge only when isVip is true.
        helper.setGone(R.id.ll_price_lyout, item.isShowPrice == 1);
        helper.setGone(R.id.im_vip, item.isVip);
    }
}
