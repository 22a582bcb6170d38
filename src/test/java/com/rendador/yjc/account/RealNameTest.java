/*
 * Checks that the mine tab's status button does what the company's real-name status in the store
 * asks: statuses 0 and 6 open a web page whose url is compared, and status 1 shows the seal
 * viewer. tapStatus sets the status, logs in, opens the tab and taps the button, and pageOf reads
 * the url of the page that opens.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.web.CommonBackWebActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The mine tab's header shows the company's real-name status; a tap on it does what the status asks. */
public class RealNameTest extends AccountTest {
    @Test
    public void unverifiedCompanyOpensTheAuthenticationPage() {
        assertEquals("https://esign.example/corpAuth?merchant=1", pageOf(tapStatus(0, "未认证")));
    }

    @Test
    public void sealedCompanySeesItsSeal() {
        tapStatus(1, "查看签章");
        waitFor("seal", () -> shown(R.id.fd_viewpager));
        // A single seal page makes the viewer's counter read '1 / 1'.
        assertEquals("1 / 1", ((TextView) find(R.id.fd_page_number)).getText().toString());
    }

    @Test
    public void companyToAuthoriseOpensTheFreeSignPage() {
        assertEquals("https://esign.example/freeSign?merchant=1", pageOf(tapStatus(6, "去授权")));
    }

    /**
     * The status is written before the login, so the header already loads with it.
     */
    private static MainActivity tapStatus(int status, String label) {
        server.store().lawStatus(server.store().user("13800000001"), status);
        logIn("13800000001", "abc12345");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(R.id.view_bottombar_mine);
        waitFor("status", () -> shown(R.id.view_shim_okt) && label.equals(((TextView) find(R.id.view_shim_okt)).getText().toString()));
        // Activities started earlier are cleared, so pageOf sees only what the tap starts.
        shadowOf(main).clearNextStartedActivities();
        tap(R.id.view_shim_ok);
        return main;
    }

    private static String pageOf(MainActivity main) {
        waitFor("page", () -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            // The wait keeps going while nothing is queued or the queued activity's class ends
            // with DiaLogActivtiy, and it ends once another screen is queued.
            return i != null && !i.getComponent().getClassName().endsWith("DiaLogActivtiy");
        });
        Intent page = shadowOf(main).getNextStartedActivity();
        // The page has to be the common web screen, and its url extra is what the tests compare.
        assertEquals(CommonBackWebActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }
}
