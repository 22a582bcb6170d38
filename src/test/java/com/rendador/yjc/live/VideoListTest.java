package com.rendador.yjc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.main.live_hv.hv_play.back_play.BackPlayClass;
import com.rendador.yjc.main.live_hv.hv_play.back_play.HBackPlayActivity;
import com.rendador.yjc.main.live_hv.hv_play.back_play.VBackPlayActivity;
import com.rendador.yjc.main.live_hv.hv_play.scene_play.HorizontalPlayActivity;
import com.rendador.yjc.main.live_hv.hv_play.scene_play.VerticalPlayActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubserver.Store;

/** The '/videoList' shortcut lists the running room and the replays. The room opens landscape with its goods
 *  (bought up to the per-user limit), chat and recommended tabs, turns portrait, and its goods button comes back to
 *  the goods tab; a replay opens landscape with its goods and turns portrait and back. */
public class VideoListTest extends LiveTest {
    private static Activity videoList() {
        logIn("13800000001", "abc12345");
        openShortcut("/videoList");
        return started();
    }

    /** Opens the screen the given one started once its request has answered. */
    private static Activity opened(Activity from) {
        waitFor("a screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    @Test
    public void liveRoom() {
        Activity list = videoList();
        RecyclerView lives = find(R.id.view_vdl_top_re);
        waitFor("the running room", () -> lives.getChildCount() == 1);
        assertTrue(hasText(lives, "冬季感冒用药专场"));
        lives.getChildAt(0).performClick();
        HorizontalPlayActivity room = (HorizontalPlayActivity) opened(list);
        View screen = room.getWindow().getDecorView();
        assertEquals("冬季感冒用药专场", ((TextView) find(R.id.zbh_live_title)).getText().toString());

        // Goods tab: buying the per-user limit of 5 turns the goods to '已抢购' once the stock is read again.
        waitFor("the room's goods", () -> hasText(screen, "库存: 30(限购5)") && hasText(screen, "立即抢购"));
        tap(R.id.re_play_ok);
        ((EditText) find(R.id.pop_play_num)).setText("5");
        tap(R.id.pop_play_ok);
        waitFor("bought", () -> "抢购成功".equals(lastToast()));
        waitFor("the limit reached", () -> hasText(screen, "已抢购"));
        Store.CartLine line = server.current().store().user("13800000001").cart().stream()
                .filter(l -> l.goodsId() == 101).findFirst().orElseThrow();
        assertEquals(5, line.number());

        // Chat tab: an own message comes back into the list (the small screen shows only its newest row, which can be
        // the room's welcome that the chat delivers later).
        ViewPager pager = find(R.id.pager);
        pager.setCurrentItem(1);
        ((EditText) room.findViewById(R.id.zbh_edt)).setText("有赠品吗");
        room.findViewById(R.id.zbh_edt_ok).performClick();
        RecyclerView chat = room.findViewById(R.id.play_re_msg);
        waitFor("own message in the chat", () -> ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData().stream()
                .anyMatch(m -> "有赠品吗".equals(((XMsgBean) m).msg)));

        // Recommended tab: goods of the shop not shown in the room.
        pager.setCurrentItem(2);
        waitFor("recommended goods", () -> {
            pass(20);
            return hasText(screen, "蒙脱石散");
        });

        // Portrait and back through its goods button, which returns to the goods tab.
        tap(R.id.zbh_live_qh);
        Activity portrait = next(room);
        assertTrue(portrait instanceof VerticalPlayActivity);
        assertEquals("冬季感冒用药专场", ((TextView) find(R.id.zbv_live_name)).getText().toString());
        assertEquals("3", ((TextView) find(R.id.zbv_live_gnum)).getText().toString());
        tap(R.id.zbv_live_glyout);
        assertTrue(portrait.isFinishing());
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent,
                shadowOf(portrait).getResultCode(), shadowOf(portrait).getResultIntent());
        assertEquals(0, pager.getCurrentItem());
    }

    /** The room screen opened with no room chosen closes, without reading the missing room. */
    @Test
    public void roomScreenWithoutARoomCloses() {
        LiveClass.getInstance().setData(null); // no room chosen (an earlier case of this class may have opened one)
        ActivityController<HorizontalPlayActivity> room = Robolectric.buildActivity(HorizontalPlayActivity.class).setup();
        assertTrue(room.get().isFinishing());
        room.destroy();
    }

    @Test
    public void replay() {
        Activity list = videoList();
        ((ViewPager) find(R.id.pager)).setCurrentItem(1);
        RecyclerView replays = find(R.id.view_vdl_but_re);
        waitFor("the replays", () -> replays.getChildCount() == 2);
        assertTrue(hasText(replays, "家庭器械选购（回放）"));
        replays.getChildAt(0).performClick();
        HBackPlayActivity replay = (HBackPlayActivity) opened(list);
        assertEquals("仁心药师", ((TextView) find(R.id.back_live_name)).getText().toString());
        waitFor("the replay's goods", () -> hasText(replay.getWindow().getDecorView(), "蒙脱石散"));

        // The player's screen button turns it portrait; back puts the player into the landscape screen again.
        BackPlayClass.getInstance().getVideo().getScreen().performClick();
        VBackPlayActivity portrait = (VBackPlayActivity) next(replay);
        assertEquals("2026-12-10 19:00:00", ((TextView) find(R.id.backv_live_time)).getText().toString());
        assertSame(portrait.findViewById(R.id.backv_live_lyout), BackPlayClass.getInstance().getVideo().getParent());
        tap(R.id.backv_live_back);
        shadowOf(replay).receiveResult(shadowOf(replay).getNextStartedActivityForResult().intent,
                shadowOf(portrait).getResultCode(), shadowOf(portrait).getResultIntent());
        assertSame(replay.findViewById(R.id.back_live_lyout), BackPlayClass.getInstance().getVideo().getParent());
    }
}
