/*
 * Shows an exit-choice popup with a close icon and two actions, `pop_lout` and `pop_lfloar`. The
 * close icon hides the popup itself. The two actions only report code 100 or 101 to the listener,
 * and the popup stays open for the caller to handle.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LiveOutPop extends BaseXPopup{
    private ImageView pop_clear;
    private TextView pop_lfloar,pop_lout;
    public LiveOutPop(@NonNull Context context) {
        super(context,2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_out;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_clear=findViewById(R.id.pop_clear);
        pop_lfloar=findViewById(R.id.pop_lfloar);
        pop_lout=findViewById(R.id.pop_lout);

    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });

        // Reports code 100 without hiding; what happens next is up to the listener.
        pop_lout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
            getListener().onCallback(100);
            }
        });
        // Reports code 101, also without hiding the popup.
        pop_lfloar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getListener().onCallback(101);
            }
        });

    }

}
