package com.rendador.yjc.goods;

import static org.junit.Assert.assertTrue;

import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import java.util.Set;
import org.junit.Test;
import stubserver.ShopServer;

/** On a goods page with a browse task the count-down runs; when it ends the coupon is claimed on the
 *  server and the pop shows its money. */
public class BrowseCouponTest extends AppTest {
    @Test
    public void browsingTheTaskTimeEarnsTheCoupon() {
        logIn("13800000001", "abc12345");
        Set<Integer> coupons = ShopServer.current().store().user("13800000001").coupons();
        DetailTest.detail(201);
        waitFor("task", () -> texts(find(R.id.view_sindel_but)).contains("浏览页面"));
        assertTrue(coupons.isEmpty());
        pass(10_500);
        waitFor("coupon", () -> coupons.contains(1));
        waitFor("pop", () -> shown(R.id.sign_qiandao_price));
        assertTrue(texts(find(R.id.sign_qiandao_price)).contains("10"));
    }
}
