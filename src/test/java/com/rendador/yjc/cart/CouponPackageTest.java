/*
 * Buys the coupon centre's paid package and checks that it stays unbought when the payment is not
 * made. The test finds the package row by its price prefix, picks Alipay through payWith, and
 * builds CouPayActivity itself from the intent the centre queued. It then pauses and resumes that
 * screen to act out a return from the cashier, answers the payment question with the unpaid
 * button, and checks that the screen closes and coupon 4 is not granted.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.module.coupon.CouponListView;
import com.rendador.yjc.module.coupon.cou_pay.CouPayActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A paid coupon package of the coupon centre is bought through the pay list; the payment channel is absent,
 *  so the pay screen asks, after three unpaid checks, whether it was paid, and the package stays unbought. */
public class CouponPackageTest extends PayBase {
    @Test
    public void buysACouponPackageThatStaysUnpaid() {
        logIn("13800000001", "abc12345");
        CouponListActicity centre = launch(CouponListActicity.class, new Intent(RuntimeEnvironment.getApplication(), CouponListActicity.class));
        RecyclerView list = rows(centre.<CouponListView>findViewById(R.id.cou_list_view).getRecy(), 4);
        View paid = null;
        // Every row is checked and the last one whose price starts with the paid prefix is kept;
        // rows without tv_price are skipped, and if none matches, paid stays null and the next
        // line throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView price = list.getChildAt(i).findViewById(R.id.tv_price);
            if (price != null && price.getText().toString().startsWith("支付金额")) paid = list.getChildAt(i);
        }
        assertEquals("支付金额：9.9", ((TextView) paid.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("立即购买", ((TextView) paid.findViewById(R.id.tv_btn_receive)).getText().toString());
        paid.findViewById(R.id.tv_btn_receive).performClick();
        payWith(R.id.op_lyout, 1); // 支付宝
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // The intent was only recorded, not started, so the pay screen is built and set up from it
        // by hand.
        ActivityController<CouPayActivity> pay = Robolectric.buildActivity(CouPayActivity.class, intent).setup();
        waitFor("cashier opened", () -> shadowOf(pay.get()).peekNextStartedActivity() != null);
        assertTrue(shadowOf(pay.get()).getNextStartedActivity().getDataString().contains("amount=9.90"));

        // Pausing and resuming is how returning from the cashier app looks to the activity.
        pay.pause().resume(); // back from the cashier, unpaid
        // Each poll lets 1000 ms pass so the pay screen's repeated checks can run before its
        // dialog shows.
        waitFor("asked", () -> {
            pass(1000);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing();
        });
        assertEquals("订单是否已支付？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 未支付
        pass(100);
        // Answering with the negative button must close the pay screen.
        assertTrue(pay.get().isFinishing());
        // Coupon 4 is the paid package; the three free coupons are 1 to 3.
        assertFalse(alice().coupons().contains(4));
    }
}
