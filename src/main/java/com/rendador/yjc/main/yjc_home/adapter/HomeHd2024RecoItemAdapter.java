/*
 * Binds recommended products inside one recommendation card, using one of two layouts chosen by
 * each item's type. Type ONEREC uses re_hd_reco_item3 and also shows the specification; TWOREC
 * uses re_hd_reco_item2. HomeHd2024RecoListAdapter sets these types before creating this adapter.
 * Both layouts share setPrice, which shows either a trade-in price or a struck-through retail
 * price under the selling price.
 */
package com.rendador.yjc.main.yjc_home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeHd2024RecoItemAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    /**
     * These values must match the item types set in HomeHd2024RecoListAdapter.setList and the span
     * sizes it returns.
     */
    public static final int ONEREC = 1;
    public static final int TWOREC = 2;


    public HomeHd2024RecoItemAdapter(List<HomeItem> data) {
        super(data);
        addItemType(ONEREC, R.layout.re_hd_reco_item3);
        addItemType(TWOREC, R.layout.re_hd_reco_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeItem item) {
        int type = helper.getItemViewType();
        // An item whose type is neither value is left unbound.
        switch (type) {
            case ONEREC:
                oneRecList(helper, item);
                break;
            case TWOREC:
                twoRecList(helper, item);
                break;
        }
    }

    private void oneRecList(BaseViewHolder helper, HomeItem item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.re_hdreco_img), item.img);
        helper.setText(R.id.re_hdreco_name, item.name);
        helper.setText(R.id.re_hdreco_gg, item.specification);

        TextView hd_prcie = helper.getView(R.id.re_hdreco_prcie);
        TextView hd_yprice = helper.getView(R.id.re_hdreco_yprice);
        setPrice(hd_prcie, hd_yprice, item);

    }

    private void twoRecList(BaseViewHolder helper, HomeItem item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.re_hdreco_img), item.img);
        helper.setText(R.id.re_hdreco_name, item.name);
        TextView hd_prcie = helper.getView(R.id.re_hdreco_prcie);
        TextView hd_yprice = helper.getView(R.id.re_hdreco_yprice);
        setPrice(hd_prcie, hd_yprice, item);
    }


    private void setPrice(TextView hd_prcie, TextView hd_yprice, HomeItem item) {

        if (item.isPriceEnable()) {
            hd_prcie.setText(BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            hd_prcie.setText("审核中");
        }
        double price = 0;
        double priceYj = 0;
        // Both values are parsed in one try block. If the selling price fails, the retail parse is
        // skipped and both stay 0; if only the retail price fails, priceYj stays 0. Either way the
        // retail line is hidden.
        try {
            price = Double.parseDouble(item.getSellingPrice());
            priceYj = Double.parseDouble(item.getRetailPrice());
        } catch (Exception e) {

        }

        // Trade-in items show their trade-in price instead of a retail price. The strike-through
        // flag is cleared because recycled views may still carry it from an earlier item.
        if (item.goodsLabel.contains("17") && item.giftPrice > 0) {// 换购商品显示换购价
            hd_yprice.setTextColor(getContext().getColor(R.color.C8));
            hd_yprice.getPaint().setFlags(hd_yprice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            hd_yprice.setText("换购价: " + item.giftPrice);
            hd_yprice.setVisibility(View.VISIBLE);
        } else {
            hd_yprice.setTextColor(getContext().getColor(R.color.C4));
            // For example, selling "8" with retail "10" shows 10 struck through. Retail "8" or
            // selling "0" hides the line with INVISIBLE, which keeps its space so rows stay
            // aligned.
            if (item.isPriceEnable() && item.getRetailPrice() != null && price > 0.009 && priceYj > price) {// 有零售价且显示零售价
                hd_yprice.setText(BankTools.showRmbMoney(item.getRetailPrice()));
                hd_yprice.getPaint().setFlags(hd_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                hd_yprice.setVisibility(View.VISIBLE);
            } else {
                hd_yprice.setVisibility(View.INVISIBLE);
            }
        }


    }
}
