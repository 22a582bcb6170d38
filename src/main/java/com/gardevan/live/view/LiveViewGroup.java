/*
 * Every constructor funnels into init. init adopts the context as listener when the context
 * implements OnLiveViewChangeListener, inflates the subclass layout into this view, then calls
 * iniView and iniClick. Subclasses report through getListener(), and setOnLiveViewChangeListener
 * can replace the listener taken from the context.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.gardevan.live.tools.OnLiveListener;

/**
 * Base of the live views: a FrameLayout that inflates getLayoutId() into itself on construction,
 * then runs iniView() and iniClick(). A context that implements OnLiveViewChangeListener becomes
 * the listener.
 */
public abstract class LiveViewGroup extends FrameLayout {

    private OnLiveListener.OnLiveViewChangeListener l;

    public LiveViewGroup(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof OnLiveListener.OnLiveViewChangeListener) {
            l = (OnLiveListener.OnLiveViewChangeListener) context;
        }
        // This runs inside the LiveViewGroup constructor, before a subclass's field initializers
        // and constructor body run. getLayoutId, iniView and iniClick must therefore not rely on
        // the subclass's own fields being set.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        iniView();
        iniClick();
    }

    /**
     * 子类布局
     */
    protected abstract int getLayoutId();

    public void iniView() {

    }

    public void iniClick() {

    }

    /**
     * Setting null here makes getListener fall back to its no-op.
     */
    public void setOnLiveViewChangeListener(OnLiveListener.OnLiveViewChangeListener l) {
        this.l = l;
    }

    /**
     * Never null: without a listener it returns a no-op.
     */
    public OnLiveListener.OnLiveViewChangeListener getListener() {
        return l == null ? new OnLiveListener.OnLiveViewChangeListener() {
            @Override
            public void onLiveCallback(int code, Object... args) {
            }
        } : l;
    }
}
