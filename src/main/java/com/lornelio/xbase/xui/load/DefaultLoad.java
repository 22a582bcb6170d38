package com.lornelio.xbase.xui.load;

import android.view.View;

/**
 * The four state views of a LoadView: their layouts, and what to do when each is shown or taken
 * away. The show callbacks get the inflated view, a flag (for load, fail and empty: whether the
 * LoadView has a refresh callback, i.e. whether a retry may be offered; for loading: whether it
 * floats over the data) and the object given to the show call, if any. loadView is the LoadView
 * this is set on.
 */
public abstract class DefaultLoad {

    protected LoadView loadView;

    protected abstract int getLoadLayoutId();

    protected abstract int getLoadingLayoutId();

    protected abstract int getFailLayoutId();

    protected abstract int getEmptyLayoutId();

    protected abstract void onLoadShow(View loadShow, boolean enableRefresh, Object bundle);

    protected abstract void onLoadHide(View loadHide);

    protected abstract void onLoadingShow(View loadingShow, boolean hasFloat, Object bundle);

    protected abstract void onLoadingHide(View loadingHide);

    protected abstract void onFailShow(View failShow, boolean enableRefresh, Object bundle);

    protected abstract void onFailHide(View failHide);

    protected abstract void onEmptyShow(View emptyShow, boolean enableRefresh, Object bundle);

    protected abstract void onEmptyHide(View emptyHide);
}
