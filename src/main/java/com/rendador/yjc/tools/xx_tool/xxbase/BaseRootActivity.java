/*
 * Activity base that gates setup on an app-wide status held by MyApp. The final onCreate records
 * the activity in MyActivitys and then either restarts through SplashActivity when the status is
 * STATUS_FORCE_KILLED or runs onCreateNormal. The resume, pause and destroy hooks whose names end
 * in Normal run only while the status is STATUS_NORMAL. setContentView wraps every layout in
 * simple_base and stacks a BaseLoadingView above it, and the show and hide methods toggle that
 * overlay. Event bus registration is opt-in through isRegisterEventBus.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.base.loading.BaseLoadingView;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.ui.activits.start.SplashActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主要为异常做处理
 */
public abstract class BaseRootActivity  extends AppCompatActivity {

    private BaseLoadingView mBaseLoadingView;
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is locked before super.onCreate unless a subclass overrides isOrientation to
        // return false.
        if(isOrientation()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        //添加进堆栈
        MyActivitys.addActivity(this);

        // 在 activity的onCreate()中, 非 -1 (需重启) 时设置为正常状态
        if (MyApp.getInstance().getAppStatus() != MyApp.STATUS_FORCE_KILLED) MyApp.getInstance().setAppStatus(MyApp.STATUS_NORMAL);

        //进行判断: -1 需重启应用, 2 为正常状态
        switch (MyApp.getInstance().getAppStatus()) {
            // A force-killed app restarts from the splash screen and skips onCreateNormal, so no
            // layout is set and no event registration happens.
            case MyApp.STATUS_FORCE_KILLED:{
                restartApp();
            }
            break;
            case MyApp.STATUS_NORMAL: {
                onCreateNormal(savedInstanceState);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Content is set only when getLayoutRootId returns a value above 0, so 0 leaves the window
     * empty; event registration follows the layout.
     */
    protected void onCreateNormal(@Nullable Bundle savedInstanceState) {
        int layoutRootId = getLayoutRootId();
        if (layoutRootId > 0) {
            setContentView(layoutRootId);
        }
        if(isRegisterEventBus()) MyEvent.register(this);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected boolean isOrientation() {
        return true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // The caller's layout and a fresh loading overlay are both placed in simple_base_content,
        // and that wrapper becomes the real content view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.simple_base, null);
        FrameLayout simple_base_content = inflate.findViewById(R.id.simple_base_content);

        View contentView = LayoutInflater.from(this).inflate(layoutResId, null);
        FrameLayout.LayoutParams lyoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        simple_base_content.addView(contentView, lyoutParams);

        //放置正常页面加载loadingview
        FrameLayout.LayoutParams normalParamsView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View loadingView = buildLoadingView();
        // The overlay is added after the page, so the FrameLayout draws it on top.
        simple_base_content.addView(loadingView,normalParamsView);

        super.setContentView(inflate);
    }

    /**
     * Each call creates a new overlay and replaces mBaseLoadingView, so the show and hide methods
     * always act on the most recent one; it starts hidden.
     */
    protected BaseLoadingView buildLoadingView() {
        mBaseLoadingView = new BaseLoadingView(this);
        InterceptClick(true);
        hideLoadingView();
        return mBaseLoadingView;
    }

    public  void InterceptClick (boolean canClick){
        if (mBaseLoadingView != null) {
            mBaseLoadingView.InterceptClick(canClick);
        }
    }

    /**
     * Requires setContentView to have run first, because mBaseLoadingView is only assigned in
     * buildLoadingView.
     */
    public void showLoadingView() {
        if (mBaseLoadingView.getVisibility() != View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mBaseLoadingView.getVisibility() == View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    public BaseLoadingView getLoadingView() {
        if (mBaseLoadingView != null) {
            return mBaseLoadingView;
        }
        return null;
    }
    /**
     * canClick is applied only when the overlay is not already visible; if it is already shown,
     * this call changes nothing.
     */
    public void showLoadingView(boolean canClick) {
        if (mBaseLoadingView.getVisibility() != View.VISIBLE) {
            InterceptClick(canClick);
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //umeng统计
        MobclickAgent.onResume(this);
        // The Umeng call runs whatever the status is; only the subclass hook depends on
        // STATUS_NORMAL.
        if (MyApp.getInstance().getAppStatus() == MyApp.STATUS_NORMAL) {
            onResumeNormal();
        }
    }


    protected void onResumeNormal() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng统计
        MobclickAgent.onPause(this);
        if (MyApp.getInstance().getAppStatus() == MyApp.STATUS_NORMAL) {
            onPauseNormal();
        }
    }

    protected void onPauseNormal() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already have started finishing the activity.
        hideSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除堆栈
        MyActivitys.removeActivity(this);
        // Unregistration follows the same status check, matching registration, which only happens
        // inside onCreateNormal.
        if (MyApp.getInstance().getAppStatus() == MyApp.STATUS_NORMAL) {
            onDestroyNormal();
            if (isRegisterEventBus()) MyEvent.unregister(this);
        }
    }

    protected void onDestroyNormal() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent event) {

    }

    @Override
    public <E extends View> E findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

    @LayoutRes
    protected abstract int getLayoutRootId();

    protected void restartApp() {
        //启动启动页
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }


    /*** 隐藏软键盘* * @param activity*/
    public void hideSoftKeyboard(Activity activity) {
        // If nothing holds focus, nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
