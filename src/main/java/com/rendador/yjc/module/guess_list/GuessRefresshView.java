/*
 * Small view inflated from view_guess_refresh. Tapping its loading area reports the value 100
 * through the base class listener, then starts a rotation animation on the loading image.
 * GuessListView sets that listener immediately after creating this view and reloads the list on
 * every callback.
 */
package com.rendador.yjc.module.guess_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 猜你喜欢
 */
public class GuessRefresshView extends BaseXViewGroup {

    private LinearLayout gues_loading_lyout;
    private ImageView gues_loading_img;

    public GuessRefresshView(@NonNull Context context) {
        super(context);
    }

    public GuessRefresshView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessRefresshView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GuessRefresshView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_guess_refresh;
    }

    @Override
    public void iniView() {
        super.iniView();
        // Both views are looked up here; initListener depends on gues_loading_lyout, so it has to
        // run after this.
        gues_loading_lyout = findViewById(R.id.gues_loading_lyout);
        gues_loading_img = findViewById(R.id.gues_loading_img);
    }

    @Override
    public void initListener() {
        super.initListener();
        gues_loading_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A listener must be set before the first tap, and the callback runs before the
                // animation starts.
                getListener().onCallback(100);
                XAnimatorTool.getAnimatorRevolve(gues_loading_img, 0);
            }
        });
    }
}
