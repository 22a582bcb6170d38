/*
 * Text-only price block with the same branch order as GoodsListErectedPrice: login, review state,
 * ladder price, member price, member-only type, then the normal price. Instead of an add icon and
 * tinted background, it marks types 2–5 with a text prefix in tv_prcie_txt. Nothing is reset up
 * front; each branch sets the visibility of all three price views and the prefix text itself.
 * setData_min and setData_minn only set text sizes before delegating.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsListPrice extends BaseXViewGroup {

    private TextView tv_price;
    private TextView tv_price_cost;
    private TextView tv_price_vip;
    private TextView tv_prcie_txt;

    public GoodsListPrice(@NonNull Context context) {
        super(context);
    }

    public GoodsListPrice(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListPrice(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListPrice(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_price = findViewById(R.id.tv_price);
        tv_price_cost = findViewById(R.id.tv_price_cost);
        tv_price_vip = findViewById(R.id.tv_price_vip);
        tv_prcie_txt = findViewById(R.id.tv_prcie_txt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    public void setData_min(Goods item) {
        tv_price.setTextSize(15);
        tv_price_cost.setTextSize(9);
        tv_price_vip.setTextSize(12);
        setData(item);
    }
    public void setData_minn(Goods item) {
        tv_price.setTextSize(13);
        tv_price_cost.setTextSize(8);
        tv_price_vip.setTextSize(10);
        setData(item);
    }

    public void setData(Goods item) {
        try {
            // Reset on every call because the type 77 branch turns the text red.
            tv_price.setTextColor(getContext().getColor(R.color.C8));
            if (!MyApp.getInstance().isLogin()) {
                tv_prcie_txt.setText(""); tv_price.setText("登录可见");
                tv_price.setVisibility(VISIBLE);
                tv_price_cost.setVisibility(GONE);
                tv_price_vip.setVisibility(GONE);
            } else if (!item.isPriceEnable()) {
                tv_prcie_txt.setText(""); tv_price.setText("审核中"); tv_price.setVisibility(VISIBLE);
                tv_price_cost.setVisibility(GONE);
                tv_price_vip.setVisibility(GONE);
            } else {
                double price = GoodsClass.getPrice(item);
                double yPrice = GoodsClass.getYPrice(item);
                double vipPrice = GoodsClass.getVIPPrice(item);
                if (item.getGoods_type() == 6) {
                    if(!ListUtils.isEmpty(item.getTieredPricingList())){
                        tv_prcie_txt.setText(""); tv_price.setText(item.getLadderPrice());
                        tv_price.setVisibility(VISIBLE);
                        tv_price_cost.setVisibility(GONE);
                        tv_price_vip.setVisibility(GONE);
                        return;
                    }
                }

                //价格展示判断（从Goods中判断）
                if (item.getLabel() != null && item.getLabel().contains("80") && item.getGoods_type() == 7) { //如果属于会员商品
                    // As in the erected block, the struck text here is the current price, and the
                    // member price shows beside it.
                    tv_prcie_txt.setText(""); tv_price_vip.setText(BankTools.showRmbMoney(vipPrice));
                    tv_price_cost.setText(BankTools.showRmbMoney(price));
                    tv_price_cost.getPaint().setFlags(tv_price_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_vip.setVisibility(VISIBLE);
                    tv_price_cost.setVisibility(VISIBLE);
                    tv_price.setVisibility(GONE);
                    return;
                }

                // The struck yPrice is shown whatever its value, with no comparison against price.
                if(item.getGoods_type() == 77){
                    tv_prcie_txt.setText(""); tv_price.setText("会员可见");
                    tv_price.setVisibility(VISIBLE);
                    tv_price.setTextColor(Color.parseColor("#FF1949"));
                    tv_price_vip.setVisibility(GONE);
                    tv_price_cost.setText(BankTools.showRmbMoney(yPrice));
                    tv_price_cost.getPaint().setFlags(tv_price_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_cost.setVisibility(VISIBLE);
                    return;
                }

                // Types 2–5 each get a fixed label in front of the price; every other type gets an
                // empty prefix.
                switch (item.getGoods_type()) {
                    case 2: tv_prcie_txt.setText("拼团价: "); break;
                    case 3: tv_prcie_txt.setText("秒杀价: "); break;
                    case 4: tv_prcie_txt.setText("巨划算: "); break;
                    case 5: tv_prcie_txt.setText("特价: "); break;
                    default: tv_prcie_txt.setText(""); break;
                }
                tv_price.setText(BankTools.showRmbMoney(price));
                tv_price.setVisibility(VISIBLE);
                tv_price_vip.setVisibility(GONE);
                // Same rule as the erected block: 8.50 against 10.00 shows the struck 10.00, while
                // 0 against 10.00 hides it.
                if (price > 0.009 && yPrice > price) {  //原价
                    tv_price_cost.setText(BankTools.showRmbMoney(yPrice));
                    tv_price_cost.getPaint().setFlags(tv_price_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_cost.setVisibility(VISIBLE);
                } else {tv_price_cost.setVisibility(GONE);}
            }
        } catch (Exception e) {
            // The error is only logged, so views may keep values from the previous bind.
            LogUtils.e(e);
        }
    }
}
