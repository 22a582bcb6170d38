/*
 * Drives two after-sale views of the order list against the stub store. In each case an order is
 * paid from the balance, then shipped or refunded through store calls, and the list is opened on
 * the matching tab. Parcels are followed from the express screen into a trace screen, and the
 * refund details are read from the list's pop.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.ExpressActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.order.adapter.ExpDelAdapter;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Tracking a shipped order's parcels from the order list; the refund details of a refunded order. */
public class TrackRefundTest extends CartBase {
    /**
     * The tab index goes in the "icount" extra; below, 3 opens 待完成 and 7 opens 已退款.
     */
    private static OrderMangerActivity openList(int tab) {
        return launch(OrderMangerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMangerActivity.class).putExtra("icount", tab));
    }

    /**
     * Lets time pass before each text check so that a wait can see rows bind.
     */
    private static boolean reads(View v, String text) {
        pass(20);
        return texts(v).contains(text);
    }

    @Test
    public void tracksEachParcelOfAShippedOrder() {
        logIn("13800000001", "abc12345");
        String number = placeOrder(101, 4, 201, 2);
        // Pays the order first, so that it can then be shipped.
        call(CommonApi.buildAutoAccountApi(number));
        server.current().store().ship(order(number)); // medicines and devices go in two parcels
        OrderMangerActivity list = openList(3); // 待完成
        tapRow(R.id.tv_btn_6);
        ExpressActivity express = (ExpressActivity) next(list);
        RecyclerView parcels = express.findViewById(R.id.exp_re);
        // Two parcels are expected, the second numbered with the order number and the suffix "-2".
        waitFor("parcels", () -> ((ExpDelAdapter) parcels.getAdapter()).getData().size() == 2);
        assertEquals(number + "-2", ((ExpDelAdapter) parcels.getAdapter()).getData().get(1).ErpOrder);
        waitFor("rows", () -> reads(parcels, number + "-2"));
        // Clicks the second parcel's row, whose trace screen lists that parcel's events.
        parcels.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity traces = next(express);
        waitFor("traces", () -> reads(traces.getWindow().getDecorView(), "包裹2已出库，商城配送"));
        // The trace also keeps the earlier payment event.
        assertTrue(texts(traces.getWindow().getDecorView()).contains("订单已支付，仓库处理中"));
    }

    @Test
    public void showsWhereARefundWent() {
        logIn("13800000001", "abc12345");
        // 31 at 9.90 each comes to 306.90, which is above the free-freight level.
        String number = placeOrder(103, 31); // 306.90, free freight
        call(CommonApi.buildAutoAccountApi(number));
        BigDecimal before = alice().balance();
        server.current().store().refund(order(number));
        // The refund goes back to the balance, so the new balance equals the old one plus 306.90.
        assertEquals(before.add(new BigDecimal("306.90")), alice().balance());
        openList(7); // 已退款
        tapRow(R.id.ll_tuik_mx);
        waitFor("refund details", () -> shown(R.id.pop_ref_allp));
        assertEquals("¥306.90", text(R.id.pop_ref_allp));
        assertTrue(text(R.id.pop_ref_msg).startsWith("退款流向：退入账户余额¥306.90"));
        waitFor("refunded goods", () -> reads(find(R.id.pop_ref_re), "品名: 蒙脱石散"));
        // The refunded quantity is shown as plain text, 31.
        assertEquals("31", text(R.id.pop_ref_num));
    }
}
