/*
 * Runs the path from a filled cart to a placed order against the stub server, then pays that
 * order. checkout logs in, adds two goods, passes the cart and the confirm screen (tip dialog,
 * freight hint, invoice type) and returns the placed-order screen. lastOrder reads the newest
 * stored order so the tests can compare screen text with the server's total and payment flag.
 * payWithType opens the pay-type list and picks a row by index. Both tests share checkout and
 * differ only in the account used and in what choosing row 0 leads to.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.pay.NewPayActivity;
import com.rendador.yjc.module.place.OrderPlaceActivity;
import com.rendador.yjc.module.place.OrderSureActivity;
import com.rendador.yjc.ui.activits.PayFinishActivity;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.Store;

/** Check-out from the cart to the placed order with the server's total; paying it (balance deduction
 *  really pays, WeChat and Alipay are absent so the order stays unpaid); the result screen. */
public class CheckoutPayTest extends CartBase {
    /**
     * Peeking leaves the started intent queued, so a later next(...) can still take it; true once
     * any activity start has been recorded.
     */
    private static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Cart 101×4 + 201×2 = 88.00, freight 10.00 under 300: the order screen after placing it. */
    private static OrderPlaceActivity checkout(String phone, String password) {
        logIn(phone, password);
        addToCart(101, 4);
        addToCart(201, 2);
        Activity cart = openCart(2);
        // The submit label carries the cart total, so waiting for 88.00 makes sure the prices have
        // loaded before submitting.
        waitFor("totals", () -> text(R.id.tv_btn_submit).contains("88.00"));
        tap(R.id.tv_btn_submit);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // The tip dialog is not always shown, so both cases are handled; when it is shown, its
        // negative button goes straight on to checkout.
        if (tip != null && tip.isShowing()) tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 直接结算
        waitFor("confirm screen", CheckoutPayTest::started);
        Activity sure = next(cart);
        assertTrue(sure instanceof OrderSureActivity);
        waitFor("address", () -> text(R.id.tv_name).length() > 0);
        // The server's hint on the quote (freight charged) shows once the address has arrived.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // Comparing with tip makes sure this is a new dialog from the confirm screen, not the
        // cart's tip still being the latest dialog.
        assertTrue("freight hint", hint != null && hint != tip && hint.isShowing());
        assertEquals("未满包邮金额，收取运费", shadowOf(hint).getMessage().toString());
        hint.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 关闭
        // 88.00 of goods plus 10.00 freight, charged below the 300 threshold, gives 98.00.
        assertEquals("¥98.00", text(R.id.tv_pay_sum));
        assertTrue("no balance taken yet", !texts(find(R.id.ll_price_content)).contains("账户余额"));
        tap(R.id.tv_sure_submit);
        // The first submit must be refused because no invoice type has been chosen yet.
        assertEquals("请选择发票类型", lastToast());
        tap(R.id.tv_invoice);
        ListView items = find(R.id.dialog_listView);
        // Choosing the first invoice type is what lets the second submit place the order.
        items.performItemClick(items.getChildAt(0), 0, 0);
        tap(R.id.tv_sure_submit);
        waitFor("order placed", CheckoutPayTest::started);
        return (OrderPlaceActivity) next(sure);
    }

    private static Store.Order lastOrder(String phone) {
        Store store = server.current().store();
        java.util.List<Store.Order> orders = store.orders(store.user(phone));
        // The newest order is the last in the store's list; with no orders, get(-1) throws.
        return orders.get(orders.size() - 1);
    }

    private static void payWithType(int at) {
        tap(R.id.tv_pay_1);
        // Both conditions are needed: the container must be visible and already filled before a
        // child can be taken by index.
        waitFor("pay types", () -> shown(R.id.dpay_lyout) && ((ViewGroup) find(R.id.dpay_lyout)).getChildCount() > 0);
        ((ViewGroup) find(R.id.dpay_lyout)).getChildAt(at).findViewById(R.id.dpay_lyout).performClick();
        waitFor("pay screen", CheckoutPayTest::started);
    }

    @Test
    public void placesAndPaysByBalance() {
        OrderPlaceActivity placed = checkout("13800000001", "abc12345");
        Store.Order order = lastOrder("13800000001");
        // compareTo ignores scale, so a stored 98.0 and the expected 98.00 still count as equal.
        assertEquals(0, new BigDecimal("98.00").compareTo(order.total()));
        assertEquals(order.orderNumber(), text(R.id.tv_order_code_1));
        assertEquals("¥98.00", text(R.id.tv_price_1));
        // Placing the order must empty the cart on the server.
        assertTrue(alice().cart().isEmpty());

        payWithType(0);
        Activity finish = next(placed);
        assertTrue(finish instanceof PayFinishActivity);
        assertEquals("支付成功", text(R.id.tv_title_center));
        assertEquals(1, order.payment());
        // 402.00 is what remains once the 98.00 total has been taken from the balance.
        assertEquals(0, new BigDecimal("402.00").compareTo(alice().balance()));
    }

    @Test
    public void tooLittleBalanceGoesToWeChatAndStaysUnpaid() {
        OrderPlaceActivity placed = checkout("13900000003", "bob12345");
        payWithType(0);
        // With this account, row 0 does not pay at once but opens NewPayActivity.
        assertTrue(next(placed) instanceof NewPayActivity);
        pass(500);
        payWithType(1); // 支付宝: Alipay's cashier opens for the amount due
        Activity ali = next(placed);
        waitFor("cashier", () -> shadowOf(ali).peekNextStartedActivity() != null);
        // The cashier link carries the whole order total, 98.00.
        assertTrue(shadowOf(ali).getNextStartedActivity().getDataString().contains("amount=98.00"));
        // Opening the cashier does not change the order's payment flag: it stays 0.
        assertEquals(0, lastOrder("13900000003").payment());
    }
}
