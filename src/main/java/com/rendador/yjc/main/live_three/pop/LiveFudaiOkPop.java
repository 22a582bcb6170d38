/*
 * Shows a confirmation popup whose only action is tapping the image view `fudai_ok`, which hides
 * it.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LiveFudaiOkPop extends BaseXPopup {
    private ImageView fudai_ok;
    private LinearLayout fudai_ok_lyout;
    public LiveFudaiOkPop(@NonNull Context context) {
        super(context,2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_fudai_ok;
    }

    @Override
    protected void initView() {
        super.initView();
        fudai_ok=findViewById(R.id.fudai_ok);
        fudai_ok_lyout=findViewById(R.id.fudai_ok_lyout);

        // The container's width is set by passing 0.7 to the base class's `setWidthSize`, so a
        // layout change must keep the `fudai_ok_lyout` id.
        setWidthSize(fudai_ok_lyout,0.7);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // `NoDoubleClickListener` filters repeated taps, so `hide` runs once per intended tap.
        fudai_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }
}
