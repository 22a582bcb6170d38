/*
 * Shows a popup describing one `FullLiveBean`, with its name as the title and its `describe` text
 * as the body, over an overlay mask. The bean comes in as the first constructor argument and is
 * stored by `iniCreateData`. `initView` then copies it into the views, and the close icon hides
 * the popup.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.live.FullLiveBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LiveFullPop extends BaseXPopup {
    private LinearLayout pop_fullp_lyout;
    private TextView pop_fullp_title, pop_fullp_contxt;
    private ImageView pop_fullp_clear;
    private FullLiveBean liveBean;

    public LiveFullPop(@NonNull Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // There is no guard here: empty `args` or a bean of another type throws out of this
        // method.
        liveBean = (FullLiveBean) args[0];
        // The overlay mask is turned on for this popup only; the other popups in this package
        // never call `setOverlayMask`.
        setOverlayMask(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_full_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_fullp_lyout = findViewById(R.id.pop_fullp_lyout);
        pop_fullp_title = findViewById(R.id.pop_fullp_title);
        pop_fullp_contxt = findViewById(R.id.pop_fullp_contxt);
        pop_fullp_clear = findViewById(R.id.pop_fullp_clear);
        setWidthSize(pop_fullp_lyout, 0.75);
        // With a null bean, the title and body keep whatever text the layout defines.
        if (liveBean != null) {
            pop_fullp_title.setText(liveBean.name);
            pop_fullp_contxt.setText(liveBean.describe);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the close icon is the only way this class itself hides the popup.
        pop_fullp_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }
}
