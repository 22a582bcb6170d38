/*
 * Binds OtcRecoItem goods to one cell of a recommendation block: a watermarked image, name,
 * specification, an optional gold-coin message and a price. When the item's price is enabled, the
 * selling price is shown. A higher original price is also shown, struck through. Both prices are
 * parsed from strings, and any parse failure hides the original price.
 */
package com.rendador.yjc.module.otc.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.otc.bean.OtcRecoItem;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeOtcRecoItemAdapter extends BaseQuickAdapter<OtcRecoItem, BaseViewHolder> {

    public HomeOtcRecoItemAdapter(@Nullable List<OtcRecoItem> data) {
        super(R.layout.re_otc_reco_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OtcRecoItem item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.re_otc_img), item.watermark_picture);
        helper.setText(R.id.re_otc_name, item.goods_name);
        helper.setText(R.id.re_otc_gg, item.specification);
        helper.setText(R.id.re_otc_msg, item.gold_coin_text);
        // The message view is toggled by whether gold_coin_text is empty, so a null or "" text
        // gets the opposite state from real text.
        helper.setGone(R.id.re_otc_msg, !TextUtils.isEmpty(item.gold_coin_text));

        if (item.priceEnable) {
            helper.setText(R.id.re_otc_price, BankTools.showRmbMoney(item.selling_price));
        } else {
            // A disabled price shows this fixed label in place of any amount, and the condition
            // below then also hides the original price.
            helper.setText(R.id.re_otc_price, "审核中");
        }

        double pp = 0.0;
        double ppp = 0.0;
        // If selling_price fails to parse, original_picture is skipped and pp stays 0.0, which
        // fails the pp check below.
        try {
            pp = Double.parseDouble(item.selling_price);
            ppp = Double.parseDouble(item.original_picture);
        } catch (Exception e) {
        }

        // The 0.009 floor rejects zero and sub-cent prices. For example, selling_price "9.90" and
        // original_picture "12.00" pass and show 12.00 struck through. "0" or an original of
        // "9.90" or less hides the view.
        if (item.priceEnable && pp > 0.009 && ppp > pp) {
            helper.setText(R.id.re_otc_yprice, BankTools.showRmbMoney(ppp));
            ((TextView) helper.getView(R.id.re_otc_yprice)).getPaint()
                    .setFlags(((TextView) helper.getView(R.id.re_otc_yprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            helper.setGone(R.id.re_otc_yprice, true);
        } else {
            helper.setGone(R.id.re_otc_yprice, false);
        }
    }
}
