/*
 * Binds one goods item into a vertical card: name, manufacturer, specification and expiry rows, a
 * request button for out-of-stock goods, and one secondary price line. The same goods is passed to
 * child views for the image, price, promotion row and tags. setData stores the goods, and a tap on
 * the card later reports it to the listener with code START_DEL, so a tap before the first setData
 * reports null.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsItemErectedView extends BaseXViewGroup {

    private LinearLayout regmn_lyout;
    private TextView home_but_name;
    private TextView home_but_cj;
    private TextView home_but_gg;
    private TextView home_but_xq;
    private TextView regmn_qiugou;
    private NewGoodsTabView view_goods_tab;

    private TextView home_but_juy;
    private Goods goods;

    private GoodsListErectedPrice goods_price_view;
    private GoodsItemButView goods_but_view;
    private GoodsListImg goods_img_view;

    public GoodsItemErectedView(@NonNull Context context) {
        super(context);
    }

    public GoodsItemErectedView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemErectedView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemErectedView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_erected_item;
    }


    @Override
    public void iniView() {
        super.iniView();
        regmn_lyout = findViewById(R.id.regmn_lyout);
        home_but_name = findViewById(R.id.home_but_name);
        home_but_cj = findViewById(R.id.home_but_cj);
        home_but_gg = findViewById(R.id.home_but_gg);
        home_but_xq = findViewById(R.id.home_but_xq);
        regmn_qiugou = findViewById(R.id.regmn_qiugou);
        home_but_juy = findViewById(R.id.home_but_juy);
        goods_price_view = findViewById(R.id.goods_price_view);
        goods_but_view = findViewById(R.id.goods_but_view);
        goods_img_view = findViewById(R.id.goods_img_view);
        view_goods_tab = findViewById(R.id.view_goods_tab);
    }

    @Override
    public void initListener() {
        super.initListener();
        regmn_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_DEL, goods);
            }
        });

    }

    /**
     * Callback code sent with the bound goods when the card is tapped. It has the same value, 101,
     * as GoodsItemLowView.START_DEL.
     */
    public static final int START_DEL = 101;


    public void setData(Goods goods, BaseViewHolder helper) {
        this.goods = goods;
        // When a BaseViewHolder is given, the three ids are registered for the adapter's
        // child-click callbacks. A null helper skips this step.
        if (helper != null) {
            helper.addOnClickListener(R.id.regmn_lyout, R.id.regmn_add_view, R.id.regmn_qiugou);
        }
        home_but_name.setText(goods.getName());
        // A null or empty manufacturer, specification or expiry shows "暂无" after the prefix.
        home_but_cj.setText("厂家: " + (TextUtils.isEmpty(goods.getManufacturerName()) ? "暂无" : goods.getManufacturerName()));
        home_but_gg.setText("规格: " + (TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification()));
        home_but_xq.setText("效期: " + (TextUtils.isEmpty(goods.getExpirationDate()) ? "暂无" : goods.getExpirationDate()));
        // The request button shows only when quantity is zero or below. For example, quantity 0
        // gives VISIBLE and quantity 3 gives GONE.
        regmn_qiugou.setVisibility(goods.getQuantity() > 0 ? GONE : VISIBLE);

        // The gift price takes priority over the coupon price. With label "17", gift price 12.5
        // and coupon price 10, the line shows the gift price. With gift price 0 it falls through
        // to the coupon price, and when neither is above zero the line is hidden.
        if ((goods.getGoodsLabel().contains("17")) && goods.getGiftPrice() > 0) {
            home_but_juy.setText("换购价: " + (BankTools.showRmbMoney(goods.getGiftPrice())));
            home_but_juy.setVisibility(VISIBLE);
        } else {
            if (goods.getCouponPrice() > 0) {
                home_but_juy.setText("券后约: " + (BankTools.showRmbMoney(goods.getCouponPrice().doubleValue())));
                home_but_juy.setVisibility(VISIBLE);
            } else {
                home_but_juy.setVisibility(GONE);
            }
        }

        goods_img_view.setData(goods);
        goods_price_view.setData(goods);

        //赠品信息特殊处理
        goods_but_view.setHasBg(true);
        goods_but_view.setTabTextSize(9);
        goods_but_view.setMsgTextSize(11);
        goods_but_view.setMsgTextColor(R.color.but1);
        goods_but_view.setData(goods);

        view_goods_tab.setData(goods);


    }
}
