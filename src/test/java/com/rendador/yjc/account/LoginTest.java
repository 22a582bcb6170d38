/*
 * Exercises LoginActivity through its views: a password login refused until the agreement box is
 * ticked, then refused for a wrong password and accepted for the right one; the agreement link
 * opening a web page; and a code login with the code the stub server recorded. A successful login
 * finishes the screen and starts the home tabs, and an unknown number gets a refusal toast.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.web.CommonWebActivity;
import org.junit.Test;
import stubserver.ShopServer;

/** Password login after agreeing; SMS-code login; the agreement link. */
public class LoginTest extends AccountTest {
    /**
     * Calls UserTool.extUser before opening the screen, with an empty intent.
     */
    private LoginActivity login() {
        UserTool.extUser();
        return launch(LoginActivity.class, new Intent());
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenOpensTheTabs() {
        LoginActivity a = login();
        type(R.id.et_account, "13800000001");
        type(R.id.et_psd, "abc12345");
        tap(R.id.tv_btn_login);
        // The first tap, with the agreement box unticked, gives only the reminder toast.
        assertEquals("请认真阅读用户协议", lastToast());
        ((CheckBox) find(R.id.checkbox)).setChecked(true);
        type(R.id.et_psd, "wrong");
        tap(R.id.tv_btn_login);
        waitFor("refusal", () -> "账号或密码错误".equals(lastToast()));
        type(R.id.et_psd, "abc12345");
        tap(R.id.tv_btn_login);
        waitFor("login", a::isFinishing);
        // A successful login leaves a non-empty token stored.
        assertTrue(UserTool.getToken().length() > 0);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        LoginActivity a = login();
        android.text.Spanned s = (android.text.Spanned) ((android.widget.TextView) find(R.id.tv_info)).getText();
        // Calls the first clickable span of the agreement text directly, since performClick on the
        // text view would not pick a span.
        s.getSpans(0, s.length(), android.text.style.ClickableSpan.class)[0].onClick(find(R.id.tv_info));
        assertTrue(next(a) instanceof CommonWebActivity);
    }

    @Test
    public void smsCodeLogin() {
        // After the screen opens, the second tab of the tab strip is clicked to switch to code
        // login, and the agreement box is ticked.
        LoginActivity a = login();
        ((android.view.ViewGroup) ((android.view.ViewGroup) find(R.id.simple_common_tab)).getChildAt(0)).getChildAt(1).performClick();
        ((CheckBox) find(R.id.checkbox)).setChecked(true);
        type(R.id.et_account, "13800000002");
        tap(R.id.login_fscode);
        // Waits until the stub server has recorded a code for the number, then types that code as
        // the password.
        waitFor("code sent", () -> ShopServer.lastSms("13800000002") != null);
        type(R.id.et_psd, ShopServer.lastSms("13800000002"));
        tap(R.id.tv_btn_login);
        waitFor("login", a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeForAnUnknownNumberShowsTheRefusal() {
        login();
        ((android.view.ViewGroup) ((android.view.ViewGroup) find(R.id.simple_common_tab)).getChildAt(0)).getChildAt(1).performClick();
        type(R.id.et_account, "13900000099");
        tap(R.id.login_fscode);
        waitFor("refusal", () -> "该手机号未注册".equals(lastToast()));
        // The send button keeps its first label, showing that no countdown started for the refused
        // number.
        assertEquals("获取验证码", ((android.widget.TextView) find(R.id.login_fscode)).getText().toString());
    }
}
