/*
 * Walks through the ERP bill screens with the stub server's two bills: the list with its amounts,
 * the first bill's deliveries and goods, paying it and voiding it. reads and withText search the
 * shown view tree for text, and state asks the server for a bill's state through the app's own
 * list API, so the checks do not depend on the screen. Paying hands over to an external payment
 * page; coming back unpaid must leave state 0, and voiding must then set state 2 and show the bill
 * as cancelled with nothing owed.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.erp.LoanActivity;
import com.rendador.yjc.module.erp.bean.LoansBean;
import com.rendador.yjc.module.erp.pay.ErpPayActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** ERP offline bills: the list with what is owed, a bill's deliveries and their goods, paying a bill (the
 *  payment app is absent: the bill stays unpaid), voiding an unpaid bill. */
public class ErpTest extends CartBase {
    /**
     * Lets 20 ms pass before each read so that, used inside waitFor, every poll gives the UI time
     * to update.
     */
    private static boolean reads(View v, String text) {
        pass(20);
        return texts(v).contains(text);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The bill's state as the app's list request reads it. */
    @SuppressWarnings("unchecked")
    private static int state(String billno) {
        // Fails with the bill number if that bill is not on the returned page.
        java.util.Map<String, Object> page = (java.util.Map<String, Object>) call(com.rendador.yjc.dao.CommonApi.builderpOrderList(100, 0)).getContent();
        for (java.util.Map<String, Object> b : (java.util.List<java.util.Map<String, Object>>) page.get("data")) {
            if (billno.equals(b.get("billno"))) return ((Number) b.get("billstate")).intValue();
        }
        throw new AssertionError(billno);
    }

    @Test
    public void billsDeliveriesPayAndVoid() {
        logIn("13800000001", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoanActivity.start(from, 0); // mine → ERP订单
        LoanActivity loan = (LoanActivity) next(from);
        View screen = loan.getWindow().getDecorView();
        waitFor("bills", () -> reads(screen, "XS-900001") && reads(screen, "XS-900002"));
        // 20 × 9.50 = 190.00 plus 50 × 4.20 = 210.00 gives the 400.00 owed.
        assertTrue(texts(screen).contains("待付款\n¥400.00")); // 20 × 9.50 + 50 × 4.20

        tapRow(R.id.re_loan_layout); // the first bill's deliveries
        Activity bill = next(loan);
        waitFor("deliveries", () -> reads(bill.getWindow().getDecorView(), "订单编号：CK-900001-1"));
        assertEquals("未支付", ((TextView) bill.findViewById(R.id.erpl_type)).getText().toString());
        bill.findViewById(R.id.re_erp_mx).performClick();
        Activity goods = next(bill);
        assertEquals("¥400.00", ((TextView) goods.findViewById(R.id.loan_del_price)).getText().toString());
        waitFor("goods", () -> reads(goods.getWindow().getDecorView(), "蒙脱石散"));

        tap(R.id.re_loan_ok); // pay: the ERP channels
        waitFor("channels", () -> shown(R.id.op_lyout) && withText(find(R.id.op_lyout), "支付宝支付") != null);
        View channel = withText(find(R.id.op_lyout), "支付宝支付");
        while (channel.getId() != R.id.dpay_lyout) channel = (View) channel.getParent();
        // The click lands on the enclosing dpay_lyout row that holds the Alipay label, since that
        // row is what reacts to clicks.
        channel.performClick();
        Intent payIntent = shadowOf(loan).getNextStartedActivity();
        // The intent carries the bill's number without its prefix.
        assertEquals("900001", ((LoansBean) payIntent.getSerializableExtra("loansBean")).billno);
        ActivityController<ErpPayActivity> pay = Robolectric.buildActivity(ErpPayActivity.class, payIntent).setup();
        waitFor("payment page", () -> shadowOf(pay.get()).peekNextStartedActivity() != null);
        // The payment page's address carries the bill and the full 400.00.
        assertTrue(shadowOf(pay.get()).getNextStartedActivity().getDataString().startsWith("https://pay.example/qr?bill=900001&amount=400.00"));
        // The full stop-and-restart cycle acts out leaving for the payment page and coming back.
        pay.pause().stop().restart().start().resume(); // back from the payment page, which the user left unpaid
        waitFor("asked", () -> {
            // Time is moved on in each poll so the pay screen's check can finish and raise its
            // dialog.
            pass(1000);
            return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未支付") != null;
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未支付").performClick();
        waitFor("closed", () -> pay.get().isFinishing());
        // Answering unpaid closes the pay screen and leaves the bill unpaid.
        assertEquals(0, state("900001"));

        tap(R.id.re_loan_zf); // void the unpaid bill
        // Voiding sets the bill's state to 2 on the server; the list then shows it cancelled with
        // ¥0.00 owed.
        waitFor("voided", () -> state("900001") == 2);
        waitFor("shown voided", () -> reads(screen, "取消\n¥0.00"));
    }
}
