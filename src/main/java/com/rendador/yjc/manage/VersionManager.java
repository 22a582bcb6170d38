/*
 * Checks the server for a newer app version and caches the result in one shared instance.
 * checkVersion decides whether to fetch, and getVersion submits the request. handleVersionInfo
 * then compares the server's minimum and newest codes with the installed versionCode, stores the
 * AppVersion and records checkTime before calling back. needShow separately rate-limits how often
 * a non-forced update prompt is offered.
 */
package com.rendador.yjc.manage;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.LastVersion;
import com.rendador.yjc.dao.CommonApi;

/**
 * 版本检测
 */
public class VersionManager {
    /**
     * Minimum gap between version requests for type 1 checks: 60 seconds.
     */
    private static final long intervalCheck = 60 * 1000;
    private static VersionManager instance = new VersionManager();

    private long checkTime = 0;// 检测时间
    private AppVersion appVersion;
    private long showTime;


    private VersionManager() {

    }

    public static VersionManager getInstance() {
        return instance;
    }

    public void checkVersion(int type, CallBack back) {
        if (type == 1) {
            // With nothing cached, forced stays true, so the first type 1 check always fetches; a
            // cached forced update also fetches every time.
            boolean forced = true;
            if (appVersion != null) {
                forced = appVersion.forced;
            }
            if (System.currentTimeMillis() - checkTime > intervalCheck || forced) {
                getVersion(back);
            } else {
                back.onBack(appVersion);
            }
        } else {
            getVersion(back);
        }
    }

    public long getCheckTime() {
        return checkTime;
    }

    private void getVersion(CallBack callBack) {
        CommonApi.buildVersionApi().submit(new RequestBack<ResponseData<LastVersion>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LastVersion> responseData) {
                if (responseData.getCode().equals("000000")) {
                    handleVersionInfo(responseData.getContent(), callBack);
                } else
                {
                    callBack.onFail(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                callBack.onFail("版本检查失败，请检查网络是否通畅");
            }
        });
    }

    private void handleVersionInfo(LastVersion lastVersion, CallBack back) {

        AppVersion appVersion = new AppVersion();
        // An installed code below the server minimum means a forced update; for example, installed
        // 5, minimum 6 and newest 8 give forced, update true and versionCode 8.
        if (lastVersion.getMinVersion() > getVersionCode(MyApp.getInstance())) {
            appVersion.forced = true;
        } else {
            appVersion.forced = false;
        }
        if (appVersion.forced) {
            appVersion.versionCode = lastVersion.getNewVersion();//最新版本Code
            appVersion.update = true;
            appVersion.downurl = lastVersion.getUrl();
            appVersion.hint = lastVersion.getDescription();
        } else {
            // An optional update applies only when the newest code is higher; for example,
            // installed 8 and newest 8 leave update false with no url or hint.
            if (lastVersion.getNewVersion() > getVersionCode(MyApp.getInstance())) {
                appVersion.versionCode = lastVersion.getNewVersion();//最新版本Code
                appVersion.update = true;
                appVersion.downurl = lastVersion.getUrl();
                appVersion.hint = lastVersion.getDescription();
            } else
                appVersion.update = false;
        }
        this.appVersion = appVersion;
        // checkTime changes only here, so failed checks leave the previous time and the cached
        // result in place.
        checkTime = System.currentTimeMillis();
        back.onBack(this.appVersion);
    }

    public boolean needShow() {
        if (appVersion == null)
            return false;
        if (appVersion.forced) {
            return true;
        }
        // Non-forced prompts are allowed at most once per 10 minutes, and a true answer restarts
        // that window.
        if (System.currentTimeMillis() - showTime > 1000 * 60 * 10) {
            showTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public void reset() {
        // The cached AppVersion is kept and only the timers are cleared, so the next type 1 check
        // fetches and the next needShow returns true for a cached version.
        checkTime = 0;
        showTime = 0;
    }

    public static int getVersionCode(Context ctx) {
        // Returns 0 when the package lookup fails, which makes any positive server code look
        // newer.
        int versionCode = 0;
        try {
            versionCode = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public static String getVersionName(Context ctx) {
        String versionName = "";
        try {
            versionName = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public interface CallBack {
        void onBack(AppVersion appVersion);

        void onFail(String msg);
    }

    public class AppVersion {
        public boolean forced;
        public long versionCode;
        public boolean update;
        public String downurl;
        public String hint;
    }
}
