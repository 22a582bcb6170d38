package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;

import com.rendador.yjc.dao.CommonApi;
import java.math.BigDecimal;
import org.junit.Test;

/** The amount rules the cart, checkout and pay screens show: the best fitting claimed coupon is taken off once,
 *  freight is charged below 300.00, and the balance pays an order only when it covers all of it. */
public class AmountRulesTest extends CartBase {
    private static void assertMoney(String expected, BigDecimal actual) {
        assertEquals(expected, actual.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
    }

    @Test
    public void couponsFreightAndBalance() {
        logIn("13800000001", "abc12345");
        call(CommonApi.buildCouponreceiveApi("1")); // 满100减10, all goods
        call(CommonApi.buildCouponreceiveApi("2")); // 满50减5, brand goods 101 and 104
        String a = placeOrder(101, 8);  // 100.00: both fit, the larger one: 100 - 10 + 10 freight
        String b = placeOrder(101, 4);  // 50.00: the first is used up: 50 - 5 + 10
        String c = placeOrder(103, 40); // 396.00: no coupon fits, no freight
        assertMoney("100.00", order(a).total());
        assertMoney("55.00", order(b).total());
        assertMoney("396.00", order(c).total());

        assertEquals(true, call(CommonApi.buildAutoAccountApi(a)).getContent());
        assertEquals(true, call(CommonApi.buildAutoAccountApi(b)).getContent());
        assertMoney("345.00", alice().balance());
        assertEquals(false, call(CommonApi.buildAutoAccountApi(c)).getContent()); // 345 does not cover 396
        assertEquals(0, order(c).payment());
        assertMoney("345.00", alice().balance());
    }
}
