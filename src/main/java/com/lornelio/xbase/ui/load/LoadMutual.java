package com.lornelio.xbase.ui.load;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lets the user of a load view supply its state views. Each create method may return a view;
 * null falls back to the layout id when above 0, and -1 (the default) to the load view's own
 * layouts. The action callbacks tell when the load and loading views appear and go.
 */
public class LoadMutual {

    public View createLoadView(ViewGroup parent) {
        return null;
    }

    public View createFaillView(ViewGroup parent) {
        return null;
    }

    public View createEmptyView(ViewGroup parent) {
        return null;
    }

    public View createLoadingView(ViewGroup parent) {
        return null;
    }

    public int getLoadLayoutId() {
        return -1;
    }

    public int getFaillLayoutId() {
        return -1;
    }

    public int getEmptyLayoutId() {
        return -1;
    }

    public int getLoadingLayoutId() {
        return -1;
    }

    public void onLoadActionStart() {
    }

    public void onLoadActionEnd() {
    }

    public void onLoadingActionStart() {
    }

    public void onLoadingActionEnd() {
    }
}
