/*
 * Fragment base that inflates simple_base_hz_fragment once and caches it in mRoot, so later
 * onCreateView calls return the same view without rerunning setup. The subclass layout goes into
 * simple_frag_lyout, and then initCreate, initView, initListener and initData run once. initEvery
 * runs on each onResume while the fragment is not hidden, and again each time onHiddenChanged
 * shows it. Registration with the default EventBus is opt-in, made when the view is first built
 * and removed in onDestroy.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用可以继承这个
 */
public abstract class BaseXFragment extends BaseFragment implements View.OnClickListener {

    private View mRoot;
    private FrameLayout simple_frag_lyout;
    /**
     * Starts true so the first onResume runs initEvery; it tracks only the hidden state reported
     * to onHiddenChanged.
     */
    private boolean isVisible=true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When mRoot already exists, the same view is returned and none of the setup hooks run
        // again.
        if (mRoot == null) {
            mRoot = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_hz_fragment, null);
            // This lookup goes through this class's findViewById, which searches the mRoot that
            // was just assigned.
            simple_frag_lyout = findViewById(R.id.simple_frag_lyout);
            if (buildContentView() != null && simple_frag_lyout != null) {
                View contentView = buildContentView();
                simple_frag_lyout.addView(contentView);
            }
            if (isRegisterEventBus()) EventBus.getDefault().register(this);
            initCreate(mRoot);
            initView();
            initListener();
            initData();
        }
        return mRoot;
    }


    protected boolean isRegisterEventBus() {
        return false;
    }



    public View getRootView() {
        return mRoot;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden through hide() skips initEvery when it resumes, and gets it instead
        // when it is shown again.
        if (!isVisible){
            return;
        }
        initEvery();
    }


    /**
     *  Fragment隐藏和显示的监听方法
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        //只要是显示的状态，我们就执行数据更新
        if (!hidden){
            initEvery();
        }
    }

    public boolean getVisible(){
        return isVisible;
    }

    //每次操作的时候都初始化
    protected void initEvery(){

    }


    //子类的布局
    protected abstract int getLayoutId();

    //撰写初始化
    protected void initCreate(View rootView) {

    }


    protected void initView() {

    }


    protected void initListener() {

    }


    protected void initData() {

    }


    //构建内容
    protected View buildContentView() {
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        return setView(getLayoutId());
    }


    protected <T extends View> T findViewById(@IdRes int id) {
        // Returns null until onCreateView has built mRoot.
        if (mRoot == null) return null;
        return mRoot.findViewById(id);
    }


    //点击事件的设置
    public void setOnClick(int... viewId) {
        for (int i : viewId) {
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration made in onCreateView under the same isRegisterEventBus check.
        if (isRegisterEventBus()) EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent event) {

    }
}
