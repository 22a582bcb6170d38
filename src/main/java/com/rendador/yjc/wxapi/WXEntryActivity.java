/*
 * Receives WeChat SDK callbacks for login, account binding, messages opened from WeChat and
 * mini-program payment results. onCreate, onNewIntent and onActivityResult hand the incoming
 * intent to the SDK, which calls back onReq or onResp. onResp uses the auth state string to choose
 * handleLogin or handleBind. Each of these sends the returned code to the server and then
 * navigates, shows a toast or posts an EventBus event, while type 19 responses become PayResult
 * events. The activity registers with MyActivitys on creation and unregisters on destroy, and most
 * paths end by finishing it.
 */
package com.rendador.yjc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.SPUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.event.MessageEvent;
import com.rendador.yjc.event.PayResult;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.ui.activits.LoginBindActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录和分享
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; the handleIntent calls in onActivityResult and onNewIntent depend on it
     * being set there.
     */
    private IWXAPI api;
    /**
     * Created on the first successful auth response, reused after that, and dismissed in the
     * server callbacks.
     */
    private LoadDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets MyActivitys.finishAll close this screen along with the others;
        // onDestroy undoes it.
        MyActivitys.addActivity(this);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        try {
            // handleIntent returns false when the intent is not a WeChat callback, so the activity
            // closes because neither onReq nor onResp will run. If it throws, the exception is
            // only logged and the activity stays open.
            if (!api.handleIntent(getIntent(), this)) finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback, and the activity closes
        // right after dispatch even when the handler has started a server request.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {  //第三方应用启动时会触发
        // Only messages opened from WeChat are handled; any other request type goes straight to
        // finish.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) { //微信消息中心过来的
            ShowMessageFromWX.Req messageReq = (ShowMessageFromWX.Req) req;
            String msgs = messageReq.message.messageExt;
            // When messageExt carries shareType, its value and the current time are saved to
            // preferences and the parameter is stripped. msgs is reassigned only in the last step,
            // so any failure in this block leaves it unchanged.
            if (msgs.contains("shareType")){
                try {
                    String shareType = SkipTools.urlData(msgs).get("shareType");
                    String s = TimeTools.getCurTimeLong()+"";
                    SPUtils.put(this, "shareType", shareType);
                    SPUtils.put(this, "shareTime", s);
                    msgs = SkipTools.removeParam(msgs, "shareType");
                } catch (Exception e){
                }
            }
            // Logged-in users open the main screen with the message. Otherwise every tracked
            // activity is closed and the login screen opens.
            if (MyApp.getInstance().isLogin()){
                MainActivity.start(this, msgs,0);
            } else {
                //未登录跳转登录页面
                MyActivitys.finishAll();
                LoginActivity.start(this);
            }
        }
        // Runs for every request, whether it was handled or not.
        this.finish();
    }

    /**
     * 微信返回结果
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.d("resp:", JSON.toJSONString(resp));
        // The state string sent with the original auth request decides between login and bind; any
        // other state just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { //微信登录
            SendAuth.Resp resp1 = (SendAuth.Resp) resp;
            if ("wechat_login".equals(resp1.state)) {
                handleLogin(resp1);
            } else if ("wechat_bind".equals(resp1.state)) {
                handleBind(resp1);
            } else {
                finish();
            }
        } else if (resp.getType() == 19){ //微信支付
            // Responses of type 19 are cast to WXLaunchMiniProgram.Resp, and their extMsg is
            // parsed as JSON.
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            JSONObject extObj = JSON.parseObject(extMsg);
            String payType = extObj == null ? null : extObj.getString("status");
            // Only a status of "20" counts as paid. For example, {"status":"20"} posts
            // PayResult(1, ...), while another status, a missing key or a null parse result posts
            // PayResult(0, ...).
            if ("20".equals(payType)){
                EventBus.getDefault().post(new PayResult(1, "成功"));
            } else {
                EventBus.getDefault().post(new PayResult(0, "失败"));
            }
            finish();
        } else finish();
    }

    /**
     * 处理微信登录后回调结果
     */
    private void handleLogin(SendAuth.Resp resp) {
        // Denial and cancel each show their own toast. ERR_OK exchanges the one-time code with the
        // server, and any other code shows a generic failure. Every branch except ERR_OK closes
        // the activity at once.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CmToast.showLong(this, "已拒绝授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CmToast.showLong(this, "已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //成功，并且得到code
                if (loadDialog == null) loadDialog = new LoadDialog(this);
                loadDialog.show();
                //请求服务器
                CommonApi.buildLoginWxApi(resp.code).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, String>> response) {
                        loadDialog.dismiss();
                        // "000000" is the success branch and "200947" leads to binding. Any other
                        // code shows the server's own message and closes.
                        if (response.getCode().equals("000000")){
                            String token = response.getContent().get("token");
                            // An empty or missing token is treated as a failure even though the
                            // request itself succeeded.
                            if (TextUtils.isEmpty(token)) {
                                finish();
                                CmToast.showLong(WXEntryActivity.this, "登录失败，请联系客服人员");
                            }else {
                                //设置用户token
                                UserTool.setToken(token);
                                //返回首页
                                MyActivitys.finishAll();
                                // Runs after finishAll, which also closes this activity because
                                // onCreate registered it, so the main screen opens after all
                                // tracked screens have closed.
                                MainActivity.start(WXEntryActivity.this, 0);
                            }
                        } else if (response.getCode().equals("200947")){
                            //通过openid或unionid获取不到用户，先去绑定
                            if (TextUtils.isEmpty(response.getContent().get("openid"))) {
                                // Binding needs both openid and unionid; if either is empty, the
                                // flow ends with the support toast.
                                finish();
                                CmToast.showLong(WXEntryActivity.this, "登录失败，请联系客服人员");
                            }else if (TextUtils.isEmpty(response.getContent().get("unionid"))){
                                finish();
                                CmToast.showLong(WXEntryActivity.this, "登录失败，请联系客服人员");
                            } else {
                                // The whole content map, including openid and unionid, goes to the
                                // bind screen as one JSON string.
                                String reponse = JSON.toJSONString(response.getContent());
                                if (TextUtils.isEmpty(reponse)) {
                                    finish();
                                    CmToast.showLong(WXEntryActivity.this, "登录失败，请联系客服人员");
                                    return;
                                }
                                LoginBindActivity.start(WXEntryActivity.this, reponse);
                                finish();
                            }
                        } else {
                            CmToast.showLong(WXEntryActivity.this, response.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(ERR errMsg) {
                        // Transport failures arrive here, while server-side rejections come
                        // through onSuccess with a non-success code.
                        loadDialog.dismiss();
                        CmToast.showLong(WXEntryActivity.this, "登录失败,请检查网络是否通畅");
                        finish();
                    }
                });
                break;
            default:
                CmToast.showLong(this, "登录失败,请采用其他方式登录");
                finish();
                break;
        }
    }

    /**
     * Handles errCode the same way as handleLogin, but ERR_OK sends the code to the bind endpoint.
     * A "000000" reply posts MessageEvent(4) for listening screens, and the activity closes on
     * every outcome.
     */
    private void handleBind(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CmToast.showLong(this, "已拒绝授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CmToast.showLong(this, "已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //成功，并且得到code
                if (loadDialog == null) loadDialog = new LoadDialog(this);
                loadDialog.show();
                //请求服务器
                CommonApi.buildWxBindApi(resp.code).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        // Either branch finishes before the dialog is dismissed below.
                        if (response.getCode().equals("000000")){
                            EventBus.getDefault().post(new MessageEvent(4));
                            finish();
                        } else {
                            CmToast.showLong(WXEntryActivity.this, response.getMessage());
                            finish();
                        }
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onFailed(ERR errMsg) {
                        CmToast.showLong(WXEntryActivity.this, "解绑失败,请检查网络是否通畅");
                        finish();
                        loadDialog.dismiss();
                    }
                });
                break;
            default:
                CmToast.showLong(this, "绑定失败,请稍后再试");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the destroyed instance leaves the tracked list.
        MyActivitys.removeActivity(this);
    }
}
