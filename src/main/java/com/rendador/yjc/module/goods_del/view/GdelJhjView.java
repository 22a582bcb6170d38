/*
 * Shows an "about X after coupon" price strip on the product page and opens a JhjDelPop with the
 * full breakdown when tapped. Both setData overloads convert the Goods into a ConpenPopBean with
 * JSONTools.modelAconvertoB and store it for the click listener. They reveal the strip only when
 * couponPrice is non-zero. The strip and the jhj_wh icon start hidden in iniView.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.goods_del.bean.ConpenPopBean;
import com.rendador.yjc.module.goods_del.pop.JhjDelPop;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GdelJhjView extends BaseXViewGroup {

    private ImageView jhj_wh;
    private TextView jhj_price;

    /**
     * Set by either setData overload; it is null until then, which the click listener checks.
     */
    private ConpenPopBean conpenPopBean;

    /**
     * 构造函数，初始化组件
     */
    public GdelJhjView(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelJhjView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelJhjView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelJhjView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 布局文件解析
     *
     * @return 布局资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_jhj;
    }

    /**
     * 初始化视图组件
     */
    @Override
    public void iniView() {
        super.iniView();

        jhj_price = findViewById(R.id.jhj_price);

        jhj_wh = findViewById(R.id.jhj_wh);

        // Hidden until a setData call finds a non-zero couponPrice.
        setVisibility(GONE);

        jhj_wh.setVisibility(GONE);
    }

    /**
     * 设置事件监听
     */
    @Override
    public void initListener() {
        super.initListener();

        // The listener is on the whole view, so a tap anywhere on the strip opens the popup.
        setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Ignores taps made before setData has run.
                if (conpenPopBean == null) {
                    return;
                }
                new JhjDelPop(getContext(),conpenPopBean).show();
            }
        });
    }

    /**
     * 设置视图数据
     *
     * @param goods 商品详情数据
     */
    public void setData(Goods goods) {
        conpenPopBean = JSONTools.modelAconvertoB(goods, ConpenPopBean.class);
        // The bean is stored before this check. With couponPrice 0 the view keeps its earlier
        // visibility and text, while a later tap uses the new bean.
        if (conpenPopBean.couponPrice == 0) {
            return;
        }
        setVisibility(VISIBLE);
        // The amount is formatted through BankTools.showRmbMoney, as in JhjDelPop.
        jhj_price.setText("券后约 "+BankTools.showRmbMoney(conpenPopBean.couponPrice));
    }
    /**
     * Same as setData(goods), but showWh also decides jhj_wh: true shows it, false hides it. When
     * couponPrice is 0, jhj_wh is left unchanged too.
     */
    public void setData(Goods goods, boolean showWh) {
        conpenPopBean = JSONTools.modelAconvertoB(goods, ConpenPopBean.class);
        if (conpenPopBean.couponPrice == 0) {
            return;
        }
        setVisibility(VISIBLE);
        jhj_price.setText("券后约 "+BankTools.showRmbMoney(conpenPopBean.couponPrice));

        jhj_wh.setVisibility(showWh == false ? GONE:VISIBLE);

    }
}
