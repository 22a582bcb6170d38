/*
 * Runs a campaign on the stub server, opens the home tab and checks that the campaign web page
 * takes the header's place. It then drives the page's WebViewClient directly. This checks the URL
 * and header that carry the login token, and that a nativeApp link starts an app screen while the
 * page stays. It also checks that another site's page loads without the token and that the login
 * link hides the page.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.ui.activits.CartActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** A running campaign's page replaces the home header; its native links open the app's screens. */
public class CampaignTest extends HomeBase {
    @Test
    public void campaignPageReplacesTheHeaderAndHandsNativeLinksToTheApp() {
        server.store().runCampaign("https://www.app.example/#/campaign");
        logIn("13800000001", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        waitLong("campaign page", () -> shown(R.id.home_119_view));
        assertFalse(shown(R.id.home_pt_lyout));
        WebView web = find(R.id.home_web);
        ShadowWebView page = shadowOf(web);
        String token = MyApp.getInstance().getToken();
        // The token goes into the query with each ':' replaced by ',', and unchanged into the
        // token header checked next.
        assertEquals("https://www.app.example/#/campaign?token=" + token.replace(":", ","), page.getLastLoadedUrl());
        assertEquals(token, page.getLastAdditionalHttpHeaders().get("token"));
        // A true result means the client handled the link itself instead of the web view loading
        // it; here the cart screen is started and the campaign view stays shown.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.app.example/nativeApp/cart"));
        assertEquals(CartActivity.class.getName(), HomeTest.started(main));
        assertTrue(shown(R.id.home_119_view));
        // A page of another site gets no token; the login link closes the campaign page.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
        assertEquals("https://other.example/page", page.getLastLoadedUrl());
        page.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.app.example/nativeApp/login");
        assertFalse(shown(R.id.home_119_view));
    }
}
