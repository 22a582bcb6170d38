/*
 * Drives the cart screen against alice's cart in the store. Goods are added through the cart API.
 * The test checks the totals, the quantity button, the edit-mode select, delete and favourite
 * actions and the row delete, both on screen and in the store. The second test checks that
 * deleting the only row brings back the empty view. Waits on the store and on CartListTool hold
 * each step until the reload it depends on has landed.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.yjc_cart.CartListTool;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The cart tab opens on its first tap with an empty cart; the cart (as the goods-detail cart button opens it; the
 *  tab holds the same fragment) shows the server's cart with its totals; quantity, select, delete and favourites change it. */
public class CartTest extends CartBase {
    @Test
    public void editsTheCart() {
        logIn("13800000001", "abc12345");
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The cart tab is tapped before anything is added, so its first opening shows the empty
        // view.
        tap(R.id.view_bottombar_cart);
        waitFor("empty cart", () -> shown(R.id.tv_ok));
        addToCart(101, 4);
        addToCart(201, 2);
        openCart(2);
        // 101×4 and 201×2 total 88.00; that is 212.00 short of 300.00, the figure the free-freight
        // line asks for.
        waitFor("totals", () -> text(R.id.tv_btn_submit).contains("88.00"));
        assertTrue(text(R.id.tv_btn_submit), text(R.id.tv_btn_submit).contains("立即结算(2)"));
        assertTrue(text(R.id.tv_cart_today_price), text(R.id.tv_cart_today_price).contains("再购买¥212.00可享受免运费"));
        String total = ((android.widget.TextView) find(R.id.ll_bottom).findViewById(R.id.tv_price)).getText().toString();
        assertTrue(total, total.endsWith("可使用优惠券金额：¥88.00"));

        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) find(R.id.simple_list_re)).getAdapter();
        // The first row object is kept so the wait after saving can tell when the adapter holds
        // freshly loaded rows.
        Object oldRow = rows.getData().get(0);
        // The first row goes from 4 to 5, and the total rises from 88.00 to 100.50, which makes
        // goods 101 12.50 each and leaves 2 × 19.00 for goods 201.
        tapRow(R.id.iv_btn_add);
        waitFor("quantity saved", () -> alice().cart().get(0).number() == 5);
        // The app reloads the cart after saving the number; a user waits for its rows before editing.
        waitFor("reloaded rows", () -> !rows.getData().isEmpty()
                && rows.getData().get(0) != oldRow && rows.getData().get(0) == CartListTool.getList().get(0));
        waitFor("new total", () -> text(R.id.tv_btn_submit).contains("100.50"));

        // In edit mode the first check-all tap leaves nothing selected, as the delete toast shows,
        // and the second tap selects both rows again.
        tap(R.id.tv_title_right);
        tap(R.id.check_all);
        tap(R.id.tv_btn_dell);
        assertEquals("还未选择产品", lastToast());
        tap(R.id.check_all);
        tap(R.id.tv_btn_addcollect);
        // The wait ends at the first toast other than the nothing-selected one.
        waitFor("favourites answer", () -> !"还未选择产品".equals(lastToast()));
        assertEquals("收藏成功", lastToast());
        assertTrue(alice().favourites().containsAll(java.util.Arrays.asList(101, 201)));

        // Deleting the first row, 101 at 5 × 12.50, leaves 201 at 2 × 19.00 = 38.00.
        tapRow(R.id.tv_delete);
        waitFor("row deleted", () -> alice().cart().size() == 1 && CartListTool.getPtList().size() == 1);
        waitFor("total of what is left", () -> text(R.id.tv_btn_submit).contains("38.00"));
    }

    @Test
    public void deletingTheLastRowEmptiesTheCart() {
        logIn("13800000001", "abc12345");
        // Emptying the stored cart first makes the added goods the only row.
        alice().cart().clear();
        addToCart(101, 4);
        openCart(1);
        tapRow(R.id.tv_delete);
        waitFor("row deleted", () -> alice().cart().isEmpty());
        // Empty must show in both places: the empty view is shown and CartListTool's list has no
        // rows.
        waitFor("empty cart", () -> shown(R.id.tv_ok) && CartListTool.getPtList().isEmpty());
    }
}
