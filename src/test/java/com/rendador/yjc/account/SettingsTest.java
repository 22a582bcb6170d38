/*
 * Exercises the settings screen against ShopServer: it shows the account's name and phone and
 * saves the edited contact number and email when the screen stops. It also passes the
 * recommendation switch on the news screen to the server and ends the session on logout or on a
 * rejected token. settings() builds the screen through a Robolectric controller, so a test can
 * pause and stop it itself.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.module.news.NewsActivity;
import com.rendador.yjc.ui.activits.SettingActivity;
import com.rendador.yjc.tools.MySwitchView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Settings: contact details, recommendation switch, log out, back to login on a rejected token. */
public class SettingsTest extends AccountTest {
    private static final String PHONE = "13800000001";

    /**
     * Sets up the screen, then waits until the name field has text, which marks the account data
     * as loaded.
     */
    private static ActivityController<SettingActivity> settings() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup();
        waitFor("account", () -> ((TextView) find(R.id.tv_name)).getText().length() > 0);
        return c;
    }

    /**
     * Gives the class name of the next activity the screen started, or null when none is queued;
     * each call takes one queued intent off the queue.
     */
    private static String loginStartedFrom(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void contactDetailsShowAndAreSavedOnLeaving() {
        logIn(PHONE, "abc12345");
        ActivityController<SettingActivity> c = settings();
        assertEquals("alice", ((TextView) find(R.id.tv_name)).getText().toString());
        assertEquals(PHONE, ((TextView) find(R.id.tv_phone)).getText().toString());
        type(R.id.et_contact, "020-12345678");
        type(R.id.et_email, "a@b.cn");
        // Pausing and stopping is what triggers the save, so the test then waits for the stored
        // contact number to change.
        c.pause().stop();
        waitFor("saved", () -> "020-12345678".equals(server.store().user(PHONE).contactNumber()));
        // A second settings screen, loaded again from the server, has to show the saved email.
        settings();
        assertEquals("a@b.cn", ((EditText) find(R.id.et_email)).getText().toString());
    }

    @Test
    public void recommendationSwitchTurnsOff() {
        logIn(PHONE, "abc12345");
        SettingActivity s = settings().get();
        tap(R.id.set_xx_lyout);
        NewsActivity news = (NewsActivity) next(s);
        MySwitchView sw = news.findViewById(R.id.dxts_switch);
        sw.performClick();
        // The local flag turns off first, and the store then holds 0 for recommend.
        waitFor("switched off", () -> !UserTool.isTui());
        assertEquals(0, server.store().user(PHONE).recommend());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        logIn(PHONE, "abc12345");
        SettingActivity s = settings().get();
        tap(R.id.tv_btn_logout);
        waitFor("logged out", () -> "注销成功".equals(lastToast()));
        assertEquals("", UserTool.getToken());
        assertEquals(LoginActivity.class.getName(), loginStartedFrom(s));
    }

    @Test
    public void rejectedTokenSendsBackToLogin() {
        logIn(PHONE, "abc12345");
        // Expiring the user's tokens in the store makes the new screen's requests be rejected.
        server.store().expireTokens(server.store().user(PHONE));
        // The screen is built directly rather than through settings(), because its wait for the
        // name may never end once loading is rejected.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        waitFor("sent to login", () -> LoginActivity.class.getName().equals(loginStartedFrom(s)));
        assertEquals("", UserTool.getToken());
        assertTrue(s.isFinishing());
        // Each request the screen sent was rejected: the login screen is opened once, not on top of itself.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, launchMode(LoginActivity.class));
    }
}
