/*
 * Drives a goods request end to end: it logs in, opens out-of-stock goods 104 through
 * DetailTest.detail, taps 求购 and checks that the form starts filled with the goods name. It then
 * checks that an empty name is refused with a toast, sends the filled form and reads the proposals
 * recorded on the stub server. Last, it opens the request list from a bare activity and looks
 * there for the sent request.
 */
package com.rendador.yjc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.demand.DemandFinishActivity;
import com.rendador.yjc.module.demand.DemandListActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import stubserver.ShopServer;

/** An out-of-stock goods offers '求购'; the request form comes filled from the goods, an empty name is
 *  refused, a sent request opens the finish screen and shows in my requests. */
public class DemandTest extends AppTest {
    @Test
    public void requestFromAnOutOfStockGoodsAndSeeIt() {
        logIn("13800000001", "abc12345");
        // Taken before sending and polled afterwards; the wait at the send expects this same list
        // to grow to one entry.
        List<Map<String, Object>> sent = ShopServer.current().store().user("13800000001").proposals();
        Activity del = DetailTest.detail(104);
        tap(R.id.gdel_qiug);
        Activity add = next(del);
        assertEquals(DemandAddActivity.class, add.getClass());
        EditText name = find(R.id.et_name);
        assertEquals("健胃消食片", name.getText().toString());
        name.setText("");
        tap(R.id.tv_btn_submit);
        assertEquals("请输入药品名称", toastText());
        name.setText("健胃消食片");
        // Lets more than 300 ms of wall time pass, so the second submit tap is not taken as a
        // double tap of the first.
        long t = System.currentTimeMillis();
        waitFor("the double-tap guard", () -> System.currentTimeMillis() - t > 300);
        ((EditText) find(R.id.et_num)).setText("30");
        tap(R.id.tv_btn_submit);
        waitFor("sent", () -> sent.size() == 1);
        assertEquals("30", String.valueOf(sent.get(0).get("quantity")));
        // The finish screen is read from the add screen's started intents: peek waits without
        // consuming, then get consumes it for the class check.
        waitFor("finish", () -> org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(DemandFinishActivity.class.getName(), org.robolectric.Shadows.shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // The list is started from a fresh bare activity, so next picks up only this start.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DemandListActivity.start(from);
        Activity list = next(from);
        // pass(20) inside the condition lets time advance between checks, so the list request can
        // answer and its rows be drawn.
        waitFor("my requests", () -> {
            pass(20);
            return texts(list.getWindow().getDecorView()).contains("数量：30");
        });
        assertTrue(texts(list.getWindow().getDecorView()).contains("健胃消食片"));
    }
}
