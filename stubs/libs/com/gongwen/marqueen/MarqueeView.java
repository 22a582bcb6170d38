/*
 * Replacement of marqueen (com.gongwen.marqueen.MarqueeView): a ViewFlipper showing the item views
 * of a MarqueeFactory one after the other; a click reports the shown item; written for this project
 * from the app's calls.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {

    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                if (onItemClickListener == null || factory == null) {
                    return;
                }
                int position = getDisplayedChild();
                List<E> data = factory.getData();
                if (position < 0 || position >= data.size() || position >= getChildCount()) {
                    return;
                }
                onItemClickListener.onItemClickListener((T) getChildAt(position), data.get(position), position);
            }
        });
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attachedTo(this);
        refreshViews();
    }

    /** Puts the factory's item views in place of the shown ones. */
    void refreshViews() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        if (factory != null) {
            for (T view : factory.getMarqueeViews()) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                addView(view);
            }
        }
        if (flipping) {
            startFlipping();
        }
    }

    /** Animations (anim resources) of the item coming in and of the item going out. */
    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
