/*
 * Covers WeChat sign-in and binding through WXEntryActivity, fed an intent from fromWeChat with a
 * code and a state of wechat_login or wechat_bind. One code logs straight in, while another leads
 * to a bind screen where an existing shop account is entered. After binding, the store's openid
 * holds 'wx_' plus the code. The last test binds and then unbinds from the bind screen reached in
 * settings.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.ui.activits.LoginBindActivity;
import com.rendador.yjc.ui.activits.WXBindActivity;
import com.rendador.yjc.wxapi.WXEntryActivity;
import org.junit.Test;

/** WeChat login, binding a shop account the first time; unbind and bind WeChat in settings. */
public class WeChatTest extends AccountTest {
    /**
     * Gives the class name of the next activity the screen started, or null; the queued intent is
     * taken off the queue.
     */
    private static String started(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void knownWeChatUserLogsIn() {
        UserTool.extUser();
        WXEntryActivity wx = launch(WXEntryActivity.class, fromWeChat("bobcode", "wechat_login"));
        // A non-empty token marks a completed login.
        waitFor("login", () -> UserTool.getToken().length() > 0);
        assertEquals(MainActivity.class.getName(), started(wx));
    }

    @Test
    public void newWeChatUserBindsAnAccountFirst() {
        UserTool.extUser();
        WXEntryActivity wx = launch(WXEntryActivity.class, fromWeChat("newcode", "wechat_login"));
        // The entry screen finishes after starting the bind screen, which is then taken from its
        // started activities.
        waitFor("bind screen", wx::isFinishing);
        LoginBindActivity bind = (LoginBindActivity) next(wx);
        type(R.id.et_account, "alice");
        type(R.id.et_psd, "abc12345");
        tap(R.id.tv_btn_login);
        waitFor("bound", () -> UserTool.getToken().length() > 0);
        // Alice's openid in the store is 'wx_' followed by the WeChat code.
        assertEquals("wx_newcode", server.store().user("13800000001").openid());
        assertEquals(MainActivity.class.getName(), started(bind));
    }

    @Test
    public void unbindThenBindAgainInSettings() {
        String phone = "13800000002";
        logIn(phone, "abc12345");
        WXBindActivity s = launch(WXBindActivity.class, new Intent());
        waitFor("account", () -> s.findViewById(R.id.ll_status_unbind).getVisibility() == View.VISIBLE);
        tap(R.id.tv_btn_bind);
        // The reply comes as a new WXEntryActivity launch with the bind state; the settings bind
        // screen that is already open must then show the bound status.
        launch(WXEntryActivity.class, fromWeChat("c2", "wechat_bind"));
        waitFor("bound", () -> s.findViewById(R.id.ll_status_bind).getVisibility() == View.VISIBLE);
        assertEquals("wx_c2", server.store().user(phone).openid());
        tap(R.id.tv_btn_unbind);
        // button1 is the confirmation dialog's positive button.
        tap(android.R.id.button1);
        waitFor("unbound", () -> "解绑成功".equals(lastToast()));
        // Unbinding leaves the openid null in the store.
        assertNull(server.store().user(phone).openid());
        assertTrue(s.findViewById(R.id.ll_status_unbind).getVisibility() == View.VISIBLE);
    }
}
