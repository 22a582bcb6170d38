/*
 * A FrameLayout that inflates the shared loading layout into itself from every constructor. It can
 * also be set to swallow clicks. InterceptClick(true) registers this view's own empty onClick as
 * the listener, so taps end here instead of reaching views beneath it. InterceptClick(false)
 * clears that listener.
 */
package com.rendador.yjc.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;

public class BaseLoadingView extends FrameLayout implements View.OnClickListener {
    public BaseLoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 填充加载布局
     */
    private void init(){
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_loading_view,this);
    }

    /**
     * 是否拦截点击
     * 设置点击拦截这个布局就不会接受触摸事件了
     * @param intercept
     */
    public void InterceptClick(boolean intercept){
        if(intercept){
            setOnClickListener(this);
        }else{
            setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The empty body is intended: handling the click is what consumes it.
        return;
    }
}
