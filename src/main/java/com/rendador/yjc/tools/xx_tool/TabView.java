/*
 * Wraps the name TextView of a tab view and sets its text, size and selected or bold look.
 */
package com.rendador.yjc.tools.xx_tool;

import android.view.View;
import android.widget.TextView;

import com.rendador.yjc.R;

/**
 *
 * ViewPager+TabLayout     Tab
 */
public class TabView {
    TextView tvTabName;

    public TabView(View view) {
        tvTabName = view.findViewById(R.id.tv_tab_name);
    }

    public void setText(String msg) {
        tvTabName.setText(msg);
    }

    public void setTextSize(int size){
        // The int is passed to setTextSize(float), which uses sp units.
        tvTabName.setTextSize(size);
    }

    public void setSelectedOrBold(boolean isSelected, boolean isShowBold) {
        tvTabName.setSelected(isSelected);
        // The fake bold is drawn by the paint, apart from the selected state.
        tvTabName.getPaint().setFakeBoldText(isShowBold);
    }
}
