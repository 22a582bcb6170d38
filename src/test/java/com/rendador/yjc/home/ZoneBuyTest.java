/*
 * Drives the group-buy, combination-pack and full-gift areas against the stub server, reaching
 * each through GoodsListTest.route as its home shortcut does. Each test taps the area's buttons,
 * then polls with waitFor until a toast, the screen or the server store for alice() shows the
 * outcome. One test rewrites the store's private seed through reflection so a session starts ten
 * minutes ahead, and restores it in a finally block. Another drives a count-down view on its own,
 * moving both simulated time and the wall clock.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.collage.CollageActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.zone_all.view.ZonePtTimeView;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubserver.Store;

/** Group buy, combination packs, full-gift combinations: each opened by its home shortcut. */
public class ZoneBuyTest extends HomeBase {
    /**
     * The user the tests act as; its orders, packs and cart are read from the stub server's store
     * to check what the app sent.
     */
    static Store.User alice() {
        return server.store().user("13800000001");
    }

    @Test
    public void joiningAGroupBuyOrdersAtTheGroupPrice() {
        Activity a = GoodsListTest.route("拼团专区");
        waitText(a, "医用外科口罩");
        // The count starts at the minimum of 20, so removing one is refused with the minimum toast
        // and the count stays 20; the add below then makes it 21.
        tap(R.id.re_zpt_remove);
        assertEquals("至少需要购买20", toastText());
        tap(R.id.re_zpt_add);
        assertEquals("21", ((TextView) find(R.id.re_zpt_edt)).getText().toString());
        tap(R.id.re_zpt_ok);
        // The pay prompt is shown once the order call has answered, so the store already holds the
        // order checked next.
        waitFor("pay prompt", () -> shown(R.id.pop_xx_ok));
        // 21 x 3.60 = 75.60, plus 10.00 freight below 300.
        assertEquals(new BigDecimal("85.60"), server.store().orders(alice()).get(0).total());
        // Confirming the pay prompt goes on to the order manager screen.
        tap(R.id.pop_xx_ok);
        assertEquals(OrderMangerActivity.class.getName(), HomeTest.started(a));
        // Joining again as the same user is refused by the server, whose reason comes back as the
        // toast.
        tap(R.id.re_zpt_ok);
        waitFor("refused", () -> "您已参加过该拼团".equals(toastText()));
    }

    /** Group buy by sessions: the header of a session still to start counts down to its start. */
    @Test
    @SuppressWarnings("unchecked")
    public void aSessionStillToStartCountsDownToItsStart() throws ReflectiveOperationException {
        // The store keeps its seed JSON in a private field, so reflection opens it; the test
        // relies on an edit here reaching the store's next answer.
        Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        // Index 1 of zones.jhs is the afternoon session; its original start is kept in from for
        // the finally block.
        JsonObject afternoon = ((JsonObject) seed.get(server.store())).getAsJsonObject("zones").getAsJsonArray("jhs").get(1).getAsJsonObject();
        String from = afternoon.get("start").getAsString();
        // the afternoon session starts ten minutes from now (at 23:59 at the latest, to stay today)
        afternoon.addProperty("start", LocalTime.now().plusMinutes(10).isBefore(LocalTime.now()) ? "23:59"
                : LocalTime.now().plusMinutes(10).format(DateTimeFormatter.ofPattern("HH:mm")));
        try {
            // The sessions are asked for directly, so the expected start_time_stamp comes from the
            // same data the screen reads.
            List<Map<String, Object>> sessions = (List<Map<String, Object>>) call(CommonApi.buildMeiRi()).getContent();
            long start = ((Number) sessions.get(1).get("start_time_stamp")).longValue();
            Activity a = launch(CollageActivity.class, new Intent());
            // Waits for one tab per session before clicking the second tab.
            waitFor("tabs", () -> ((RecyclerView) find(R.id.coll_title_re)).getChildCount() == sessions.size());
            ((RecyclerView) find(R.id.coll_title_re)).getChildAt(1).performClick();
            // Lets the count-down tick at least once before its text is read.
            pass(1000);
            waitText(a, "距本场开始");
            // The count-down is the first child of the label's parent; each run of non-digits
            // becomes one space, so a text like 00:09:58 splits into 00, 09 and 58.
            String[] hms = texts(((ViewGroup) text(a.getWindow().getDecorView(), "距本场开始").getParent()).getChildAt(0)).replaceAll("[^0-9]+", " ").trim().split(" ");
            // For 00, 09 and 58 this gives 0 * 3600 + 9 * 60 + 58 = 598 seconds.
            long shown = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
            // Up to 5 seconds of drift is allowed between the shown count and the seconds left
            // until the start stamp, for the ticks and wall-clock time since the request.
            assertTrue(shown + " s shown", Math.abs(start - System.currentTimeMillis() / 1000 - shown) <= 5);
        } finally {
            // Restores the seed so later tests see the original afternoon start.
            afternoon.addProperty("start", from);
        }
    }

    /** A group-buy count-down of five hours still counts after its fourth hour. */
    @Test
    public void aCountdownOfFiveHoursStillRunsAfterFour() throws InterruptedException {
        // The view is built without a screen and started with 5 * 3600 = 18000 seconds.
        ZonePtTimeView time = new ZonePtTimeView(RuntimeEnvironment.getApplication());
        time.setStartTime(5 * 3600);
        // Moves simulated time by 14 405 000 ms, four hours and five seconds, past the fourth
        // hour.
        pass(4 * 3600 * 1000 + 5000);
        String shown = texts(time);
        Thread.sleep(1100); // the view reads the wall clock, which pass() does not move
        pass(1000);
        // The text must change after one more second on both clocks, which shows the count is
        // still running.
        assertNotEquals(shown, texts(time));
    }

    @Test
    public void aCombinationPackGoesIntoTheCartWithinItsLimit() {
        Activity a = GoodsListTest.route("组合购");
        waitText(a, "感冒组合装");
        tap(R.id.re_zcom_ok);
        ((EditText) find(R.id.in_num)).setText("");
        // An emptied quantity field is refused with a toast.
        tap(R.id.c_ok);
        assertEquals("请输入购买数量", toastText());
        ((EditText) find(R.id.in_num)).setText("12");
        tap(R.id.c_ok);
        // The store holds 10 for pack 1 although 12 was typed, so the amount sent is held to the
        // pack's limit.
        waitFor("in the cart", () -> Integer.valueOf(10).equals(alice().packs().get(1)));
        waitFor("added", () -> "添加成功".equals(toastText()));
    }

    @Test
    public void eachGoodsOfAPackReadsItsCountInThePack() {
        Activity a = GoodsListTest.route("组合购");
        waitText(a, "组合内数量1");
        // 感冒组合装: 1 感冒灵颗粒 + 2 布洛芬缓释胶囊; the second goods lies to the right.
        ((RecyclerView) find(R.id.re_zcom_re)).scrollToPosition(1);
        // The second goods is only laid out after the scroll, so this text shows its count of 2 in
        // the pack.
        waitText(a, "组合内数量2");
    }

    @Test
    public void aFullGiftCombinationListsItsGoodsToBuy() {
        Activity a = GoodsListTest.route("满赠专区");
        waitText(a, "活动商品满100元，赠医用外科口罩2件");
        // Opens the combination's goods screen, taken next as del.
        tap(R.id.re_fl_go);
        Activity del = next(a);
        waitText(del, "布洛芬缓释胶囊");
        tap(R.id.regmn_add_view);
        tap(R.id.tv_btn);
        // Exactly one cart line, for goods 101, must come of the one add.
        waitFor("in the cart", () -> alice().cart().size() == 1 && alice().cart().get(0).goodsId() == 101);
    }
}
