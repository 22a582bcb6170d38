/*
 * open(main, route) hands a route link to SkipTools.skipNative and returns the screen it starts.
 * The tests check that each promotion area shows a known server text, and that the ladder dialog
 * refuses a zero quantity and prices the cart line by the tier its quantity reaches. They also
 * check that an over-large quantity is cut back in the field before carting, and that ordering a
 * coupon pack offers pay types.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.tools.SkipTools;
import java.math.BigDecimal;
import org.junit.Test;
import stubserver.Store;

/** The ladder, promotion, discount, promotion-page and coupon-pack areas opened from their route links. */
public class PromoAreasTest extends HomeBase {
    static Activity open(MainActivity main, String route) {
        SkipTools.skipNative(main, route, null);
        return next(main);
    }

    @Test
    public void eachAreaShowsTheServersData() {
        MainActivity main = HomeTest.home(0).get();
        // Each pair is a route and a text that its screen must show once the server has answered.
        String[][] shows = {{"/ladderArea", "≥50"}, {"/discountNormal", "感冒灵颗粒"}, {"/discountActivity", "感冒灵颗粒"},
            {"/promotionArea", "蒙脱石散"}, {"/promotionPage", "感冒灵颗粒"}, {"/buy119ticket", "满1000减119元券1张"}};
        for (String[] s : shows) waitText(open(main, s[0]), s[1]);
    }

    /** The ladder dialog puts goods in the cart as a ladder line; its price is the highest tier the quantity reaches. */
    @Test
    public void ladderGoodsAreCartedAtTheTierTheirQuantityReaches() {
        MainActivity main = HomeTest.home(0).get();
        Activity ladder = open(main, "/ladderArea");
        // Each step sets a quantity and expects that line's price: 20 gives 12.00 and 30 gives
        // 11.50. Both land on one cart line, 20 + 30 = 50, which is checked after the loop.
        for (String[] step : new String[][]{{"20", "12.00"}, {"30", "11.50"}}) {
            waitText(ladder, "≥10");
            tap(R.id.iv_btn_add);
            assertTrue(texts(find(R.id.ll_ladder_price)).contains("x≥50") && texts(find(R.id.tv_name)).contains("感冒灵颗粒"));
            int before = Integer.parseInt(((EditText) find(R.id.et_in)).getText().toString());
            tap(R.id.iv_btn_add);
            assertTrue("添加 raises the count", Integer.parseInt(((EditText) find(R.id.et_in)).getText().toString()) > before);
            ((EditText) find(R.id.et_in)).setText("0");
            // Zero is refused with this toast before the real quantity is entered.
            tap(R.id.tv_btn);
            assertEquals("购买数量不能为0", lastToast());
            ((EditText) find(R.id.et_in)).setText(step[0]);
            tap(R.id.tv_btn);
            waitFor("added", () -> !shown(R.id.ll_ladder_price));
            Store.CartLine l = server.store().user("13800000001").cart().get(0);
            // The line has type 6, the ladder line type, and get(0) is that single line.
            assertEquals(6, l.type());
            // The price the stub store reports for the line at its current number; in the second
            // step the line already holds 50.
            assertEquals(new BigDecimal(step[1]), server.store().linePrice(l));
        }
        assertEquals(50, server.store().user("13800000001").cart().get(0).number());
    }

    /** A quantity above what may be bought is cut back in the ladder dialog's field, and the cart gets the quantity shown. */
    @Test
    public void ladderDialogCartsTheQuantityItsFieldShows() {
        MainActivity main = HomeTest.home(0).get();
        Store.User alice = server.store().user("13800000001");
        // The cart is emptied before and after, so get(0) is this test's line and later tests
        // start with an empty cart.
        alice.cart().clear();
        try {
            Activity ladder = open(main, "/ladderArea");
            waitText(ladder, "≥10");
            tap(R.id.iv_btn_add);
            EditText in = find(R.id.et_in);
            in.setText("150");
            tap(R.id.tv_btn);
            int cut = Integer.parseInt(in.getText().toString());
            // The exact cut-back value is not asserted, only that it lies between 1 and 149 and
            // that the cart gets that same number.
            assertTrue("the field is cut back", cut > 0 && cut < 150);
            waitFor("added", () -> !shown(R.id.ll_ladder_price));
            assertEquals(cut, alice.cart().get(0).number());
        } finally {
            alice.cart().clear();
        }
    }

    @Test
    public void aCouponPackIsOrderedAndOffersThePayTypes() {
        MainActivity main = HomeTest.home(0).get();
        waitText(open(main, "/buy119ticket"), "119元券包");
        tap(R.id.tv_btn_buy);
        // The pay types are shown as children of dpay_lyout, so at least one child must exist.
        waitFor("pay types", () -> shown(R.id.dpay_lyout) && ((ViewGroup) find(R.id.dpay_lyout)).getChildCount() > 0);
        // Calls the recharge-order API directly for pack 1001 and checks that the answer names the
        // pack.
        assertTrue(call(CommonApi.buildOrderRechargeApi(1001, 0)).getContent().toString().contains("119元券包"));
    }
}
