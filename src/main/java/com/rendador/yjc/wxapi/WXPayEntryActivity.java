/*
 * Turns WeChat payment callbacks into PayResult events on EventBus. onCreateUI and onNewIntent
 * pass the intent to the SDK, whose onResp posts success (1) or failure (0) and then closes the
 * activity, while requests are ignored.
 */
package com.rendador.yjc.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.event.PayResult;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("resp", "onPayFinish, errCode = " + resp.errCode);
        //微信支付小程序 19
        if (resp.getType() == 19){ //微信支付
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            JSONObject extJson = JSON.parseObject(extMsg);
            String payType = extJson == null ? null : extJson.getString("status");
            if ("20".equals(payType)){
                EventBus.getDefault().post(new PayResult(1, "成功"));
            } else {
                EventBus.getDefault().post(new PayResult(0, "失败"));
            }
        } else if (resp.getType() == 5){
            if (resp.errCode == 0){
                EventBus.getDefault().post(new PayResult(1, "成功"));
            } else {
                EventBus.getDefault().post(new PayResult(0, "失败"));
            }
        }
        // Every response closes the activity, including types that post no event.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current before the new callback is dispatched; unlike onResp,
        // this method does not finish the activity itself.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
