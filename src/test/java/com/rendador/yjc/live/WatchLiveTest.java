package com.rendador.yjc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.main.live_three.TLivePayActivity;
import com.rendador.yjc.main.live_three.bean.GiftInfo;
import com.rendador.yjc.main.live_three.view.LiveGiftView;
import com.rendador.yjc.manage.UserTool;
import java.math.BigDecimal;
import org.junit.Test;

/** The '/liveList' shortcut opens the running room after the nickname pop; chat reaches the other viewer and
 *  comes back to the sender's list, the other viewer's message shows; the room's red packet pays into red packets. */
public class WatchLiveTest extends LiveTest {
    private static boolean shows(String text) {
        for (XMsgBean m : LiveClass.getInstance().getMsgList()) if (text.equals(m.msg)) return true;
        return false;
    }

    private static BigDecimal hongbao() {
        return call("GET", "/api/hongbao/money", UserTool.getToken(), null).get("content").getAsBigDecimal();
    }

    @Test
    public void chatAndRedPacket() {
        String bob = tokenOf("13900000003", "bob12345", "13800000001", "abc12345");
        JsonObject room = call("GET", "/api/addons/live/live/info?room_id=1", bob, null).getAsJsonObject("content");
        JsonObject login = new JsonObject();
        login.addProperty("appId", room.get("im_appid").getAsInt());
        login.addProperty("userId", room.get("uid").getAsString());
        login.addProperty("userSig", room.get("im_sig").getAsString());
        String session = call("POST", "/im/login", null, login).getAsJsonObject("content").get("session").getAsString();
        JsonObject join = new JsonObject();
        join.addProperty("session", session);
        join.addProperty("groupId", room.get("im_group").getAsString());
        long since = call("POST", "/im/join", null, join).getAsJsonObject("content").get("seq").getAsLong();

        openShortcut("/liveList");
        waitFor("nickname pop", () -> shown(R.id.niname_edt));
        tap(R.id.pop_ok);
        assertEquals("请输入昵称", ((TextView) find(R.id.niname_msg)).getText().toString());
        ((EditText) find(R.id.niname_edt)).setText("小安");
        tapAgain(R.id.pop_ok);
        TLivePayActivity live = (TLivePayActivity) started();

        // The room's red packet pops up on joining; opening it pays a share.
        waitFor("red packet", () -> shown(R.id.pop_zb_redst_ok));
        BigDecimal before = hongbao();
        tap(R.id.pop_zb_redst_ok);
        waitFor("red packet opened", () -> ((TextView) find(R.id.pop_zb_redok_price)).length() > 0);
        BigDecimal paid = new BigDecimal(((TextView) find(R.id.pop_zb_redok_price)).getText().toString());
        assertTrue(paid.signum() > 0);
        assertEquals(before.add(paid), hongbao());

        // Chat: an empty message sends nothing; a message reaches bob and comes back to the list.
        tap(R.id.tlive_edt_txt);
        tap(R.id.tlive_edt_ok);
        ((EditText) find(R.id.tlive_edt)).setText("有优惠吗");
        tapAgain(R.id.tlive_edt_ok);
        waitFor("own message in the list", () -> shows("有优惠吗"));
        JsonArray got = call("GET", "/im/poll?session=" + session + "&groupId=" + room.get("im_group").getAsString()
                + "&since=" + since, null, null).getAsJsonObject("content").getAsJsonArray("messages");
        boolean reached = false;
        for (JsonElement e : got) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("data");
            reached |= d.has("message") && d.get("message").getAsString().equals("有优惠吗")
                    && d.getAsJsonObject("extInfo").get("nickName").getAsString().equals("小安");
        }
        assertTrue("bob got the message", reached);

        JsonObject send = new JsonObject();
        send.addProperty("session", session);
        send.addProperty("groupId", room.get("im_group").getAsString());
        send.addProperty("businessID", "TUIBarrage");
        JsonObject data = new JsonObject();
        data.addProperty("message", "已下单");
        JsonObject ext = new JsonObject();
        ext.addProperty("nickName", "小博");
        ext.addProperty("userID", room.get("uid").getAsString());
        data.add("extInfo", ext);
        send.add("data", data);
        call("POST", "/im/send", null, send);
        waitFor("bob's message in the list", () -> shows("已下单"));
    }

    private static GiftInfo gift(int id, String msg) {
        GiftInfo g = new GiftInfo();
        g.id = id;
        g.msg = msg;
        return g;
    }

    /** The room's gift view on a shown screen, its timer started as the room starts it on resume. */
    private static LiveGiftView giftView() {
        Activity screen = launch(Activity.class, new Intent());
        LiveGiftView gifts = new LiveGiftView(screen);
        screen.setContentView(gifts);
        gifts.resume();
        return gifts;
    }

    /** A gift row shown 3 s goes; removals that waited on a busy main thread take that row, not a newer one on top. */
    @Test
    public void oldGiftGoesNotTheNewOne() throws InterruptedException {
        LiveGiftView gifts = giftView();
        gifts.showGift(gift(1, "鲜花"));
        Thread.sleep(3400); // the main thread is busy past the gift's 3 s while the view's timer ticks on
        gifts.showGift(gift(2, "掌声"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gifts.getChildCount());
        assertEquals("2掌声", gifts.getChildAt(0).getTag());
    }

    /** A gone gift row is kept for the next gift, also after the gift view left the window and came back. */
    @Test
    public void goneGiftRowIsReused() {
        LiveGiftView gifts = giftView();
        gifts.showGift(gift(1, "鲜花"));
        View row = gifts.getChildAt(0);
        waitFor("the gift gone after 3 s", () -> gifts.getChildCount() == 0);
        ViewGroup parent = (ViewGroup) gifts.getParent();
        parent.removeView(gifts);
        parent.addView(gifts);
        gifts.showGift(gift(2, "掌声"));
        assertSame(row, gifts.getChildAt(0));
    }
}
