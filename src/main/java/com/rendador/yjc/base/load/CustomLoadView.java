/*
 * Adapts the xbase default load view to this app. Every constructor installs a CustomLoadMutual
 * built from the view's own context. The empty state reports simple_empty_view, and the failure
 * layout is left to the parent.
 */
package com.rendador.yjc.base.load;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.rendador.yjc.R;

/**
 * 描述 : 配合xbase的通用加载视图
 */
public class CustomLoadView extends DefaultLoadView {

    public CustomLoadView(Context context) {
        super(context);
        onInitLoad();
    }

    public CustomLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitLoad();
    }

    public CustomLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitLoad();
    }

    /**
     * Each constructor calls this after super, so getContext() is already set when the mutual is
     * created.
     */
    public void onInitLoad() {
        setLoadMutual(new CustomLoadMutual(getContext()));
    }

    /**
     * Delegates unchanged, so the failure layout is whatever the parent class chooses.
     */
    @Override
    protected int getFaillLayoutId() {
        return super.getFaillLayoutId();
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.simple_empty_view;
    }
}
