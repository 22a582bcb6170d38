/*
 * Gives the account tests two helpers: one builds the intent the WeChat app would deliver to
 * WXEntryActivity after an authorisation, and the other types into an edit field found in the
 * top-most window that has it.
 */
package com.rendador.yjc.account;

import android.content.Intent;
import com.tencent.mm.opensdk.constants.Build;
import android.os.Bundle;
import android.widget.EditText;
import com.rendador.yjc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.robolectric.RuntimeEnvironment;
import com.rendador.yjc.AppTest;

/** Base of the account tests. */
public abstract class AccountTest extends AppTest {
    /** What the WeChat app sends back to wxapi.WXEntryActivity after an authorisation: the SDK's bundle of the answer. */
    protected static Intent fromWeChat(String code, String state) {
        // The answer is written into the bundle with the SDK's own toBundle. The checksum extra is
        // computed from the same content, SDK version and package values passed as extras, so a
        // change to any of them must go into that call too.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /**
     * Sets the text directly, without key events.
     */
    protected static void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }
}
