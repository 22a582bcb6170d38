/*
 * Pays two unpaid orders together from the order list and checks the tick counter. The first test
 * ticks both rows, picks Alipay and expects one cashier link for the sum, after which
 * OrderPayActivity closes and neither order is marked paid. The second checks that running a new
 * search clears the ticked count back to 0.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.order.order_pay.OrderPayActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Two unpaid orders ticked in the order list are paid together: one payment of both amounts is opened in
 *  the absent payment app, and both orders stay unpaid. */
public class MergedPayTest extends PayBase {
    @Test
    public void paysTwoOrdersTogether() {
        logIn("13800000001", "abc12345");
        // 88.00 of goods plus 10.00 freight makes 98.00.
        String a = placeOrder(101, 4, 201, 2); // 88 + 10 freight
        // 396.00 is above the free-freight threshold, so no freight is added.
        String b = placeOrder(103, 40);         // 396, free freight
        OrderMangerActivity list = launch(OrderMangerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMangerActivity.class).putExtra("icount", 0));
        RecyclerView rows = rows(R.id.group_re, 2);
        tap(R.id.order_hb_ok);
        // Merged pay is refused until at least one order is ticked.
        assertEquals("请选择订单", lastToast());
        rows.getChildAt(0).findViewById(R.id.order_check).performClick();
        rows.getChildAt(1).findViewById(R.id.order_check).performClick();
        // The counter shows how many orders are ticked.
        assertEquals("2", text(R.id.order_hb_num));
        tap(R.id.order_hb_ok);
        payWith(R.id.op_lyout, 1); // 支付宝
        Activity pay = next(list);
        assertTrue(pay instanceof OrderPayActivity);
        waitFor("cashier opened", () -> shadowOf(pay).peekNextStartedActivity() != null);
        // One payment for both orders: 98.00 + 396.00 = 494.00.
        assertTrue(shadowOf(pay).getNextStartedActivity().getDataString().contains("amount=494.00"));
        // The pay screen closes once it has handed over to the cashier.
        assertTrue(pay.isFinishing());
        // Neither order is marked paid by opening the cashier.
        assertEquals(0, order(a).payment());
        assertEquals(0, order(b).payment());
    }

    @Test
    public void aNewSearchClearsTheTickedCount() {
        logIn("13800000001", "abc12345");
        placeOrder(101, 4);
        placeOrder(103, 40);
        launch(OrderMangerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMangerActivity.class).putExtra("icount", 0));
        RecyclerView rows = rows(R.id.group_re, 2);
        rows.getChildAt(0).findViewById(R.id.order_check).performClick();
        rows.getChildAt(1).findViewById(R.id.order_check).performClick();
        assertEquals("2", text(R.id.order_hb_num));
        // The list reloads with no orders ticked, so the counter must fall back to 0.
        tap(R.id.order_txt_ok); // 查询 reloads the list with nothing ticked
        waitFor("count reset", () -> "0".equals(text(R.id.order_hb_num)));
    }
}
