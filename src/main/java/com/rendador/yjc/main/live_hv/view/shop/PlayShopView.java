/*
 * Shows one product card for a live room: name, manufacturer, specification, price and thumbnail.
 * Its buy button reports the chosen goods to the view's listener. iniView binds the child views,
 * initListener wires the buttons, and setData fills them.
 */
package com.rendador.yjc.main.live_hv.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevan.live.bean.GoodsData;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 商品信息
 */
public class PlayShopView extends BaseXViewGroup {
    /**
     * Bound in iniView from view_play_shop, and setData writes to them, so iniView must run before
     * setData.
     */
    TextView play_name;
    ImageView play_img;
    TextView play_gs;
    TextView play_gg;
    TextView play_price;
    TextView play_ok;
    /**
     * Kept for the buy button's handler, which reads data.goods, so setData must be called before
     * that button can be clicked.
     */
    GoodsData data;

    public PlayShopView(@NonNull Context context) {
        super(context);
    }

    public PlayShopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayShopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayShopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_shop;
    }

    @Override
    public void iniView() {
        super.iniView();
        play_name = findViewById(R.id.play_name);
        play_img = findViewById(R.id.play_img);
        play_gs = findViewById(R.id.play_gs);
        play_gg = findViewById(R.id.play_gg);
        play_price = findViewById(R.id.play_price);
        play_ok = findViewById(R.id.play_ok);
    }

    @Override
    public void initListener() {
        super.initListener();
        play_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends code 111 with the goods quantity, goodsId and id, in that order.
                getListener().onCallback(111, data.goods.quantity, data.goods.goodsId, data.goods.id);
            }
        });

        play_price.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });
    }

    public void setData(GoodsData data) {
        this.data = data;
        play_name.setText(data.goods.name);
        play_gs.setText(data.goods.manufacturerName);
        play_gg.setText(data.goods.specification);
        // The price is formatted through BankTools.showRmbMoney, and the thumbnail is loaded into
        // play_img through ImgDown.
        play_price.setText(BankTools.showRmbMoney(data.goods.price));
        ImgDown.load(play_img, data.goods.thumbnail);
    }
}
