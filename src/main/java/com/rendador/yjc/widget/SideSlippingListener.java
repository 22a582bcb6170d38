/*
 * Detects a leftward swipe: the raw x is saved on ACTION_DOWN and compared with the raw x on
 * ACTION_UP, and onSideSlipping runs when the finger moved more than 50 pixels left.
 */
package com.rendador.yjc.widget;

import android.view.MotionEvent;
import android.view.View;

public abstract class SideSlippingListener implements View.OnTouchListener {

    private float x,y;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // l keeps the down position before ACTION_UP overwrites x; down at 300 and up at 200 gives
        // 100, which fires.
        float l = x;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getRawX();
                y = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                x = event.getRawX();
                if (l - x > 50){
                    onSideSlipping();
                    return true;
                }
                break;

        }
        return false;
    }

    public abstract void onSideSlipping();
}
