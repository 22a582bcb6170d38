/*
 * Shows a popup that breaks down a coupon price: the message, the selling price, the coupon
 * discount with a discount-percent label, and the price after the coupon. All of these are read
 * from the ConpenPopBean passed as the first constructor argument. iniCreateData stores the bean,
 * initView fills the text views from it, and the close icon hides the popup.
 */
package com.rendador.yjc.module.goods_del.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.ConpenPopBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class JhjDelPop extends BaseXPopup {

    private ConpenPopBean conpenPopBean;

    private ImageView pop_jhdel_clear;
    private TextView pop_jhdel_msg,pop_jhdel_xj,pop_jhdel_yh,pop_jhdel_yhsm,pop_jhdel_jh;

    public JhjDelPop(Context con, Object... object) {
        super(con, 2, object);
    }

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        // The first argument must be a ConpenPopBean; any other type fails this cast, and an empty
        // argument list fails the index.
        conpenPopBean = (ConpenPopBean) object[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_jhdel_clear = findViewById(R.id.pop_jhdel_clear);
        pop_jhdel_msg = findViewById(R.id.pop_jhdel_msg);
        pop_jhdel_xj = findViewById(R.id.pop_jhdel_xj);
        pop_jhdel_yh = findViewById(R.id.pop_jhdel_yh);
        pop_jhdel_yhsm = findViewById(R.id.pop_jhdel_yhsm);
        pop_jhdel_jh = findViewById(R.id.pop_jhdel_jh);

        pop_jhdel_msg.setText(conpenPopBean.couponMsg);
        // Money amounts go through BankTools.showRmbMoney for display.
        pop_jhdel_xj.setText(BankTools.showRmbMoney(conpenPopBean.sellingPrice));

        pop_jhdel_yh.setText(BankTools.showRmbMoney(conpenPopBean.couponDiscount));
        // couponDiscountPercent is concatenated as-is into the label text, with no formatting.
        pop_jhdel_yhsm.setText("最高可享用"+conpenPopBean.couponDiscountPercent+"折");

        pop_jhdel_jh.setText(BankTools.showRmbMoney(conpenPopBean.couponPrice));

    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_jhdel_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_jhj_del;
    }
}
