/*
 * A popup using the pop_sign layout whose sign_qiandao image closes it. The click goes through
 * NoDoubleClickListener's onNoDoubleClick.
 */
package com.rendador.yjc.module.signIn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class PopSign  extends BaseXPopup {

    public PopSign(Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_sign;
    }

    @Override
    protected void initView() {
        super.initView();
        ((ImageView) findViewById(R.id.sign_qiandao)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Hides this popup only; no further sign request is made here.
                PopSign.this.hide();
            }
        });
    }
}
