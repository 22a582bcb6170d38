package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.increment.DepositActivity;
import com.rendador.yjc.module.increment.IncrementOrderActivity;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubserver.ShopServer;

/** The home shortcut the server gives opens the recharge packages; buying one places an unpaid package order
 *  (WeChat is absent, so the payment fails and the order stays unpaid), which the package orders tab lists as awaiting payment. */
public class RechargePackageTest extends MineBase {
    /** The shown text view under v that reads this text, or null. */
    private static TextView text(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void buyPackageStaysUnpaidAndShowsInOrders() {
        logIn("13800000001", "abc12345");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 0));
        View decor = main.getWindow().getDecorView();
        // The first screen of a test class starts slowly on a busy machine: up to three waits.
        for (int i = 0; i < 3 && text(decor, "充值赠熊掌") == null; i++) {
            try {
                waitFor("home shortcuts", () -> text(decor, "充值赠熊掌") != null);
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
        View item = text(decor, "充值赠熊掌");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Activity deposit = next(main);
        assertEquals(DepositActivity.class, deposit.getClass());
        waitFor("packages", () -> showsText(deposit.getWindow().getDecorView(), "充500送30"));
        assertTrue(showsText(deposit.getWindow().getDecorView(), "到账530元余额"));
        waitFor("the advert above the packages", () -> find(R.id.adv_view).isShown());

        tap(R.id.tv_btn_buy);
        waitFor("pay types", () -> shown(R.id.dpay_lyout) && ((ViewGroup) find(R.id.dpay_lyout)).getChildCount() > 0);
        tapGuard();
        ((ViewGroup) find(R.id.dpay_lyout)).getChildAt(0).performClick();
        Activity pay = next(deposit);
        waitFor("WeChat not installed", () -> pay.isFinishing());
        assertEquals("支付失败", lastToast());
        assertEquals(new BigDecimal("500.00"), ShopServer.current().store().user("13800000001").balance());

        tap(R.id.tv_title_right);
        Activity orders = next(deposit);
        assertEquals(IncrementOrderActivity.class, orders.getClass());
        waitFor("no bought coupons", () -> showsText(orders.getWindow().getDecorView(), "暂无购券订单~"));
        tap(R.id.rb_type_1);
        waitFor("package order", () -> showsText(orders.getWindow().getDecorView(), "充500送30"));
        assertTrue(showsText(orders.getWindow().getDecorView(), "待付款"));
        assertTrue(shown(R.id.tv_btn_pay));
    }
}
