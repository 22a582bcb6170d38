/*
 * Replacement of marqueen (com.gongwen.marqueen.util.OnItemClickListener): told which item of a
 * MarqueeView was clicked; written for this project from the app's calls.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
