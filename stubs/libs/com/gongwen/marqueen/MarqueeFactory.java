/*
 * Replacement of marqueen (com.gongwen.marqueen.MarqueeFactory): turns a data list into item views
 * (through generateMarqueeItemView) for a MarqueeView; written for this project from the app's calls.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private List<E> data = Collections.emptyList();
    private List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    /** The view that shows one data item. */
    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        this.data = data == null ? Collections.<E>emptyList() : data;
        List<T> newViews = new ArrayList<>();
        for (E item : this.data) {
            newViews.add(generateMarqueeItemView(item));
        }
        this.views = newViews;
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    List<E> getData() {
        return data;
    }

    List<T> getMarqueeViews() {
        return views;
    }

    void attachedTo(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }
}
