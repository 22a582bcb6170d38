/*
 * Adds a fixed dp gap after each RecyclerView item except the last: on the right in horizontal
 * lists and at the bottom in vertical ones.
 */
package com.rendador.yjc.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距 (dp): 横向列表加在右侧, 竖向加在底部, 最后一项不加
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean isHorizontal;

    public MyItemDecoration(int space, boolean isHorizontal) {
        this.space = space;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A negative position means the view is not bound to an adapter item. With no adapter the
        // count is 0, so count - 1 is -1 and only the negative check applies.
        if (position < 0 || position == count - 1) return;
        // space is in dp and is converted on every call with the parent's density.
        int px = DisplayUtil.dip2px(parent.getContext(), space);
        if (isHorizontal) {
            outRect.right = px;
        } else {
            outRect.bottom = px;
        }
    }
}
