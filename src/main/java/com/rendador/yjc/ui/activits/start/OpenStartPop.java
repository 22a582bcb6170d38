/*
 * Shows the launch promotion view inside a high-priority popup and hides the popup once that view
 * reports back. initView finds the view and starts its countdown through upData, and initListener
 * then registers the callback that closes the popup.
 */
package com.rendador.yjc.ui.activits.start;

import android.app.Activity;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import razerdp.basepopup.BasePopupFlag;
import razerdp.basepopup.BasePopupWindow;

public class OpenStartPop extends BaseXPopup {
    private OpenStartView spla_open_view;

    public OpenStartPop(Activity activity) {
        super(activity,2);
        setAutoHide(false);
        setPriority(BasePopupWindow.Priority.HIGH);
        setOverlayMask(true);
        // Combining both flags lets the mask and the content extend over the navigation bar.
        setOverlayNavigationBarMode(BasePopupFlag.OVERLAY_MASK | BasePopupFlag.OVERLAY_CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_open;
    }

    @Override
    protected void initView() {
        super.initView();
        spla_open_view=findViewById(R.id.spla_open_view);
        spla_open_view.upData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        spla_open_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                // Any callback type closes the popup, and the view sends type 100 both when its
                // timer finishes and when it is cancelled.
                hide();
            }
        });
    }

}
