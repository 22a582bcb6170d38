package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Wraps the data views given in XML (its children) and shows one of four states over them:
 * <ul>
 * <li>load: the first loading page, hiding the data;</li>
 * <li>loading: a busy view floating over the data, which stays visible;</li>
 * <li>faill and empty: hiding the data;</li>
 * <li>data: only the children.</li>
 * </ul>
 * A state view is created by the create*View method each time its state is entered (so a change of
 * the supplier takes effect at the next show), and removed when the state is left. Asking for the
 * state already shown does nothing.
 */
public abstract class BaseLoadView extends FrameLayout {

    private static final int STATE_DATA = 0;
    private static final int STATE_LOAD = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_FAILL = 3;
    private static final int STATE_EMPTY = 4;

    private int state = STATE_DATA;
    private View stateView;

    public BaseLoadView(Context context) {
        super(context);
    }

    public BaseLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View createLoadView(ViewGroup parent);

    public abstract View createFaillView(ViewGroup parent);

    public abstract View createEmptyView(ViewGroup parent);

    public abstract View createLoadingView(ViewGroup parent);

    protected abstract int getEmptyLayoutId();

    protected abstract int getFaillLayoutId();

    protected abstract int getLoadLayoutId();

    protected abstract int getLoadingLayoutId();

    public abstract void onLoadActionStart();

    public abstract void onLoadActionEnd();

    public abstract void onLoadingActionStart();

    public abstract void onLoadingActionEnd();

    public void showLoad() {
        changeState(STATE_LOAD);
    }

    public void showLoading() {
        changeState(STATE_LOADING);
    }

    public void showFaill() {
        changeState(STATE_FAILL);
    }

    public void showEmpty() {
        changeState(STATE_EMPTY);
    }

    public void showData() {
        changeState(STATE_DATA);
    }

    private void changeState(int newState) {
        if (newState == state) return;
        int oldState = state;
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        state = newState;
        if (oldState == STATE_LOAD) onLoadActionEnd();
        if (oldState == STATE_LOADING) onLoadingActionEnd();

        View view = null;
        switch (newState) {
            case STATE_LOAD:
                view = createLoadView(this);
                break;
            case STATE_LOADING:
                view = createLoadingView(this);
                break;
            case STATE_FAILL:
                view = createFaillView(this);
                break;
            case STATE_EMPTY:
                view = createEmptyView(this);
                break;
        }
        // The data stays visible under the loading view and when a state has no view.
        setDataVisible(newState == STATE_DATA || newState == STATE_LOADING || view == null);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // A state view eats touches so the hidden data under it cannot be clicked.
            view.setClickable(true);
            stateView = view;
            addView(view, lp);
        }
        if (newState == STATE_LOAD) onLoadActionStart();
        if (newState == STATE_LOADING) onLoadingActionStart();
    }

    private void setDataVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) child.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }
}
