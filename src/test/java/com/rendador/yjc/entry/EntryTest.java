package com.rendador.yjc.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.lornelio.xbase.tools.SPUtils;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.module.msg.MsgDelActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import com.rendador.yjc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push or external link goes splash → home tabs → the router, which opens its screen; WeChat's
 *  'open the app' message does the same, or sends a logged-out user to login. */
public class EntryTest extends AppTest {
    /** The screen the home tabs open for the link they are started with (null when the link names none); the tabs
     *  route it as they are created. */
    private static Intent routed(Intent toTabs) {
        assertEquals(MainActivity.class.getName(), toTabs.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, toTabs).create().get();
        pass(500);
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) return next;
        }
        return null;
    }

    /** The app's screen on top when the link arrives. */
    private static Activity running;

    private static Intent fromLink(String url) {
        SplashActivity.start(running, url);
        SplashActivity splash = (SplashActivity) next(running);
        pass(2100);
        return routed(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pushLinksLandOnTheirScreen() {
        logIn("13800000001", "abc12345");
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        running = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(running).getNextStartedActivity();
        Intent notice = fromLink("https://appweb.example/noticeDel?id=2");
        assertEquals(MsgDelActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(2, notice.getIntExtra("id", 0));
        assertEquals("com.rendador.yjc.module.coupon.CouponListActicity", fromLink("https://appweb.example/couponsCenter").getComponent().getClassName());
        // A link naming no screen leaves the user on the home tabs.
        assertNull(fromLink("https://appweb.example/nothingHere"));
        // A link's further parameters leave the order tab it names.
        Intent orders = fromLink("https://appweb.example/nativeApp/order?type=2&from=push");
        assertEquals(OrderMangerActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("icount", 0));
    }

    /** The home tabs register the push click handler; a tapped notification carries its link as the push service
     *  hands it over, and the app opens from the splash on the link's screen. */
    @Test
    public void tappedNotificationOpensItsLink() throws Exception {
        logIn("13800000001", "abc12345");
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":"
                + "{\"title\":\"公告\",\"text\":\"新公告\",\"after_open\":\"go_url\",\"url\":\"https://appweb.example/noticeDel?id=2\"}}"));
        msg.clickOrDismiss = true; // tapped, not swiped away
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler().handleMessage(RuntimeEnvironment.getApplication(), msg);
        Intent toSplash;
        while ((toSplash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !toSplash.getComponent().getClassName().equals(SplashActivity.class.getName())) {
        }
        assertTrue((toSplash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SplashActivity splash = launch(SplashActivity.class, toSplash);
        pass(2100);
        Intent notice = routed(shadowOf(splash).getNextStartedActivity());
        assertEquals(MsgDelActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(2, notice.getIntExtra("id", 0));
    }

    /** WeChat's request as its SDK delivers it to the entry activity. */
    private static WXEntryActivity fromWeChat(String path) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = path;
        Bundle b = new Bundle();
        req.toBundle(b);
        String content = "weixin://sendreq?appid=YOUR_WX_APP_ID";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 4);
        return launch(WXEntryActivity.class, intent);
    }

    @Test
    public void weChatOpensTheAppOnItsPath() {
        WXEntryActivity wx = fromWeChat("https://appweb.example/noticeDel?id=1&shareType=3");
        assertEquals(LoginActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wx.isFinishing());

        logIn("13800000001", "abc12345");
        wx = fromWeChat("https://appweb.example/noticeDel?id=1&shareType=3");
        Intent main = shadowOf(wx).getNextStartedActivity();
        assertEquals("https://appweb.example/noticeDel?id=1", main.getStringExtra("url"));
        assertEquals("3", SPUtils.get(wx, "shareType", ""));
        Intent notice = routed(main);
        assertEquals(1, notice.getIntExtra("id", 0));
    }
}
