package com.lornelio.xbase.xui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lornelio.xbase.ui.load.ILoadRefresh;

/**
 * Wraps its data views (its children) and shows the state views of its DefaultLoad over them:
 * load, fail and empty hide the data, loading floats over it, data shows only the children.
 * Without a DefaultLoad, or for a layout id of 0 or below, a state shows the data. loadRefresh is
 * what a retry in a state view calls.
 */
public class LoadView extends FrameLayout {

    private static final int STATE_DATA = 0;
    private static final int STATE_LOAD = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_FAIL = 3;
    private static final int STATE_EMPTY = 4;

    public ILoadRefresh loadRefresh;
    private DefaultLoad load;
    private int state = STATE_DATA;
    private Object stateBundle;
    private View stateView;

    public LoadView(Context context) {
        super(context);
    }

    public LoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The state shown now is shown again with the new views. */
    public void setLoad(DefaultLoad load) {
        int current = state;
        Object bundle = stateBundle;
        changeState(STATE_DATA, null);
        if (this.load != null) this.load.loadView = null;
        this.load = load;
        if (load != null) load.loadView = this;
        changeState(current, bundle);
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    public void showLoad() {
        changeState(STATE_LOAD, null);
    }

    public void showLoading() {
        changeState(STATE_LOADING, null);
    }

    public void showFail(Object bundle) {
        changeState(STATE_FAIL, bundle);
    }

    public void showEmpty(Object bundle) {
        changeState(STATE_EMPTY, bundle);
    }

    public void showData() {
        changeState(STATE_DATA, null);
    }

    private void changeState(int newState, Object bundle) {
        if (newState == state && stateView != null && bundle == stateBundle) return;
        if (stateView != null) {
            View old = stateView;
            removeView(old);
            stateView = null;
            if (load != null) {
                switch (state) {
                    case STATE_LOAD: load.onLoadHide(old); break;
                    case STATE_LOADING: load.onLoadingHide(old); break;
                    case STATE_FAIL: load.onFailHide(old); break;
                    case STATE_EMPTY: load.onEmptyHide(old); break;
                }
            }
        }
        state = newState;
        stateBundle = bundle;
        int layoutId = -1;
        if (load != null) {
            switch (newState) {
                case STATE_LOAD: layoutId = load.getLoadLayoutId(); break;
                case STATE_LOADING: layoutId = load.getLoadingLayoutId(); break;
                case STATE_FAIL: layoutId = load.getFailLayoutId(); break;
                case STATE_EMPTY: layoutId = load.getEmptyLayoutId(); break;
            }
        }
        View view = layoutId > 0 ? LayoutInflater.from(getContext()).inflate(layoutId, this, false) : null;
        setDataVisible(view == null || newState == STATE_LOADING);
        if (view == null) return;
        // A state view eats touches so the data under it cannot be clicked.
        view.setClickable(true);
        stateView = view;
        addView(view);
        boolean enableRefresh = loadRefresh != null;
        switch (newState) {
            case STATE_LOAD: load.onLoadShow(view, enableRefresh, bundle); break;
            case STATE_LOADING: load.onLoadingShow(view, true, bundle); break;
            case STATE_FAIL: load.onFailShow(view, enableRefresh, bundle); break;
            case STATE_EMPTY: load.onEmptyShow(view, enableRefresh, bundle); break;
        }
    }

    private void setDataVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) child.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }
}
