/*
 * Follows a logged-in start that has already agreed to the privacy pop-up, from the splash to the
 * home tabs, and checks that the server's opening advert is shown, loads its picture, starts the
 * coupon list screen when tapped, and is then hidden.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.lornelio.xbase.tools.SPUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start caches the server's opening advert; the home tabs show it and a tap opens its target. */
public class AdvertTest extends AccountTest {
    @Test
    public void openingAdvertShowsAndTapsThrough() {
        logIn("13800000001", "abc12345");
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits until the advert is cached before the splash delay ends, so MainActivity can find
        // it when it opens.
        waitFor("advert cached", UserTool::isOpenBean);
        pass(2100);
        MainActivity main = (MainActivity) next(splash);
        assertTrue("advert shown", shown(R.id.view_open_bg));
        waitFor("advert picture", () -> ((android.widget.ImageView) find(R.id.view_open_img)).getDrawable() != null);
        // Clears the intents started so far, so the next one read is the advert's own target.
        shadowOf(main).clearNextStartedActivities();
        tap(R.id.view_open_bg);
        Intent target = shadowOf(main).getNextStartedActivity();
        assertEquals("com.rendador.yjc.module.coupon.CouponListActicity", target.getComponent().getClassName());
        // Gives the advert's hiding time to run before checking that it is gone.
        pass(500);
        assertFalse("advert hidden", shown(R.id.view_open_bg));
    }
}
