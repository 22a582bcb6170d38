/*
 * Keeps the signed-in user and the opening-screen banner as JSON strings under the SPUtils keys
 * "User" and "OpenImg". The login state is derived from the stored user's token: getUser and
 * getToken treat a record with no token like no record at all, and isLogin is true only when that
 * token is non-empty. setToken and extUser also keep MyApp's in-memory token in step with the
 * stored one.
 */
package com.rendador.yjc.manage;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.tools.SPUtils;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.UserData;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.xx_tool.JSONTools;

public class UserTool {
    // 保存数据
    public static void extUser() {
        // Logging out overwrites the record with an empty UserData instead of removing the key.
        UserData userData = new UserData();
        String data = JSONTools.toJSON(userData);
        SPUtils.put(MyApp.getInstance(), "User", data);

        MyApp.getInstance().setToken("");
    }

    public static void upUser(UserData userData) {
        // upUser replaces the whole record, so the stored token is copied in first; without this,
        // saving a profile whose token is empty would log the user out.
        userData.token = getToken();//保证token不会丢失
        String data = JSONTools.toJSON(userData);
        SPUtils.put(MyApp.getInstance(), "User", data);
    }

    public static void setToken(String token) {
        UserData userData = getUser();
        userData.token = token;
        String data = JSONTools.toJSON(userData);
        SPUtils.put(MyApp.getInstance(), "User", data);
        MyApp.getInstance().setToken(token);
    }

    // 取出数据
    public static UserData getUser() {
        String data = (String) SPUtils.get(MyApp.getInstance(), "User", "");

        if (TextUtils.isEmpty(data))
            return new UserData();

        UserData userData = JSONTools.fromJson(data, UserData.class);
        if (userData == null)
            return new UserData();
        // A record without a token is treated as no user, so an empty UserData is returned
        // instead.
        if (TextUtils.isEmpty(userData.token))
            return new UserData();
        return userData;
    }

    public static String getToken() {
        String data = (String) SPUtils.get(MyApp.getInstance(), "User", "");

        if (TextUtils.isEmpty(data))
            return "";

        UserData userData = JSONTools.fromJson(data, UserData.class);
        if (userData == null)
            return "";
        if (TextUtils.isEmpty(userData.token))
            return "";
        return userData.token;
    }

    public static void upOpenImg(HomeBanner homeBanner) {
        String data = JSONTools.toJSON(homeBanner);
        SPUtils.put(MyApp.getInstance(), "OpenImg", data);
    }

    public static HomeBanner getOpenImg() {
        String data = (String) SPUtils.get(MyApp.getInstance(), "OpenImg", "");

        if (TextUtils.isEmpty(data))
            return new HomeBanner();

        HomeBanner homeBanner = JSONTools.fromJson((String) SPUtils.get(MyApp.getInstance(), "OpenImg", ""), HomeBanner.class);
        if (homeBanner == null)
            return new HomeBanner();
        // A banner without an image counts as absent; isOpenBean relies on img being non-empty.
        if (homeBanner.img == null)
            return new HomeBanner();
        return homeBanner;
    }

    // 判断是否登录
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isOpenBean() {
        return !TextUtils.isEmpty(getOpenImg().img);
    }

    public static boolean isTui() {
        try {
            // Defaults to 1, so an unset preference returns true; if reading or casting the value
            // throws, the result is also true.
            Integer integer = (Integer) SPUtils.get(MyApp.getInstance(), "dxts", 1);
            if (integer == 1)
                return true;
        } catch (Exception e) {
            LogUtils.e(e);
            return true;
        }
        return false;
    }
}
