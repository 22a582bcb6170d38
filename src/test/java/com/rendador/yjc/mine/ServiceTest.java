/*
 * Checks the mine tab's service entries against the stub server. Web entries are judged by the
 * last URL their WebView loaded. The customer-service pop is judged by the dial intent, toast and
 * clipboard it leaves, and the partner entry by its failure toast. Menu entries are found by name
 * through position, so the taps follow the adapter data rather than fixed indexes.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.yjc_min.view.MinButView;
import com.rendador.yjc.main.yjc_min.view.MinCenterView;
import org.junit.Test;

/** Sign-in and help centre / learning platform open their web pages; the customer-service pop
 *  dials and copies; the partner mini-program cannot open without WeChat. */
public class ServiceTest extends MineBase {
    /**
     * Reads the URL from Robolectric's WebView shadow, so the screen must hold a WebView with the
     * common_web id; any other view type makes the cast throw.
     */
    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.common_web)).getLastLoadedUrl();
    }

    /**
     * Returns the first index whose menuName equals name; for items named A, B, C and name B it
     * returns 1. With no match it fails the test with an AssertionError instead of returning -1.
     */
    private static int position(java.util.List<com.rendador.yjc.main.about.other.MenuItem> items, String name) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).menuName.equals(name)) return i;
        throw new AssertionError("no menu " + name);
    }

    @Test
    public void webPagesOpen() {
        MainActivity main = openMine("13800000001", "abc12345");
        tap(R.id.min_top_qiandao);
        assertTrue(loaded(next(main)).startsWith("https://appweb.example/#/mySign"));
        assertTrue(loaded(openMenu(main, "帮助中心")).startsWith("https://appweb.example/#/help"));
        MinCenterView center = main.findViewById(R.id.min_center_view);
        tapItem(center.findViewById(R.id.min_cen_re), position(center.getMyAdapter().getData(), "学习平台"));
        // Unlike the other two web entries, this one is checked for a started intent first, so
        // next is not called before the page's screen has been requested.
        waitFor("learning platform", () -> nextIntent(main) != null);
        assertTrue(loaded(next(main)).contains("#/help?user=1"));
    }

    @Test
    public void customerServiceDialsAndCopies() {
        MainActivity main = openMine("13800000001", "abc12345");
        MinCenterView center = main.findViewById(R.id.min_center_view);
        tapItem(center.findViewById(R.id.min_cen_re), position(center.getMyAdapter().getData(), "专属客服"));
        assertEquals("客服小安", ((TextView) find(R.id.lian_name)).getText().toString());
        tap(R.id.linex_okphone);
        // The phone button starts ACTION_DIAL, which opens the dialler with the number filled in
        // rather than placing the call.
        Intent dial = nextIntent(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getDataString());
        tap(R.id.linex_okwx);
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("shop_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void partnerMiniProgramNeedsWeChat() {
        MainActivity main = openMine("13800000001", "abc12345");
        MinButView but = main.findViewById(R.id.min_but_view);
        tapItem(but.findViewById(R.id.min_but_re), position(but.getButAdapter().getData(), "控销平台"));
        // The app the mini-program needs is not installed on the Robolectric device, so the only
        // visible effect of the tap is this failure toast.
        assertEquals("唤起小程序失败", lastToast());
    }
}
