package com.rendador.yjc.cart;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.rendador.yjc.R;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.module.coupon.CouponListView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J48: the coupon centre lists the server's coupons (three free, one paid package); a free one is claimed from its row. */
public class J48CouponsTest extends CartBase {
    @Test
    public void claimsCoupons() {
        logIn("13800000001", "abc12345");
        CouponListActicity centre = launch(CouponListActicity.class, new Intent(RuntimeEnvironment.getApplication(), CouponListActicity.class));
        CouponListView list = centre.findViewById(R.id.cou_list_view);
        waitFor("coupons", () -> list.getAdapter().getData().size() == 4); // and a paid package
        waitFor("rows laid out", () -> {
            pass(20);
            return list.getRecy().findViewById(R.id.tv_btn_receive) != null;
        });
        list.getRecy().findViewById(R.id.tv_btn_receive).performClick();
        waitFor("claimed", () -> alice().coupons().size() == 1);
        assertTrue(alice().coupons().contains(1));
    }
}
