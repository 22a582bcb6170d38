/*
 * Checks favourites across the detail screen, the stub server's favourite set and the favourites
 * list. The first test collects goods 103 and 201 and opens the list from a bare activity. It
 * finds the CollectionFragment among the activity's fragments, then uses the buy and delete
 * buttons of the first row. The second test opens a detail for goods 999 and checks that a collect
 * tap leaves the set as it was.
 */
package com.rendador.yjc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.CollectionGoods;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.collection.CollectionFragment;
import com.rendador.yjc.ui.activits.CommonListActivity;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import stubserver.ShopServer;

/** The detail's collect button favourites the goods on the server; Mine's favourites list
 *  (CommonListActivity type 2) shows them, its buy puts one in the cart at its minimum and its delete removes one. */
public class FavouritesTest extends AppTest {
    @Test
    public void collectThenSeeAndDeleteInTheList() {
        logIn("13800000001", "abc12345");
        // The server's favourite set is held here and polled after each collect and after the
        // delete.
        Set<Integer> fav = ShopServer.current().store().user("13800000001").favourites();
        DetailTest.detail(103);
        tap(R.id.gdel_collect);
        waitFor("collected", () -> texts(find(R.id.gdel_collect)).contains("已收藏"));
        assertTrue(fav.contains(103));
        DetailTest.detail(201);
        tap(R.id.gdel_collect);
        waitFor("collected", () -> fav.contains(201));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonListActivity.start(from, 2, true);
        FragmentActivity list = (FragmentActivity) next(from);
        CollectionFragment f = null;
        // Scans all fragments and keeps the last CollectionFragment found.
        for (Fragment x : list.getSupportFragmentManager().getFragments()) if (x instanceof CollectionFragment) f = (CollectionFragment) x;
        // A second local that is never reassigned, because the lambdas below can only capture
        // effectively final variables.
        CollectionFragment frag = f;
        waitFor("favourites", () -> frag.getAllData().size() == 2);
        assertEquals("蒙脱石散", frag.<CollectionGoods>getAllData().get(0).getName());
        waitFor("rows", () -> {
            pass(20);
            return texts(list.getWindow().getDecorView()).contains("蒙脱石散");
        });
        // findViewById returns the first matching button in the tree, so buy and then delete both
        // act on the same first row.
        list.getWindow().getDecorView().findViewById(R.id.iv_btn_buy).performClick();
        waitFor("bought", () -> "购买成功".equals(lastToast()));
        // The new cart line holds 1, the minimum that the list's buy puts in.
        assertEquals(1, ShopServer.current().store().user("13800000001").cart().get(0).number());
        list.getWindow().getDecorView().findViewById(R.id.iv_btn_del).performClick();
        // After the delete only goods 201 is left, so the deleted row was goods 103.
        waitFor("deleted", () -> fav.size() == 1);
        assertTrue(fav.contains(201));
    }

    /** A goods taken off the shelf: its detail does not load, and a tap on collect changes nothing. */
    @Test
    public void collectOnAGoodsThatIsGone() {
        logIn("13800000001", "abc12345");
        Set<Integer> fav = ShopServer.current().store().user("13800000001").favourites();
        int before = fav.size();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDelActivity.start(from, 999);
        Activity del = next(from);
        // Waits a fixed 1.5 s of wall time for the detail request to end, since no view text
        // signals that it failed.
        long until = System.currentTimeMillis() + 1500;
        waitFor("the detail request", () -> System.currentTimeMillis() > until);
        tap(R.id.gdel_collect);
        pass(100);
        // The screen stays open after the failed load and the tap.
        assertFalse(del.isFinishing());
        assertEquals(before, fav.size());
    }
}
