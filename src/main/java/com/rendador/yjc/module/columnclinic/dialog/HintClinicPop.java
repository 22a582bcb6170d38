/*
 * Shows the dialog_layout_clinic_no layout in a popup that does not hide on its own; its sure
 * button only reports code 1 to the registered listener, which decides what happens next.
 */
package com.rendador.yjc.module.columnclinic.dialog;

import android.app.Activity;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class HintClinicPop extends BaseXPopup {

    public HintClinicPop(Activity context) {
        super(context, 2);
        setAutoHide(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_clinic_no;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_btn_sure).setOnClickListener(view ->
                getListener().onCallback(1)
        );
    }
}
