/*
 * Application subclass that holds the login state for the whole process and runs the startup
 * setup. onCreate stores the instance in a static field and then runs init. init sets up the
 * payment, live, toast, cookie, task, cart, database, update and analytics helpers in order, and
 * restores the saved token and user id from SPUtils. Screens read the session through getInstance,
 * and BaseActivity reads appStatus to decide whether to build its UI or restart from
 * SplashActivity. A static block installs default SmartRefreshLayout header and footer creators
 * when the class loads, before onCreate runs.
 */
package com.rendador.yjc.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.db.DbManger;
import com.lornelio.xbase.qk.TaskManger;
import com.lornelio.xbase.qk.cookie.CookieStoreManger;
import com.lornelio.xbase.tools.SPUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.fuiou.pay.sdk.FUPaySDK;
import com.gardevan.live.LiveXClass;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xupdate.XUpdate;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.dbtab.HuntKey;
import com.rendador.yjc.dao.dbtab.Word;
import com.rendador.yjc.main.yjc_cart.CartListTool;
import com.rendador.yjc.manage.IDataProcessor;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.service.OKHttpUpdateHttpService;
import com.rendador.yjc.tools.xx_tool.um.UmClass;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class MyApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null for any code that runs earlier in the process.
     */
    private static MyApp instance;

    /**
     * Holds the most recently resumed activity; it is only replaced when another activity resumes.
     */
    private Activity currentActivity;


    /**
     * 未启动
     */
    public static final int STATUS_FORCE_KILLED = -1;


    /**
     * 已启动
     */
    public static final int STATUS_NORMAL = 2;


    /**
     * Each new process starts with STATUS_FORCE_KILLED, so until setAppStatus(STATUS_NORMAL) is
     * called, every BaseActivity that is created sends the user to SplashActivity instead of
     * building its UI. A process that is recreated after being killed starts from this value
     * again.
     */
    private int appStatus = STATUS_FORCE_KILLED;


    public static MyApp getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init so that helpers started there can already reach the instance
        // through getInstance.
        instance = this;
        init();
    }


    private void init() {

        FUPaySDK.initWXApi("WECHAT_APP_ID_PLACEHOLDER");
        LiveXClass.getInstance().createLive(this);

        initActivity();
        CmToast.init(this);
        CookieStoreManger.init(this);
        TaskManger.init(null, new IDataProcessor(), null);

        // Restores the saved session; the default "" means a first launch starts logged out,
        // because isLogin treats an empty token as absent.
        token = (String) SPUtils.get(this, "appToken", "");
        userId = (String) SPUtils.get(this, "userId", "");


        Toasty.Config.getInstance()
                .setTextSize(13)
                .allowQueue(false) // optional (prevent showing multiple toasts at once)
                .apply(); // required
        CartListTool.getInstance().apply();

        // The database file lives in a "db" folder under the app-specific external files
        // directory; Word and HuntKey are the table classes passed to DbManger.
        DbManger.init(3, "usern", getExternalFilesDir("db").getPath() + File.separator + "tt.db", Word.class, HuntKey.class);
        // Requests the database once during startup, so any opening work happens here and not on a
        // later access.
        DbManger.getInstance().getSQLiteDatabase();


        // Updates are checked over any network, not only Wi-Fi, using GET requests with auto mode
        // off; OKHttpUpdateHttpService makes the HTTP calls.
        XUpdate.get().isWifiOnly(false)
                .isGet(true)
                .isAutoMode(false)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);


        UmClass.um_preInit(this);
    }


    private void initActivity() {

        // Only onActivityResumed does any work; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Records the foreground activity for getCurrentActivity and logs it under the
                // "mylog" tag.
                currentActivity = activity;
                Log.d("mylog", activity.toString());

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    public int getAppStatus() {
        return appStatus;
    }

    /**
     * BaseActivity.onCreate compares this value with STATUS_FORCE_KILLED and STATUS_NORMAL; for
     * any other value it neither builds the UI nor restarts.
     */
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }


    private String token;

    public String getToken() {
        return token;
    }


    /**
     * Any token change drops the in-memory userId, so getUserId_2 returns null until setUserId
     * runs again. An empty or null token clears both saved keys. A non-empty token saves only the
     * token and leaves the stored userId as it was. MsgManger.resetUser runs in both cases.
     */
    public void setToken(String token) {

        this.token = token;
        userId = null;
        if (TextUtils.isEmpty(token)) {
            SPUtils.put(this, "appToken", "");
            SPUtils.put(this, "userId", "");
        } else {
            SPUtils.put(this, "appToken", token);
        }
        MsgManger.getInstance().resetUser();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Logged in means only that a non-empty token is held; the user id is not checked.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }


    private String userId;

    /**
     * Returns "" after a startup with no saved id, and null after setToken until setUserId is
     * called.
     */
    public String getUserId_2() {
        return userId;
    }

    /**
     * A null or empty id is stored as "", the same value that init uses as its default.
     */
    public void setUserId(String userId) {

        this.userId = userId;

        if (TextUtils.isEmpty(userId)) {
            SPUtils.put(this, "userId", "");
        } else {
            SPUtils.put(this, "userId", userId);
        }
    }


    private boolean showAi;

    public boolean isShowAi() {
        return showAi;
    }

    public void setShowAi(boolean showAi) {
        this.showAi = showAi;

        // Logs the new value through LogUtils at error level.
        LogUtils.e(showAi);
    }


    static {
        //设置默认的头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.C6, R.color.C2);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置默认的脚部
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.C6, R.color.C2);//全局设置主题颜色
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }


}
