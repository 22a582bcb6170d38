/*
 * Runs the order screens against the stub server's store as a logged-in test user. Placed orders
 * are read back from the store to get the expected row count and total, and one order is settled
 * through the balance API so that the list offers buying it again. The detail test follows the pay
 * flow until the store marks the order paid and the pay result screen is started.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.ui.activits.PayFinishActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The order list with the server's orders and totals, buying a paid order again; one order's details
 *  and paying it from there. */
public class OrdersTest extends CartBase {
    /**
     * Re-reads the current store on each call, so checks inside a wait see orders and totals as
     * they change.
     */
    private static java.util.List<stubserver.Store.Order> mine() {
        return server.current().store().orders(alice());
    }

    @Test
    public void listsOrdersAndBuysAgain() {
        logIn("13800000001", "abc12345");
        // The expected total is 98.00: the goods come to 88.00, which is under the free-freight
        // level, so 10.00 freight is added.
        String unpaid = placeOrder(101, 4, 201, 2); // 88 + 10 freight
        String paid = placeOrder(103, 40);          // 396, free freight
        // Settles this order from the account balance; the payment flags checked below are 1 for
        // this order and 0 for the unpaid one.
        assertEquals(true, call(CommonApi.buildAutoAccountApi(paid)).getContent());
        launch(OrderMangerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMangerActivity.class).putExtra("icount", 0));
        // Waits first for the list view to appear, then in the next wait for its adapter to hold
        // one row per stored order.
        waitFor("orders", () -> { pass(20); return shown(R.id.group_re); });
        waitFor("orders", () -> shown(R.id.group_re) && ((RecyclerView) find(R.id.group_re)).getAdapter().getItemCount() == mine().size());
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        // Summing the stored totals keeps the expected figure right however many orders the store
        // holds.
        for (stubserver.Store.Order o : mine()) sum = sum.add(o.total());
        String all = sum.setScale(2).toPlainString(); // 98.00 + 396.00 (+ the other test's order)
        // The label is matched by containment, so text around the two-decimal sum is allowed.
        waitFor("totals", () -> text(R.id.order_all_price).contains(all));
        assertEquals(1, order(paid).payment());
        assertEquals(0, order(unpaid).payment());

        tapRow(R.id.tv_btn_0); // only the paid order offers buying again
        // Buying again fills the cart asynchronously, so this waits for a first cart line before
        // checking that it repeats goods 103 in the paid order's quantity of 40.
        waitFor("bought again", () -> !alice().cart().isEmpty());
        assertEquals(103, alice().cart().get(0).goodsId());
        assertEquals(40, alice().cart().get(0).number());
    }

    @Test
    public void detailShowsAndPaysTheOrder() {
        logIn("13800000001", "abc12345");
        String number = placeOrder(101, 4, 201, 2);
        OrderDetailActivity detail = launch(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", number));
        // The detail is ready once its order-number field shows the number passed in the "orderId"
        // extra.
        waitFor("detail", () -> number.equals(text(R.id.tv_order)));
        // This is the same 88.00 + 10.00 freight order as in the list test, shown with the
        // currency sign.
        assertEquals("¥98.00", text(R.id.tv_pay_price));
        tap(R.id.tv_btn_pay);
        // The pay types are added to the container after the pay tap, so this waits for at least
        // one before the first is clicked.
        waitFor("pay types", () -> shown(R.id.dpay_lyout) && ((ViewGroup) find(R.id.dpay_lyout)).getChildCount() > 0);
        ((ViewGroup) find(R.id.dpay_lyout)).getChildAt(0).findViewById(R.id.dpay_lyout).performClick();
        // Paying with the first type is confirmed on the server side, when the order's payment
        // flag turns 1.
        waitFor("paid", () -> order(number).payment() == 1);
        // getNextStartedActivity removes each intent it returns, so each try of this wait inspects
        // the next started screen until one is the pay result screen.
        waitFor("result screen", () -> {
            Intent i = shadowOf(detail).getNextStartedActivity();
            return i != null && PayFinishActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }
}
