/*
 * Shows a popup with an amount of money and closes it when its image is tapped. The amount comes
 * in as the first extra constructor argument and is kept by iniCreateData. initView formats it
 * into the price label, so iniCreateData must run before initView for the label to have a value.
 */
package com.rendador.yjc.module.signIn.del;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class PopDelSign extends BaseXPopup {
    private TextView sign_qiandao_price;
    private String money;

    public PopDelSign(Context context, Object... s) {
        super(context, 2, s);

    }

    public void iniCreateData(Object... s) {
        super.iniCreateData(s);
        // s[0] is cast to String, so the popup must be created with the amount string as its first
        // extra argument.
        money = (String) s[0];
    }

    protected void initView() {
        super.initView();
        sign_qiandao_price = findViewById(R.id.sign_qiandao_price);
        sign_qiandao_price.setText(BankTools.showRmbMoney(money));
        ((ImageView) findViewById(R.id.sign_qiandao))
                .setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        hide();
                    }
                });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_sign_del;
    }
}
