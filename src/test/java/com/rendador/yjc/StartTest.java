/*
 * Drives the splash screen through its privacy pop-up with AppTest's helpers. Each case launches
 * SplashActivity, advances the looper past the delay, then checks which pop-up is shown, what is
 * stored under start_pop, and which screen was started or whether the splash is finishing. Some
 * cases first arrange a force-killed app status, a login and a stored agreement.
 */
package com.rendador.yjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.lornelio.xbase.tools.SPUtils;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.module.platform.HistoryListActivity;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the privacy pop after the splash delay; agreeing stores the choice and goes on to login
 *  (or to the home tabs with a stored token); refusing closes the app. */
public class StartTest extends AppTest {
    private SplashActivity launcher() {
        return launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void agreeingGoesToLoginWhenLoggedOut() {
        SplashActivity splash = launcher();
        assertFalse(shown(R.id.pop_sp_ok));
        // 2100 ms of looper time carries the splash past the point where the pop-up is checked as
        // shown.
        pass(2100);
        assertTrue("privacy pop after the delay", shown(R.id.pop_sp_ok));
        tap(R.id.pop_sp_ok);
        // Gives the steps that follow the tap time to run before the stored choice and the next
        // screen are checked.
        pass(600);
        assertEquals("ok", SPUtils.get(RuntimeEnvironment.getApplication(), "start_pop", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreedBeforeAndLoggedInGoesToTheTabs() {
        // The force-killed status shows that starting through the splash itself lets the home
        // screen run instead of finishing.
        MyApp.getInstance().setAppStatus(MyApp.STATUS_FORCE_KILLED);
        logIn("13800000001", "abc12345");
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        SplashActivity splash = launcher();
        pass(2100);
        assertFalse(shown(R.id.pop_sp_ok));
        Activity tabs = next(splash);
        assertEquals(MainActivity.class, tabs.getClass());
        assertFalse("the splash marked the new process as running", tabs.isFinishing());
    }

    /** A screen that the system restores in a new process, before any splash, starts the app over from the splash. */
    @Test
    public void aScreenRestoredInANewProcessStartsFromTheSplash() {
        MyApp.getInstance().setAppStatus(MyApp.STATUS_FORCE_KILLED);
        // create() with no intent stands for a screen the system rebuilds; under the force-killed
        // status it starts the splash and finishes itself.
        Activity restored = Robolectric.buildActivity(HistoryListActivity.class).create().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restored.isFinishing());
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = launcher();
        pass(2100);
        tap(R.id.pop_sp_no);
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.contains(splash, "start_pop"));
    }

    @Test
    public void backWithinTheDelayShowsNoPop() {
        SplashActivity splash = launcher();
        pass(500);
        // Back is pressed 500 ms into the delay; the later 2100 ms then show that the pending
        // pop-up never appears and no screen is started.
        splash.getOnBackPressedDispatcher().onBackPressed();
        pass(2100);
        assertFalse("no privacy pop on the closed splash", shown(R.id.pop_sp_ok));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
