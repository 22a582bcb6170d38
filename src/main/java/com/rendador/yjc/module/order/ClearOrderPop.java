/*
 * A confirmation popup with a switch that starts checked. Confirm passes code 100 and the switch
 * state (1 when checked, 0 when not) to the listener held by the base popup, then closes it.
 * Cancel only closes it.
 */
package com.rendador.yjc.module.order;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class ClearOrderPop extends BaseXPopup {


    public ClearOrderPop(Context _context) {
        super(_context, 1);
    }

    /**
     * Mirrors the switch. It starts at 1 to agree with setChecked(true) in initView and changes
     * only through the checked-change listener.
     */
    private int isSwitch = 1;
    private TextView pop_clear_ok;
    private TextView pop_clear_no;
    private SwitchCompat pop_clear_switch;

    @Override
    protected int getLayoutId() {
        return R.layout.pop_clear_order;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_clear_ok = findViewById(R.id.pop_clear_ok);
        pop_clear_no = findViewById(R.id.pop_clear_no);
        pop_clear_switch = findViewById(R.id.pop_clear_switch);
        pop_clear_switch.setChecked(true);

    }


    @Override
    protected void initListener() {
        super.initListener();
        pop_clear_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View _v) {
                // Sends 100 with the current state, e.g. 0 if the user turned the switch off. The
                // listener is used without a null check, so one must be set before confirm can be
                // tapped.
                getListener().onCallback(100, isSwitch);
                hide();
            }
        });

        pop_clear_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        pop_clear_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
                // Keeps isSwitch in step with every toggle, so confirm reads the latest state
                // without querying the view.
                isSwitch = (_isChecked ? 1 : 0);
            }
        });

    }


}
