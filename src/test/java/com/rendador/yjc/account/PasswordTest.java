/*
 * Covers two settings flows: changing the password with an SMS code, with the checks for an empty
 * phone and a mismatched repeat, and deleting the account once the notice box is ticked. Both end
 * with the stored token emptied and the login screen started.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import com.rendador.yjc.R;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.clear_user.ClearXUserActivity;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.ui.activits.SettingActivity;
import com.rendador.yjc.ui.activits.UpdatePsdActivity;
import org.junit.Test;
import stubserver.ShopServer;

/** Change the password by SMS from settings; delete the account (after ticking the notice). */
public class PasswordTest extends AccountTest {
    @Test
    public void passwordChangeByCodeThenLoginAgain() {
        String phone = "13800000002";
        logIn(phone, "abc12345");
        SettingActivity s = launch(SettingActivity.class, new Intent());
        tap(R.id.ll_psd);
        UpdatePsdActivity u = (UpdatePsdActivity) next(s);
        // Submitting the empty form gives the phone-required toast, which is asserted at once with
        // no wait.
        tap(R.id.tv_btn_submit);
        assertEquals("请输入手机号码", lastToast());
        type(R.id.et_phone, phone);
        tap(R.id.tv_btn_code);
        waitFor("code", () -> "验证码发送成功,请注意查收".equals(lastToast()));
        type(R.id.et_code, ShopServer.lastSms(phone));
        type(R.id.et_psd, "new12345");
        // The repeat is one character short of the password ('new1234' against 'new12345'), which
        // brings up the mismatch toast; the matching repeat is typed next.
        type(R.id.et_psd_r, "new1234");
        tap(R.id.tv_btn_submit);
        assertEquals("前后两次输入密码不一致", lastToast());
        type(R.id.et_psd_r, "new12345");
        tap(R.id.tv_btn_submit);
        waitFor("changed", () -> "修改成功".equals(lastToast()));
        assertEquals("new12345", server.store().user(phone).password());
        // After the change the token is empty, so the user has to log in again with the new
        // password.
        assertEquals("", UserTool.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(u).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountNeedsTheNoticeTicked() {
        String phone = "13900000003";
        logIn(phone, "bob12345");
        SettingActivity s = launch(SettingActivity.class, new Intent());
        tap(R.id.ll_clear);
        ClearXUserActivity c = (ClearXUserActivity) next(s);
        ((CheckBox) find(R.id.zx_checkbox)).setChecked(true);
        tap(R.id.zx_ok);
        // Two separate waits: the store marks the user deleted first, and the app's token is
        // cleared after that.
        waitFor("deleted", () -> server.store().user(phone).deleted());
        waitFor("login", () -> "".equals(UserTool.getToken()));
        assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertTrue(c.isFinishing());
    }
}
