/*
 * Binds SaleList entries to the item_skill2024_goods row. It loads the picture and sets the name
 * and specification. It toggles a price block by isShowPrice and shows the parsed price as RMB
 * text.
 */
package com.rendador.yjc.module.otc.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.SaleList;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeOtcMs2024Adapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {

    public HomeOtcMs2024Adapter(@Nullable List<SaleList> data) {
        super(R.layout.item_skill2024_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        ImgDown.load((ImageView) helper.getView(R.id.view_hms_img), item.picture);
        helper.setText(R.id.view_hms_name, item.name);

        helper.setText(R.id.view_hms_gg, item.specification);
        // The block's visibility depends only on whether isShowPrice equals 1; any other value,
        // including 0, gives the opposite state.
        helper.setGone(R.id.view_hms_lyout, item.isShowPrice == 1);

        double pp = 0.0;
        double ppp = 0.0;
        // Both parses share one try, so if price fails to parse, originalPrice is never read and
        // pp stays 0.0. An unparseable or null price therefore still shows as a formatted zero.
        try {
            pp = Double.parseDouble(item.price);
            ppp = Double.parseDouble(item.originalPrice);
        } catch (Exception e) {
        }
        helper.setText(R.id.view_hms_price, BankTools.showRmbMoney(pp));
        // The original-price view always gets false, the same value HomeOtcRecoItemAdapter passes
        // when no struck-through original price qualifies.
        helper.setGone(R.id.view_hms_yprice, false);
    }
}
