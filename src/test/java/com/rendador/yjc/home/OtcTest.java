/*
 * Opens the OTC zone and the OTC flash sale from their home shortcuts. The zone test checks goods,
 * gold coins and sections, then uses ScanTest.opened to check the screen that each of the mall
 * header, scan and search buttons starts. The flash-sale test buys once and checks the cart line
 * and the toast. It then reopens the sale to see the remaining stock fall from 20 to 18.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.web.CommonWebActivity;
import org.junit.Test;

/** The OTC zone (from its home shortcut) shows the server's OTC goods, brands and gold-coin mall, whose
 *  header opens the mall page; its scan and search buttons open their screens; the OTC flash sale buys into the cart. */
public class OtcTest extends HomeBase {
    @Test
    public void otcZoneShowsGoldCoinMallAndOpensScanAndSearch() {
        MainActivity main = HomeTest.home(0).get();
        tapText(main, "OTC专区");
        Activity otc = next(main);
        waitText(otc, "医用外科口罩");
        assertTrue(hasText(otc, "800金币") && hasText(otc, "布洛芬缓释胶囊") && shown(R.id.home_brand_view) && shown(R.id.home_ms_view));
        tap(R.id.jinbi_lyout);
        // The mall header starts the common web screen with the gold-coin mall URL as its url
        // extra.
        Intent mall = ScanTest.opened(otc, CommonWebActivity.class);
        assertEquals("https://appweb.mall.example/#/goldCoinMall", mall.getStringExtra("url"));
        // The camera permission is granted before the scan tap, whose expected result is the
        // capture screen.
        shadowOf(otc.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.btn_qr);
        ScanTest.opened(otc, CaptureActivity.class);
        tap(R.id.ll_btn_search);
        ScanTest.opened(otc, HuntNewActivity.class);
    }

    @Test
    public void otcFlashSaleBuysTheLimitAndTheStockFalls() {
        MainActivity main = HomeTest.home(0).get();
        tapText(main, "OTC秒杀");
        Activity sale = next(main);
        waitText(sale, "剩余: 20");
        tap(R.id.otcill_ok);
        waitFor("bought", () -> !server.store().user("13800000001").cart().isEmpty());
        // One buy puts 2 into the cart, and the stock goes from 20 to 18.
        assertEquals(2, server.store().user("13800000001").cart().get(0).number());
        waitFor("toast", () -> "抢购成功".equals(toastText()));
        assertTrue(hasText(sale, "已抢购"));
        tapText(main, "OTC秒杀");
        Activity again = next(main);
        waitText(again, "剩余: 18");
        // 2 taken out of 20 shows as 10% taken, and the button still reads 已抢购 on the reopened
        // screen.
        assertTrue(hasText(again, "已抢10%") && hasText(again, "已抢购"));
    }
}
