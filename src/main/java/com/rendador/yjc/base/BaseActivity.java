/*
 * Base class for screens that fixes orientation, status-bar style and font scale and keeps the
 * MyActivitys registry current. It builds the subclass UI only when MyApp reports STATUS_NORMAL;
 * otherwise it opens SplashActivity and finishes. Each resume reports to analytics, refreshes the
 * message count and runs a version check that may open DiaLogActivtiy. Subclasses put their layout
 * work in onCreateUI, not in onCreate.
 */
package com.rendador.yjc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.manage.VersionManager;
import com.rendador.yjc.tools.ScreenUtils;
import com.rendador.yjc.ui.activits.DiaLogActivtiy;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import com.rendador.yjc.views.MsgBadge;

public abstract class BaseActivity extends AppCompatActivity {
    public MsgBadge msgBadge;

    /**
     * Called from onCreate only when the app status is STATUS_NORMAL; set the content view here,
     * because the status-bar spacer is looked up right after this returns.
     */
    protected abstract void onCreateUI(@Nullable Bundle savedInstanceState);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        super.onCreate(savedInstanceState);
        MyActivitys.addActivity(this);
        // Makes the status bar transparent with dark icons and turns off fitsSystemWindows, so
        // content draws under the status bar; the v_status_bar view is the spacer that offsets it.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarColor("#00ffffff")
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();


        switch (MyApp.getInstance().getAppStatus()) {
            case MyApp.STATUS_FORCE_KILLED:
                restartApp();
                break;

            case MyApp.STATUS_NORMAL:
                onCreateUI(savedInstanceState);
                // A layout that includes a view with id v_status_bar gets it resized to the status
                // bar height; a layout without one is left alone.
                View statusBar = findViewById(R.id.v_status_bar);
                if (statusBar != null) {
                    ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
                    layoutParams.height = ScreenUtils.getStatusBarHeight(this);
                    statusBar.setLayoutParams(layoutParams);
                }
                break;
        }

    }


    /**
     * Subclasses may override this; the default opens SplashActivity and finishes this activity,
     * whose onCreateUI was never called.
     */
    protected void restartApp() {

        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both calls run on every resume of every screen; a failed version check is ignored, and
        // the dialog opens only when needShow reports true.
        MsgManger.getInstance().updateMsgCount(false);

        VersionManager.getInstance().checkVersion(1, new VersionManager.CallBack() {
            @Override
            public void onBack(VersionManager.AppVersion appVersion) {
                if (VersionManager.getInstance().needShow()) {
                    DiaLogActivtiy.start(BaseActivity.this);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }


    @Override
    public void finish() {
        // Runs before super.finish, while the focused view still exists to supply a window token.
        hideSoftKeyboard(this);
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
        // Swaps in an empty layout after destruction, before the activity is removed from
        // MyActivitys.
        setContentView(R.layout.activity_empty);
        MyActivitys.removeActivity(this);
    }



    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Any font scale other than 1 goes through getResources, which resets it before the
        // framework handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Pins fontScale to 1 on each call, so sp text sizes ignore the system font setting; a
        // scale of 1.3 is written back as 1, and 16sp text stays 16sp.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
