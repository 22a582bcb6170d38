/*
 * FrameLayout base for compound views in which every constructor runs init. init adopts the
 * context as OnViewChangeListener when it implements it, inflates getLayoutId directly into this
 * view, then calls iniCreate, iniView, initListener and iniData in that order. Because this
 * happens inside the superclass constructor, these hooks run before a subclass's constructor body
 * and field initializers. Event bus registration is opt-in and tied to window attach and detach,
 * so re-attaching registers again each time.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseXViewGroup extends FrameLayout implements View.OnClickListener {
    //Activity回调View
    public OnAppListener.OnViewChangeListener l;

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener l){
        this.l=l;
    }

    public BaseXViewGroup(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseXViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseXViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init(Context context){
        if(context instanceof OnAppListener.OnViewChangeListener){
            this.l= (OnAppListener.OnViewChangeListener)context;
        }
        // The inflated layout is attached to this view, so the hooks that follow can find child
        // views; the return value is not used.
        buildContentView();
        iniCreate(context);
        iniView();
        initListener();
        iniData();
    }

    /**
     * 初始化布局
     * @param context
     */
    public  void iniCreate(Context context){

    }

    public void iniView(){

    }


    protected View buildContentView() {
        if (getLayoutId()==-1) throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        // With this view as root, the children are attached here and inflate returns this view,
        // not the inflated child.
        return LayoutInflater.from(getContext()).inflate(getLayoutId(),this);
    }

    public void initListener(){

    }

    public void iniData(){

    }

    /**
     * 子类布局
     * @return
     */
    protected abstract int getLayoutId();

    //注意这个回调
    public OnAppListener.OnViewChangeListener getListener() {
        // When no listener is set, a new no-op listener is returned on each call, so callers never
        // need a null check.
        return l == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int key, Object... arg) {
            }
        } : l;
    }


    //点击事件的设置
    public void setOnClick(int... viewId) {
        for (int i : viewId) {
            // Ids are searched only among this view's descendants, and each must exist.
            findViewById(i).setOnClickListener(this);
        }
    }

    //点击事件的设置
    public void setOnClick(View... view) {
        for (View i : view) {
            i.setOnClickListener(this);
        }
    }

    //点击事件都会触发这个方法
    @Override
    public void onClick(View v) {

    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on each attach and is undone on detach, so a view detached and
        // attached again is registered only while it is in a window.
        if (isRegisterEventBus()) MyEvent.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isRegisterEventBus()) MyEvent.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent event) {

    }
}
