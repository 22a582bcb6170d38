/*
 * Binds special-offer goods rows: name, expiry, purchase limit, selling price, a struck-through
 * original price, an image, and a check icon whose picture comes from isCheck and whose visibility
 * comes from isShowCheck.
 */
package com.rendador.yjc.module.vip.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class VipSpecialAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public VipSpecialAdapter(@Nullable List<Goods> data) {
        super(R.layout.view_spec_vip_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods bean) {
        helper.setText(R.id.spev_name, bean.getName());
        // A null or empty expiration date shows the fallback text after the label instead of
        // leaving it blank.
        helper.setText(R.id.spev_xq, "效期: "+(TextUtils.isEmpty(bean.getExpirationDate())?"暂无":bean.getExpirationDate()));
        helper.setText(R.id.spev_xg, "限购: "+bean.getFixed_buy());
        helper.setText(R.id.spev_price, BankTools.showRmbMoney(bean.getSellingPrice()));
        TextView spev_yprice = helper.getView(R.id.spev_yprice);
        // ORs the strike-through flag into the current paint flags so flags already set, such as
        // anti-aliasing, are kept; recycled rows reuse this paint, so the flag stays on for every
        // row.
        spev_yprice.getPaint().setFlags(spev_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        spev_yprice.setText(BankTools.showRmbMoney(bean.getInitializeSellingPrice()));
        ImgDown.loadNull((ImageView) helper.getView(R.id.spev_img), bean.getImg());
        helper.setImageResource(R.id.spev_check, bean.isCheck() ? R.drawable.icon_vip_check_ok : R.drawable.icon_vip_check_no);
        // setGone here takes a visible flag, so isShowCheck true shows the check icon and false
        // removes it from layout.
        helper.setGone(R.id.spev_check, bean.isShowCheck());
    }
}
