/*
 * Plugs into the xbase request pipeline as a DataProcessor. Before a request is sent, it adds the
 * channel parameter, the login token and share-type headers, and a timestamp plus a signature over
 * the parameters. When a response arrives, it watches for session-ending codes and sends the user
 * back to the login screen.
 */
package com.rendador.yjc.manage;

import android.app.Activity;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.DataProcessor;
import com.lornelio.xbase.qk.model.CommonModel;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.tools.ShareClass;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.VerifyUtils;

import java.util.HashMap;

public class IDataProcessor implements DataProcessor {

    @Override
    public void sendProcess(CommonModel commonModel) {
        if (commonModel.getParameter_obj() != null) {
            // The default channel is added only when the caller did not set one, and before
            // signing, so the signature covers it.
            if (!commonModel.getParameter_obj().containsKey("channel"))
                commonModel.put("channel", "2");
        }
        if (MyApp.getInstance().isLogin()) {
            commonModel.putHeader("token", MyApp.getInstance().getToken());
        }
        if (ShareClass.isPostShare())
            commonModel.putHeader("Share-Type", ShareClass.getShareType());
        if (commonModel.getParameter_obj() != null) {
            String timestamp = String.valueOf(TimeTools.getCurTimem());
            HashMap<String, Object> map = commonModel.getParameter_obj();
            // The timestamp goes into the parameter map before buildSignedQuery, so the same value
            // is both signed and sent as the X-Timestamp header.
            map.put("X-Timestamp", timestamp);
            String cli = VerifyUtils.buildSignedQuery(map);
            LogUtils.e(cli);
            commonModel.putHeader("X-Timestamp", timestamp);
            commonModel.putHeader("Certificate", cli);
        }
        try {
            // the token itself is masked so it never reaches the log
            LogUtils.e("token: ***  |  shareType: " + ShareClass.getShareType());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onReceive(String s, Object o) {
        if (o instanceof ResponseData) {
            if ("200003".equals(((ResponseData) o).getCode()) ||
                    "200004".equals(((ResponseData) o).getCode()) ||
                    "200005".equals(((ResponseData) o).getCode()) ||
                    "900024".equals(((ResponseData) o).getCode()) ||
                    "900005".equals(((ResponseData) o).getCode())) {
                Activity activity = MyApp.getInstance().getCurrentActivity();
                if (activity != null) {
                    // Skipped when the login screen is already current, so repeated session-ending
                    // codes there do not restart it; otherwise UserTool.extUser clears the stored
                    // user, MyActivitys.finishAll runs, and then LoginActivity starts from the
                    // current activity.
                    if (MyApp.getInstance().getCurrentActivity().getClass() != LoginActivity.class) {
                        UserTool.extUser();
                        MyActivitys.finishAll();
                        LoginActivity.start(activity);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onErr(ERR err) {

    }
}
