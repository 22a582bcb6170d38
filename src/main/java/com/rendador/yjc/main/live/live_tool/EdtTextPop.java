/*
 * Shows an input popup with a confirm button and returns the typed text to the listener set on the
 * base popup. Confirming non-empty text calls the listener with code 200 and the text, then hides
 * the popup. When the soft keyboard closes, the popup hides as well, and dismissing the popup also
 * hides the keyboard from the edit field.
 */
package com.rendador.yjc.main.live.live_tool;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.LastInputEditText;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import razerdp.util.KeyboardUtils;

public class EdtTextPop extends BaseXPopup {

    private LastInputEditText view_pop_edt;

    private LinearLayout view_pop_lyout;

    private TextView view_pop_ok;


    public EdtTextPop(Context context) {
        super(context, 1);
    }

    @Override
    protected void initCreate() {
        super.initCreate();
    }

    @Override
    protected void initView() {
        super.initView();
        view_pop_edt = findViewById(R.id.view_pop_edt);
        view_pop_ok = findViewById(R.id.view_pop_ok);
        // The keyboard is configured here, and auto-show is requested so the keyboard opens
        // together with the popup rather than waiting for a tap on the field.
        setKeyBoard();
        setAutoShowKeyboard(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_pop_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Empty input closes the popup without calling the listener, so callers only ever
                // receive non-empty text with code 200.
                if (TextUtils.isEmpty(view_pop_edt.getText())) {
                    hide();
                } else {
                    getListener().onCallback(200, view_pop_edt.getText().toString());
                    hide();
                }
            }
        });
        setOnKeyboardChangeListener(new KeyboardUtils.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(Rect keyBoardBounds, boolean isPopKeyboard) {
                // Closing the keyboard dismisses the whole popup; while the keyboard is open, the
                // popup is realigned to its new bounds.
                if (!isPopKeyboard) hide();
                else
                    updateKeyboardAlign();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The soft keyboard bound to the edit field is hidden after the base dismissal, so no
        // keyboard is left open once the popup is gone.
        KeyBoardUtils.hideSoftKeyboard(context, view_pop_edt);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Returning null supplies no custom show animation, and the dismiss method below does the
        // same.
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_pop;
    }
}
