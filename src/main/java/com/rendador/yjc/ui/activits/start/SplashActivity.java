/*
 * Runs the launch screen: after a two-second pause it either shows the first-run consent popup or
 * goes straight on to the main or login screen. The consent result arrives through onCallback.
 * Decline (111) closes this screen, and accept (222) stores the start_pop flag and continues. Once
 * that flag is in shared preferences, later launches skip the popup.
 */
package com.rendador.yjc.ui.activits.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.xbase.tools.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

public class SplashActivity extends AppCompatActivity implements OnAppListener.OnViewChangeListener {
    /**
     * Tags the launch with type 5 and carries a url, which intentStart forwards to the main screen
     * for logged-in users.
     */
    public static void start(Context context,String url){
        Intent intent=new Intent(context,SplashActivity.class);
        intent.putExtra("type",5);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    public static void start(Context context){
        Intent intent=new Intent(context,SplashActivity.class);
        context.startActivity(intent);
    }
    /**
     * Guards onResume so the delayed start is scheduled only on the first resume of this instance,
     * not on every return to the foreground.
     */
    private boolean isFrist=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApp.getInstance().setAppStatus(MyApp.STATUS_NORMAL);
        HttpUtl.getInstance().upOpenImg(null);
        //刷新APP消息
        MsgManger.getInstance().resetApp();

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarColor("#00ffffff").statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (this) {
            if (!isFrist)return;
            isFrist=false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips navigation if the activity was closed during the two-second wait.
                    if (isFinishing())return;
                    startAPP();
                }
            },2000);
        }
    }

    private void startAPP(){
        if (!SPUtils.contains(this,"start_pop")){
            new SplashPop(this).show();
        }else {
            intentStart();
        }
    }

    @Override
    public void onCallback(int type, Object... args) {
        switch (type){
            case 111:
                finish();
                break;
            case 222:
                // The flag is stored before navigating, so the consent popup does not appear again
                // on later launches.
                SPUtils.put(this,"start_pop","ok");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())return;
                        intentStart();
                    }
                },500);

                break;
        }
    }
    private void intentStart(){
        Intent intent = getIntent();
        if (MyApp.getInstance().isLogin()){
            if (intent==null){
                MainActivity.start(SplashActivity.this,0);
            }else {
                // When the activity was started without the url extra, getStringExtra returns
                // null, and that null is what MainActivity receives.
                MainActivity.start(SplashActivity.this,intent.getStringExtra("url"),0);
            }
        }else {
            // Users who are not logged in go to login, and any url extra is dropped.
            LoginActivity.start(SplashActivity.this);
        }
        // Finishing takes the splash off the back stack after either destination has started.
        finish();
    }
}
