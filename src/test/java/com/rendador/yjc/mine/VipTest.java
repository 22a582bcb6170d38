/*
 * Covers the three VIP buttons on the mine tab, each test opening its own mine tab. The left one
 * lists member-price goods, the centre one shows the rights picture and leads to the offer screen,
 * and the right one opens the offer directly and buys it. The purchase is checked only in the stub
 * server's store, where the request stays unpaid and the user's vip value stays 0.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.vip.VipListActivity;
import com.rendador.yjc.module.vip.welfare.WelfareConfigActivity;
import java.util.Map;
import org.junit.Test;
import stubserver.ShopServer;

/** The mine tab's VIP goods button lists the goods with a member price. The membership offer shows its
 *  picture; buying it goes through the Fuiou channel, absent here, so the payment stays unpaid and the user no member. */
public class VipTest extends MineBase {
    @Test
    public void vipGoodsButtonListsMemberPriceGoods() {
        MainActivity main = openMine("13800000001", "abc12345");
        waitFor("VIP buttons", () -> shown(R.id.min_vip_left_ly));
        tap(R.id.min_vip_left_ly);
        Activity list = next(main);
        assertTrue(list instanceof VipListActivity);
        // The second item is asserted without waiting because both come from the same list load
        // that the first wait covered.
        waitFor("VIP goods", () -> showsText(list.getWindow().getDecorView(), "电子体温计"));
        assertTrue(showsText(list.getWindow().getDecorView(), "感冒灵颗粒"));
    }

    @Test
    public void rightsPageButtonOpensTheOffer() {
        MainActivity main = openMine("13800000001", "abc12345");
        waitFor("VIP buttons", () -> shown(R.id.min_vip_center_ly));
        tap(R.id.min_vip_center_ly);
        Activity rights = next(main);
        waitFor("rights picture", () -> fetched(rights.findViewById(R.id.vipr_img)));
        assertTrue("开通会员 on the screen", onScreen(rights.findViewById(R.id.vipr_ok)));
        tap(R.id.vipr_ok);
        assertTrue(next(rights) instanceof WelfareConfigActivity);
    }

    @Test
    public void buyingMembershipStaysUnpaid() {
        MainActivity main = openMine("13800000001", "abc12345");
        waitFor("VIP buttons", () -> shown(R.id.min_vip_right_ly));
        tap(R.id.min_vip_right_ly);
        Activity config = next(main);
        assertTrue(config instanceof WelfareConfigActivity);
        waitFor("offer picture", () -> fetched(config.findViewById(R.id.wel_img_bg)));
        pass(200);
        assertTrue("确定 on the screen", onScreen(config.findViewById(R.id.wel_ok)));
        tap(R.id.wel_ok);
        // The first tap opens a confirm pop and xxpv_ok is its confirm button; only after it is a
        // pay screen started, so the intent is awaited before next is called.
        tap(R.id.xxpv_ok);
        waitFor("pay way", () -> nextIntent(config) != null);
        Activity pay = next(config);
        // The pay screen finishing is the test's sign that the payment was handed to the channel,
        // which is absent here.
        waitFor("payment handed to Fuiou", pay::isFinishing);
        Map<String, Object> request = ShopServer.current().store().payRequests().get(0);
        // The amount is stored as a string with two decimals, like the top-up's 100.00, so it is
        // compared as text.
        assertEquals("199.00", request.get("amount"));
        assertEquals(false, request.get("paid"));
        assertEquals(0, ShopServer.current().store().user("13800000001").vip());
    }
}
