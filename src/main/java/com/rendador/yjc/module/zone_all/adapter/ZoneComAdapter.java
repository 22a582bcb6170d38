/*
 * Binds combo-deal rows: each ComBean shows its name, note, prices and purchase cap, a countdown
 * to its end_time, and a horizontal nested list of its goods drawn by ZoneComItemAdapter. A tap on
 * a child view in the nested list opens the goods detail screen for that goods id. The row's
 * re_zcom_ok button is registered for this adapter's child-click listener, which the host sets.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.zone_all.bean.ComBean;
import com.rendador.yjc.module.zone_all.view.ZoneComTimeView;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.List;

public class ZoneComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComAdapter(@Nullable List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        GoodsClass.showItemBut(helper, getHeaderLayout(), getData().size());
        // Registers re_zcom_ok so the host's OnItemChildClickListener receives its taps.
        helper.addOnClickListener(R.id.re_zcom_ok);

        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        // The same maximum value fills both the remaining-stock text and the purchase-limit text.
        helper.setText(R.id.re_zcom_sy, "仅剩：" + item.maximum + "份");
        helper.setText(R.id.re_zcom_rcprice, BankTools.showRmbMoney(item.origin_price));
        helper.setText(R.id.re_zcom_lsprice, BankTools.showMoney(item.diff_price));
        helper.setText(R.id.re_zcom_dsprice, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.re_zcom_xg, "限购" + item.maximum + "件");


        ZoneComTimeView zoneComTimeView = helper.getView(R.id.time_com_view);
        // When the time view calls back, the countdown container is hidden; the listener is set
        // again on each bind, so it always refers to the current holder.
        zoneComTimeView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                helper.setGone(R.id.re_zcom_djs, false);
            }
        });

        if (!TextUtils.isEmpty(item.end_time)) {
            long endTime = TimeTools.getStringToLong(item.end_time, "yyyy-MM-dd HH:mm:ss");
            // Converts milliseconds to whole seconds left: an end 90 500 ms after now gives 90. A
            // past end_time gives a negative value, which is passed on unchanged.
            long k = (endTime - TimeTools.getCurTimeLong()) / 1000;
            zoneComTimeView.setStartTime(k);
            helper.setGone(R.id.re_zcom_djs, true);
        } else {
            helper.setGone(R.id.re_zcom_djs, false);
        }

        List<Goods> itemList = item.items;
        // A new adapter and layout manager are built on every bind, so a recycled row always shows
        // the items of the ComBean being bound.
        ZoneComItemAdapter comItemAdapter = new ZoneComItemAdapter(itemList);
        RecyclerView recyclerView = helper.getView(R.id.re_zcom_re);
        recyclerView.setAdapter(comItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);


        comItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the captured itemList, which is the same list the nested adapter
                // holds, so position matches the tapped goods.
                GoodsDelActivity.start(mContext, itemList.get(position).getId());
            }
        });
    }


}
