/*
 * Tests the order list and one order's details against orders placed on the stub server. openList
 * starts the list on a given tab, rows reads the adapter's data, and listIs compares those rows
 * with the server's orders filtered by a predicate, newest first, so each test can wait until
 * screen and server agree. Orders are moved along on the server (paid, shipped) before the list
 * opens, so each tab has something to show. The details test cancels an order back into the cart
 * and re-buys one item, checking cart quantities with inCart.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.order.adapter.OrderGroupAdapter;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Managing the order list (status tab, date filter, split, e-invoice, merged pay without a choice);
 *  one order's details: cancel with the goods back in the cart, re-buy one item. */
public class ManageTest extends CartBase {
    private static OrderMangerActivity openList(int tab) {
        // icount picks the tab the list opens on.
        return launch(OrderMangerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMangerActivity.class).putExtra("icount", tab));
    }

    private static List<OrderItem> rows() {
        return ((OrderGroupAdapter) ((RecyclerView) find(R.id.group_re)).getAdapter()).getData();
    }

    /** Whether the list shows exactly the server's orders that pass the test, newest first. */
    private static boolean listIs(java.util.function.Predicate<stubserver.Store.Order> test) {
        pass(20);
        List<String> want = new java.util.ArrayList<>();
        // Inserting each match at the front reverses the store's order, giving the list's
        // newest-first order.
        for (stubserver.Store.Order o : server.current().store().orders(alice())) if (test.test(o)) want.add(0, o.orderNumber());
        // False while the list is hidden or its size differs, so listIs can be polled from
        // waitFor.
        if (!shown(R.id.group_re) || rows().size() != want.size()) return false;
        for (int i = 0; i < want.size(); i++) if (!rows().get(i).getOrderNumber().equals(want.get(i))) return false;
        return true;
    }

    @Test
    public void filtersByStatusAndDate() {
        logIn("13800000001", "abc12345");
        String unpaid = placeOrder(101, 4);
        String paid = placeOrder(101, 2);
        // Paying the second order on the server leaves only the first one for the unpaid tab.
        call(CommonApi.buildAutoAccountApi(paid));
        openList(2); // 待付款, as the mine strip opens it
        // The unpaid tab holds orders with payment 0 and a status of zero or more.
        waitFor("unpaid only", () -> listIs(o -> o.payment() == 0 && o.status() >= 0));
        assertTrue(rows().toString(), rows().stream().anyMatch(r -> r.getOrderNumber().equals(unpaid)));
        // Merged pay with nothing ticked is refused with a toast.
        tap(R.id.order_hb_ok); // merged pay with no order ticked
        assertEquals("请选择订单", toastText());

        tap(R.id.order_end_time); // the user turns the year wheel back one year and confirms
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = (NumberPicker) first(picker, NumberPicker.class, null);
        try {
            // setValueInternal is called with notify set to true so the change listener fires as
            // it would for a user scroll; setValue does not notify.
            java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            turn.invoke(year, year.getValue() - 1, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        first(picker, TextView.class, "确定").performClick();
        tap(R.id.order_txt_ok);
        // With the end date a year back, no order falls in the range, so the list is empty and the
        // total is ¥0.00.
        waitFor("nothing in the range", () -> listIs(o -> false) && text(R.id.order_all_price).equals("¥0.00"));
    }

    /**
     * Depth-first search for the first view of the given type; text, when not null, must match
     * exactly, and in that case type must be a TextView.
     */
    private static View first(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void splitsDevicesOffWithTheirOwnFreight() {
        logIn("13800000001", "abc12345");
        String number = placeOrder(101, 4, 201, 2); // 50 + 38 goods, 10 freight
        openList(2);
        waitFor("order", () -> listIs(o -> o.payment() == 0 && o.status() >= 0));
        tapRow(R.id.tv_btn_7); // the newest order is the one to split
        // The split-off part gets the original number with -2 and is listed first.
        waitFor("two orders", () -> listIs(o -> o.payment() == 0 && o.status() >= 0) && rows().get(0).getOrderNumber().equals(number + "-2"));
        // Each part pays the freight below the free-shipping amount.
        assertEquals("48.00", rows().get(0).getTotalAmountAll());
        // The original keeps its 50.00 of goods plus 10.00 freight; the split part pays 38.00 plus
        // 10.00, which is 48.00.
        assertEquals("60.00", order(number).total().toPlainString());
    }

    @Test
    public void sharesTheShippedOrdersInvoice() {
        logIn("13800000001", "abc12345");
        String number = placeOrder(103, 31);
        call(CommonApi.buildAutoAccountApi(number));
        // Paid and shipped, the order shows on tab 3.
        server.current().store().ship(order(number));
        OrderMangerActivity list = openList(3); // 待完成
        // Shipped orders on this tab are paid, with a status from 0 to 5.
        waitFor("shipped order", () -> listIs(o -> o.payment() == 1 && o.status() >= 0 && o.status() < 6));
        tapRow(R.id.tv_btn_5);
        waitFor("share sheet", () -> shadowOf(list).peekNextStartedActivity() != null);
        // The share goes through a chooser, which wraps the send intent in EXTRA_INTENT.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
    }

    @Test
    public void picksOneOfTheParcelsInvoices() throws Exception {
        logIn("13800000001", "abc12345");
        String number = placeOrder(101, 4, 201, 2); // medicines 50.00 and devices 38.00: two parcels, two invoices
        call(CommonApi.buildAutoAccountApi(number));
        server.current().store().ship(order(number));
        OrderMangerActivity list = openList(3);
        waitFor("shipped order", () -> listIs(o -> o.payment() == 1 && o.status() >= 0 && o.status() < 6));
        tapRow(R.id.tv_btn_5);
        waitFor("invoice picker", () -> {
            pass(20);
            // Two parcels give two invoice downloads.
            return shown(R.id.hc_re) && texts(find(R.id.hc_re)).equals("下载发票1\n下载发票2\n");
        });
        ((RecyclerView) find(R.id.hc_re)).getChildAt(1).performClick();
        waitFor("share sheet", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share subject is the file's name under the cache's pdf folder.
        java.io.File pdf = new java.io.File(list.getCacheDir(), "pdf/" + share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The file's text names part -2 and its 38.00 amount.
        assertEquals("%PDF-1.4 invoice " + number + "-2 38.00", new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "UTF-8"));
    }

    private static int inCart(int goodsId) {
        // Returns 0 when the goods are not in the cart.
        for (stubserver.Store.CartLine l : alice().cart()) if (l.goodsId() == goodsId) return l.number();
        return 0;
    }

    @Test
    public void detailCancelsIntoTheCartAndRebuysAnItem() {
        logIn("13800000001", "abc12345");
        String number = placeOrder(101, 4, 202, 10);
        launch(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", number));
        waitFor("detail", () -> number.equals(text(R.id.tv_order)));
        tap(R.id.tv_btn_cancel);
        tap(R.id.pop_clear_ok); // goods back into the cart (switch on)
        // The wait needs both the order cancelled on the server (status below 0) and its cancel
        // button gone.
        waitFor("cancelled", () -> order(number).status() < 0 && !shown(R.id.tv_btn_cancel));
        assertEquals("取消成功", toastText());
        // All 10 of goods 202 went back into the cart.
        assertEquals(10, inCart(202));
        int before = inCart(101);

        tap(R.id.tv_btn_open); // 展开 the goods
        tapRow(R.id.iv_btn_add); // first goods of the order once more
        waitFor("added", () -> "添加成功".equals(toastText()));
        // Re-buying the first item adds its ordered quantity of 4 to whatever was already there.
        assertEquals(before + 4, inCart(101));
        assertTrue(shown(R.id.tv_btn_buy));
    }
}
