/*
 * Checks the pops shown on the home tab. The message test waits for the personal message pop, taps
 * it and checks that the notice screen opens and that the server marks message 1 read. The red
 * packet tests either take a packet through CommonApi or mark one as ending soon on the stub
 * server. They then open the home tab and tap the pop's ok; in the second, an expiry pop follows,
 * and its button starts MeansActivity.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.module.msg.detail.NoticeDetailActivity;
import org.junit.Test;

/** The personal message pop opens its notice; a red packet taken on its page pops on the home page. */
public class HomePopsTest extends HomeBase {
    @Test
    public void personalMessagePopOpensTheNotice() {
        MainActivity main = HomeTest.home(0).get();
        waitFor("message pop", () -> shown(R.id.tv_msg_title));
        assertEquals("春节发货安排", ((TextView) find(R.id.tv_msg_title)).getText().toString());
        tap(R.id.iv_del);
        assertEquals(NoticeDetailActivity.class, next(main).getClass());
        // Reading the notice is recorded on the server, so the wait polls the user's read set for
        // message 1.
        waitFor("read", () -> server.store().user("13800000001").readMessages().contains(1));
    }

    @Test
    public void aTakenRedPacketPopsOnTheHomePage() {
        logIn("13800000001", "abc12345");
        // Flag set by the success callback; a failure leaves it false and the wait times out.
        boolean[] robbed = new boolean[1];
        // The red packet page takes it (the float's web page).
        CommonApi.buildRobHongBao().submit(new RequestBack<Object>() {
            public void onStart() {}
            public void onSuccess(Object o) { robbed[0] = true; }
            public void onFailed(ERR e) {}
        });
        waitFor("robbed", () -> robbed[0]);
        HomeTest.home(0);
        // waitLong gives the home tab up to three waits to show the pop.
        waitLong("red packet pop", () -> shown(R.id.ph_ok));
        tap(R.id.ph_ok);
        pass(1000);
        // After a second the red packet pop is gone.
        assertFalse(shown(R.id.ph_ok));
    }

    @Test
    public void aRedPacketEndingSoonIsToldAfterItsPop() {
        logIn("13800000001", "abc12345");
        // Gives the user a packet of 3.00 that the server reports as ending soon, before the home
        // tab loads.
        server.store().hongbaoEndingSoon(server.store().user("13800000001"), "3.00");
        MainActivity main = HomeTest.home(0).get();
        waitLong("red packet pop", () -> shown(R.id.ph_ok));
        tap(R.id.ph_ok);
        // pass(100) inside the condition lets the expiry pop come up after the first one closes.
        waitFor("expiry pop", () -> {
            pass(100);
            return shown(R.id.pop_shix_go);
        });
        tap(R.id.pop_shix_go); // to my red packets
        android.content.Intent means = shadowOf(main).getNextStartedActivity();
        assertEquals(MeansActivity.class.getName(), means.getComponent().getClassName());
        assertEquals(5, means.getIntExtra("icount", 0));
    }
}
