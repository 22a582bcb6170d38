/*
 * Checks the frequent-purchase list and the credit-term screens against the stub store. Orders are
 * placed first, then each screen is reached through its start helper from a bare activity, and
 * fragments are found by type once their views exist. The credit case follows one credit order
 * through the amount left, the use list, the repayment date and the credit order list into its
 * detail. It then shows that the remaining line refuses a larger order.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.module.means.fragment.CreditFragment;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.module.regular.RegularFragment;
import com.rendador.yjc.ui.activits.CommonListActivity;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The frequent-purchase list and buying from it; credit-term (账期) orders: the line left, the use, the
 *  repayments due and the credit order list. */
public class PurchaseAndCreditListsTest extends CartBase {
    /**
     * Returns the first fragment of the given type that already has a view, or null while none is
     * created, so waits can poll it.
     */
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    /**
     * Lets a little time pass before each text check, so repeated calls inside a wait give the
     * screen a chance to update.
     */
    private static boolean reads(View v, String text) {
        pass(20);
        return texts(v).contains(text);
    }

    @Test
    public void buysAgainFromTheFrequentPurchases() {
        logIn("13800000001", "abc12345");
        // Goods 101 is in both orders and goods 103 in one, so the list holds two goods: 101
        // bought twice and 103 bought once.
        placeOrder(101, 4);
        placeOrder(101, 2, 103, 1);
        // A bare activity serves only as the context the list screen is started from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonListActivity.start(from, 1, true); // mine → 常购清单
        FragmentActivity list = (FragmentActivity) next(from);
        waitFor("list", () -> fragment(list, RegularFragment.class) != null && fragment(list, RegularFragment.class).getAllData().size() == 2);
        View rows = list.getWindow().getDecorView();
        waitFor("rows", () -> reads(rows, "感冒灵颗粒"));
        // The twice-bought row's text comes before the once-bought row's, which shows the list
        // puts the most-bought goods first.
        assertTrue(texts(rows).indexOf("已购2次") < texts(rows).indexOf("已购1次")); // most bought first
        // Sums every cart line of goods 101, so the check holds whether the add merges into an
        // existing line or creates a new one.
        int before = alice().cart().stream().filter(l -> l.goodsId() == 101).mapToInt(l -> l.number()).sum();
        // findViewById returns the first add button in the view tree, which belongs to the top
        // row, goods 101.
        rows.findViewById(R.id.iv_add).performClick();
        waitFor("bought", () -> "购买成功".equals(toastText()));
        assertEquals(before + 1, alice().cart().stream().filter(l -> l.goodsId() == 101).mapToInt(l -> l.number()).sum());
    }

    @Test
    public void creditOrdersLeaveLessCreditAndFallDue() {
        logIn("13700000004", "carol123"); // credit line 1000, 30 days
        addToCart(101, 4);
        ChoiceGoods g = new com.google.gson.Gson().fromJson("{goodsId:101,number:4}", ChoiceGoods.class);
        // Places the order straight through the API with one line of four; the other arguments are
        // passed as they stand.
        ResponseData<Object> placed = call(CommonApi.buildPlaceApi(Collections.singletonList(g), 0, 4, "", "", -1, null, 0));
        // The server's message is the assertion's failure text, so a refused order reports why.
        assertEquals(placed.getMessage(), "000000", placed.getCode()); // 50 + 10 freight on credit
        // The user's first stored order is the credit order just placed.
        String number = server.current().store().orders(server.current().store().user("13700000004")).get(0).orderNumber();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MeansActivity.start(from, 1); // the 账期 assets tile
        FragmentActivity means = (FragmentActivity) next(from);
        // 940.00 is the line of 1000.00 less the 60.00 order.
        waitFor("credit", () -> fragment(means, CreditFragment.class) != null
                && "940.00".equals(((TextView) fragment(means, CreditFragment.class).getView().findViewById(R.id.tv_num)).getText().toString()));
        View credit = fragment(means, CreditFragment.class).getView();
        assertEquals("总额度:1000.00元", ((TextView) credit.findViewById(R.id.tv_num_0)).getText().toString());
        waitFor("credit use", () -> fragment(means, CreditFragment.class).getAllData().size() == 1);
        // getAllData is generic, so the element type is named at the call.
        assertEquals(number, fragment(means, CreditFragment.class).<com.rendador.yjc.bean.common.NewMeans>getAllData().get(0).getOrderNumber());

        credit.findViewById(R.id.tv_skip_2).performClick(); // repayments due
        // 30 days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so the long literal
        // keeps the product from overflowing.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86_400_000L));
        // The due row shows the date and the amount ¥60.00 on two lines.
        waitFor("repayments", () -> shown(R.id.ll_list) && reads(find(R.id.ll_list), due + "\n¥60.00"));
        tap(R.id.tv_btn_ok);

        credit.findViewById(R.id.tv_skip_1).performClick(); // the credit orders
        // The credit orders screen is the next activity started from the assets screen.
        FragmentActivity orders = (FragmentActivity) next(means);
        View list = orders.getWindow().getDecorView();
        waitFor("credit orders", () -> reads(list, "订单号：" + number));
        assertTrue(texts(list).contains("应付金额：¥60.00"));
        // Climbs from the order-number text to the view directly inside the RecyclerView, which is
        // the row that takes the click.
        View row = fragment(orders, CommonListActivity.CreditOrderFragment.class).getView().findViewById(R.id.tv_order_number);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Started screens whose class name ends with DiaLogActivtiy are skipped, so the first
        // other started screen must be the order detail.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity();
        while (opened != null && opened.getComponent().getClassName().endsWith("DiaLogActivtiy")) opened = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());

        // What is left of the line bounds the next order on credit.
        addToCart(202, 300);
        ChoiceGoods big = new com.google.gson.Gson().fromJson("{goodsId:202,number:300}", ChoiceGoods.class);
        // The credit line left (940.00) does not cover 300 of goods 202, so placing them on credit
        // is refused with the shortage message.
        assertEquals("账期额度不足", call(CommonApi.buildPlaceApi(Collections.singletonList(big), 0, 4, "", "", -1, null, 0)).getMessage());
    }
}
