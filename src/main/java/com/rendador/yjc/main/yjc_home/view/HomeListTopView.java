/*
 * Inflates the re_hbut_top layout and starts hidden. Nothing in it shows the view again, so the
 * host must change its visibility to display it.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class HomeListTopView extends BaseXViewGroup {

    public HomeListTopView(@NonNull Context context) {
        super(context);
    }

    public HomeListTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeListTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_hbut_top;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        // GONE keeps this header from taking any layout space until the host shows it.
        setVisibility(GONE);

    }


}
