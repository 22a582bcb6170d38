/*
 * Opens a goods detail screen and checks what it shows; detail(int) is the shared entry that the
 * other goods tests use to reach a loaded detail page.
 */
package com.rendador.yjc.goods;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A goods card opens the detail screen through GoodsDelActivity.start; it shows the server's name,
 *  price, VIP price, coupons, parameters, instructions and recommended goods. */
public class DetailTest extends AppTest {
    /**
     * Starts the detail from a bare set-up activity and takes the started screen with next. It
     * returns only once the name field has text, so callers can tap its buttons at once.
     */
    static Activity detail(int goodsId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDelActivity.start(from, goodsId);
        Activity del = next(from);
        waitFor("detail", () -> !texts(find(R.id.gdel_top_name)).trim().isEmpty());
        pass(100);
        return del;
    }

    @Test
    public void detailShowsPricesCouponsAndRecommendations() {
        logIn("13800000002", "abc12345");
        // User 13800000002 is the one whose detail shows the VIP price and the monthly amount
        // asserted below.
        Activity del = detail(101);
        waitFor("recommendations", () -> texts(find(R.id.gdel_exten_view)).contains("布洛芬缓释胶囊"));
        String all = texts(del.getWindow().getDecorView());
        assertTrue(all.contains("感冒灵颗粒"));
        assertTrue("VIP price for a VIP user", all.contains("¥11.00"));
        assertTrue(all.contains("满100减10"));
        assertTrue(all.contains("国药准字Z00000001"));
        assertTrue("what is left to buy this month", all.contains("您本月还需采购199.0元"));
    }
}
