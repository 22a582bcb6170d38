/*
 * Registers a new account from the login screen and resets a forgotten password, each checked with
 * the SMS code read back from ShopServer. The district picker is worked through its province, city
 * and area lists. One test recreates the screen in the middle of a pick and checks that the picker
 * is not brought back. Results are checked in the server's store and on the screen that follows.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.module.register.Register1Activity;
import com.rendador.yjc.ui.activits.ForgetPsdActivity;
import org.junit.Test;
import stubserver.ShopServer;

/** Register from the login screen (SMS check, district picker); reset a forgotten password by SMS. */
public class RegisterTest extends AccountTest {
    /**
     * Waits until the given list has rows, then clicks the first one; across the three lists these
     * come out as 广东省, 广州市 and 天河区.
     */
    private static void pick(int list) {
        waitFor("districts", () -> ((ListView) find(list)).getAdapter().getCount() > 0);
        ((ListView) find(list)).performItemClick(null, 0, 0);
    }

    @Test
    public void registerANewAccount() {
        UserTool.extUser();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(R.id.tv_btn_register);
        Register1Activity r = (Register1Activity) next(login);
        String phone = "13700000009";
        type(R.id.et_phone, phone);
        tap(R.id.tv_btn_code);
        waitFor("code", () -> "验证码发送成功,请注意查收".equals(lastToast()));
        type(R.id.et_code, ShopServer.lastSms(phone));
        type(R.id.et_username, "carol");
        type(R.id.et_psd, "car12345");
        type(R.id.et_psd_r, "car12345");
        type(R.id.et_name, "康宁药店");
        type(R.id.et_legal, "王康");
        type(R.id.et_address, "中山路3号");
        tap(R.id.tv_address);
        pick(R.id.lv_province);
        pick(R.id.lv_ctiy);
        pick(R.id.lv_area);
        // The form shows the picked names separated by spaces, while the store keeps them joined
        // without spaces.
        assertEquals("广东省 广州市 天河区", ((TextView) r.findViewById(R.id.tv_address)).getText().toString());
        tap(R.id.tv_btn_submit);
        waitFor("registered", r::isFinishing);
        assertEquals("car12345", server.store().user(phone).password());
        assertEquals("广东省广州市天河区", server.store().user(phone).district());
        assertEquals(LoginActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    /** The district picker the system brings back with a recreated screen closes; opened again it fills the form. */
    @Test
    public void districtPickerClosesWhenTheScreenIsRecreated() {
        UserTool.extUser();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(R.id.tv_btn_register);
        Activity r = next(login);
        tap(R.id.tv_address);
        pick(R.id.lv_province);
        // The screen is recreated after only the province was picked; 100 ms later the province
        // list must no longer be shown.
        r.recreate();
        pass(100);
        assertFalse(shown(R.id.lv_province));
        // Opened again, the picker still has to go through all three levels and fill the address
        // field.
        tap(R.id.tv_address);
        pick(R.id.lv_province);
        pick(R.id.lv_ctiy);
        pick(R.id.lv_area);
        assertEquals("广东省 广州市 天河区", ((TextView) find(R.id.tv_address)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        UserTool.extUser();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(R.id.tv_btn_forgetpsd);
        ForgetPsdActivity f = (ForgetPsdActivity) next(login);
        String phone = "13800000002";
        type(R.id.et_phone, phone);
        tap(R.id.tv_btn_code);
        waitFor("code", () -> "验证码发送成功,请注意查收".equals(lastToast()));
        // Types a code that cannot match: '000000', or '111111' when the real code is '000000'.
        type(R.id.et_code, "000000".equals(ShopServer.lastSms(phone)) ? "111111" : "000000");
        type(R.id.et_psd, "reset123");
        type(R.id.et_psd_r, "reset123");
        tap(R.id.tv_btn_submit);
        // The wrong code gives an error toast and keeps the form filled, so only the code field is
        // retyped before the next submit.
        waitFor("wrong code", () -> "验证码错误".equals(lastToast()));
        type(R.id.et_code, ShopServer.lastSms(phone));
        tap(R.id.tv_btn_submit);
        waitFor("reset", f::isFinishing);
        assertEquals("reset123", server.store().user(phone).password());
        // Once the reset screen finishes, the login screen under it is visible again.
        assertTrue(login.findViewById(R.id.tv_btn_login).isShown());
    }
}
