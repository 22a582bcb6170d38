package com.lornelio.xbase.ui.load;

/**
 * Asked to load again, from a retry button or pull of a fail or empty view.
 */
public interface ILoadRefresh {
    void onRefresh();
}
