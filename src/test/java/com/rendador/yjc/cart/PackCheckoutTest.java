/*
 * Checks a combination pack bought through the cart API alongside a normal goods line. The cart
 * screen must total the pack at its own price, and the confirm screen must show the same sum.
 * Placing the order must leave the store with a matching order, an emptied cart and pack list, and
 * reduced stock. The flow passes cart → confirm → placed screens, each taken with next from the
 * previous activity.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.yjc_cart.CartListTool;
import com.rendador.yjc.module.place.OrderPlaceActivity;
import com.rendador.yjc.module.place.OrderSureActivity;
import com.rendador.yjc.ui.activits.CartActivity;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A combination pack in the cart is checked out with the other ticked goods, at the pack's price. */
public class PackCheckoutTest extends CartBase {
    @Test
    public void aPackIsOrderedFromTheCartAtItsPrice() {
        logIn("13800000001", "abc12345");
        // Puts the pack in the cart directly through the add-cart API; its arguments are passed as
        // they stand.
        call(CommonApi.buildAddCartApi(1, 10, 7));
        addToCart(101, 2);
        // Reads the stock of goods 102 before checkout so that the drop can be compared at the
        // end.
        int stock = server.store().stock(102);
        Activity cart = launch(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        // Waiting for exactly one entry in CartListTool's pack list makes sure the pack has loaded
        // before the totals are read.
        waitFor("cart rows", () -> CartListTool.getList() != null && CartListTool.getZhList().size() == 1);
        // Pack 10 x 38.00 (not its goods' 44.10) + 2 x 12.50 = 405.00, free of freight from 300.
        waitFor("totals", () -> text(R.id.tv_btn_submit).contains("405.00"));
        tap(R.id.tv_btn_submit);
        // The submit tap may raise a tip dialog; when one is showing, its negative button goes
        // straight to checkout, and otherwise the flow goes on without it.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        if (tip != null && tip.isShowing()) tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 直接结算
        waitFor("confirm screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity sure = next(cart);
        assertTrue(sure instanceof OrderSureActivity);
        waitFor("address", () -> text(R.id.tv_name).length() > 0);
        assertEquals("¥405.00", text(R.id.tv_pay_sum));
        // Picks the first invoice option from the dialog list before the order is submitted.
        tap(R.id.tv_invoice);
        ListView items = find(R.id.dialog_listView);
        items.performItemClick(items.getChildAt(0), 0, 0);
        tap(R.id.tv_sure_submit);
        waitFor("order placed", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(next(sure) instanceof OrderPlaceActivity);
        java.util.List<stubserver.Store.Order> orders = server.store().orders(alice());
        // compareTo ignores scale, so a stored 405 or 405.000 equals 405.00; the last order in the
        // store's list is taken as the one just placed.
        assertEquals(0, new BigDecimal("405.00").compareTo(orders.get(orders.size() - 1).total()));
        assertTrue(alice().packs().isEmpty() && alice().cart().isEmpty());
        // The ten packs draw 20 units of goods 102 from stock in all.
        assertEquals(stock - 20, server.store().stock(102));
    }
}
