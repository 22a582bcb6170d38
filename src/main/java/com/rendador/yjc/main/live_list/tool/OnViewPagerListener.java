/*
 * Callback contract through which a paging layout manager reports its first layout, page release,
 * page selection and scrolling to the view that owns it.
 */
package com.rendador.yjc.main.live_list.tool;

/**
 * 用于监听Viewpager被选中与未被选中。
 */

public interface OnViewPagerListener {
    //初始化完成
    void onInitComplete();

    /**
     * 释放当前Page
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中当前Page
     */
    void onPageSelected(int position, boolean isBottom);

    void onPageScroll();
}
