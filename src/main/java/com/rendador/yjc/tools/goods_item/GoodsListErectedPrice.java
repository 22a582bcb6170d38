/*
 * Renders a product's price into a compact block with an add icon, picking one presentation per
 * item: a login prompt, a review notice, a ladder price, a member price beside a struck price, a
 * member-only notice, or a normal price with an optional struck original price. The setData_*
 * entry points only set text sizes before calling setData; setData_minn also sets the block
 * height. These sizes persist on the view across later binds. setData first hides every child and
 * restores the default icon, background and padding, so a recycled view does not keep the previous
 * item's look. Prices come from GoodsClass.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.evil.rlayout.RoundLinearLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsListErectedPrice extends BaseXViewGroup {
    private TextView tv_price;
    private TextView tv_price_cost;
    private TextView tv_price_vip;

    private RoundLinearLayout ll_price_lyout;
    private ImageView icon_erec_addv1;
    /**
     * Exposed through getRegmn_add_view so GoodsItemView can attach its add-to-cart click.
     */
    private FrameLayout regmn_add_view;

    public GoodsListErectedPrice(@NonNull Context context) {
        super(context);
    }
    public GoodsListErectedPrice(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GoodsListErectedPrice(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public GoodsListErectedPrice(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_price = findViewById(R.id.tv_price);
        tv_price_cost = findViewById(R.id.tv_price_cost);
        tv_price_vip = findViewById(R.id.tv_price_vip);
        ll_price_lyout = findViewById(R.id.ll_price_lyout);
        icon_erec_addv1 = findViewById(R.id.icon_erec_addv1);
        regmn_add_view = findViewById(R.id.regmn_add_view);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_erect_price;
    }

    public View getRegmn_add_view() {
        return regmn_add_view;
    }
    public void setData_min(Goods item) {
        tv_price.setTextSize(15);
        tv_price_cost.setTextSize(9);
        tv_price_vip.setTextSize(12);
        setData(item);
    }
    public void setData_goods(Goods item) {
        tv_price.setTextSize(16);
        tv_price_cost.setTextSize(10);
        tv_price_vip.setTextSize(12);
        setData(item);
    }
    /**
     * Sets the block height to 27 dp; no other method here changes the height, so it stays after
     * later calls to the other variants.
     */
    public void setData_minn(Goods item) {
        if(ll_price_lyout!=null){
            ViewGroup.LayoutParams lp = ll_price_lyout.getLayoutParams();
            if(lp!=null){
                lp.height = DisplayUtil.dip2px(27);
                ll_price_lyout.setLayoutParams(lp);
            }
        }
        tv_price.setTextSize(14);
        tv_price_cost.setTextSize(9);
        tv_price_vip.setTextSize(11);
        setData(item);
    }
    public void setData(Goods item) {
        try {
            icon_erec_addv1.setVisibility(GONE);
            tv_price_cost.setVisibility(GONE);
            tv_price_vip.setVisibility(GONE);
            tv_price.setVisibility(GONE);
            // The colour is reset on every call because the type 77 branch turns the text red.
            tv_price.setTextColor(getContext().getColor(R.color.C8));
            // The early returns below skip the switch, so the add icon and the block's look are
            // reset here too.
            icon_erec_addv1.setImageResource(R.drawable.icon_goods_add_new);
            ll_price_lyout.setBackgroundColor(Color.parseColor("#00000000"));
            int num_reset_pid = DisplayUtil.dip2px(getContext(),4);
            icon_erec_addv1.setPadding(num_reset_pid, num_reset_pid, num_reset_pid, num_reset_pid);
            ll_price_lyout.setPadding(0, 0, 0, 0);
            // Login is checked before anything about the item, so a logged-out user sees the same
            // 登录可见 text for every item and no add icon.
            if (!MyApp.getInstance().isLogin()) {
                tv_price.setText("登录可见"); tv_price.setVisibility(VISIBLE);
            } else if (!item.isPriceEnable()) {
                tv_price.setText("审核中");  tv_price.setVisibility(VISIBLE);
            } else {
                // From here on the add icon stays visible, including in the ladder-price and
                // member early returns.
                icon_erec_addv1.setVisibility(VISIBLE);
                double price = GoodsClass.getPrice(item);
                double yPrice = GoodsClass.getYPrice(item);
                double vipPrice = GoodsClass.getVIPPrice(item);
                // Type 6 shows only the ladder text when it has tiers; without tiers it falls
                // through to the normal path.
                if (item.getGoods_type() == 6) {
                    if(!ListUtils.isEmpty(item.getTieredPricingList())){
                        tv_price.setText(item.getLadderPrice());
                        tv_price.setVisibility(VISIBLE);
                        return;
                    }
                }

                // The label test is a substring check combined with type 7. Here the struck text
                // is the current price, not yPrice, and tv_price stays hidden.
                if (item.getLabel() != null && item.getLabel().contains("80") && item.getGoods_type() == 7) {
                    tv_price_vip.setText(BankTools.showRmbMoney(vipPrice));
                    tv_price_cost.setText(BankTools.showRmbMoney(price));
                    tv_price_cost.getPaint().setFlags(tv_price_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_vip.setVisibility(VISIBLE);
                    tv_price_cost.setVisibility(VISIBLE);
                    return;
                }

                // Type 77 shows a red notice and always strikes yPrice, without the yPrice > price
                // test used for the normal path.
                if(item.getGoods_type() == 77){
                    tv_price.setText("会员可见");  tv_price.setVisibility(VISIBLE);
                    tv_price.setTextColor(Color.parseColor("#FF1949"));
                    tv_price_cost.setText(BankTools.showRmbMoney(yPrice));
                    tv_price_cost.getPaint().setFlags(tv_price_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_cost.setVisibility(VISIBLE);
                    return;
                }

                // Only types 2–5 get a tinted background, a 5 dp left inset and an unpadded icon;
                // every other type that reaches here, including type 7 without the label, keeps
                // the defaults.
                int num_pid = DisplayUtil.dip2px(getContext(),4);
                int num_lpd = DisplayUtil.dip2px(getContext(),5);
                switch (item.getGoods_type()) {
                    case 2:
                        icon_erec_addv1.setImageResource(R.drawable.icon_goods_add_pt);
                        ll_price_lyout.setBackgroundColor(Color.parseColor("#FDF3E5"));
                        icon_erec_addv1.setPadding(0, 0, 0, 0);
                        ll_price_lyout.setPadding(num_lpd, 0, 0, 0);
                        break;
                    case 3:
                        icon_erec_addv1.setImageResource(R.drawable.icon_goods_add_ms);
                        ll_price_lyout.setBackgroundColor(Color.parseColor("#FFF3F3"));
                        icon_erec_addv1.setPadding(0, 0, 0, 0);
                        ll_price_lyout.setPadding(num_lpd, 0, 0, 0);
                        break;
                    case 4:
                        icon_erec_addv1.setImageResource(R.drawable.icon_goods_add_jhs);
                        ll_price_lyout.setBackgroundColor(Color.parseColor("#FFEBEB"));
                        icon_erec_addv1.setPadding(0, 0, 0, 0);
                        ll_price_lyout.setPadding(num_lpd, 0, 0, 0);
                        break;
                    case 5:
                        icon_erec_addv1.setImageResource(R.drawable.icon_goods_add_tj);
                        ll_price_lyout.setBackgroundColor(Color.parseColor("#EBF7FF"));
                        icon_erec_addv1.setPadding(0, 0, 0, 0);
                        ll_price_lyout.setPadding(num_lpd, 0, 0, 0);
                        break;
                    // Same values as the reset at the top.
                    default:
                        icon_erec_addv1.setImageResource(R.drawable.icon_goods_add_new);
                        ll_price_lyout.setBackgroundColor(Color.parseColor("#00000000"));
                        icon_erec_addv1.setPadding(num_pid, num_pid, num_pid, num_pid);
                        ll_price_lyout.setPadding(0, 0, 0, 0);
                        break;
                }

                tv_price.setText(BankTools.showRmbMoney(price));
                tv_price.setVisibility(VISIBLE);
                // The original price shows only when price is above 0.009 and yPrice is higher.
                // For example, 8.50 against 10.00 shows both, while 0 against 10.00 or 10.00
                // against 10.00 shows the price alone.
                if (price > 0.009 && yPrice > price) {  //原价
                    tv_price_cost.setText(BankTools.showRmbMoney(yPrice));
                    tv_price_cost.getPaint().setFlags(tv_price_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_cost.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            // The error is only logged; the views keep whatever state they reached before the
            // failure.
            LogUtils.e(e);
        }
    }
}
