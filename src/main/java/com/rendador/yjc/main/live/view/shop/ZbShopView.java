/*
 * Renders one product card from a GoodsData and lets the user confirm it. setData fills name,
 * manufacturer, specification, formatted price and thumbnail from data.goods; a tap on the confirm
 * image sends code 111 with the goods quantity and ids to the listener. Views are bound in
 * iniView, so setData must come after it, and setData must come before a confirm tap, since the
 * tap reads data.
 */
package com.rendador.yjc.main.live.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.GoodsInfo;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class ZbShopView extends BaseXViewGroup {
    TextView zbs_name;
    ImageView zbs_img;
    TextView zbs_gs;
    TextView zbs_gg;
    TextView zbs_price;
    ImageView zbs_ok;
    /**
     * Kept so the confirm tap can send the goods ids; null until setData runs.
     */
    GoodsData data;

    public ZbShopView(@NonNull Context context) {
        super(context);
    }

    public ZbShopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbShopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZbShopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        zbs_name = findViewById(R.id.zbs_name);
        zbs_img = findViewById(R.id.zbs_img);
        zbs_gs = findViewById(R.id.zbs_gs);
        zbs_gg = findViewById(R.id.zbs_gg);
        zbs_price = findViewById(R.id.zbs_price);
        zbs_ok = findViewById(R.id.zbs_ok);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A tap sends code 111 with the array {goods.quantity, goods.goodsId, goods.id} in that
        // order; receivers read the values by that position.
        zbs_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnAppListener.OnViewChangeListener listener = getListener();
                GoodsInfo goods = data.goods;
                listener.onCallback(111, new Object[]{goods.quantity, goods.goodsId, goods.id});
            }
        });
        zbs_price.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });
    }

    public void setData(GoodsData data) {
        this.data = data;
        zbs_name.setText(data.goods.name);
        zbs_gs.setText(data.goods.manufacturerName);
        zbs_gg.setText(data.goods.specification);
        // The price is shown in the format BankTools.showRmbMoney produces rather than as the raw
        // number.
        zbs_price.setText(BankTools.showRmbMoney(data.goods.price));
        // ImgDown loads the thumbnail into zbs_img.
        ImgDown.load(zbs_img, data.goods.thumbnail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zb_shop;
    }
}
