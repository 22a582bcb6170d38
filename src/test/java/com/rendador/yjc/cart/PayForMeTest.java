package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.rendador.yjc.R;
import com.rendador.yjc.module.order.OrderDetailActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Asking someone else to pay an order shares it to WeChat, which is absent: the app says so, the order stays unpaid. */
public class PayForMeTest extends PayBase {
    @Test
    public void shareToWeChatWhichIsAbsent() {
        logIn("13800000001", "abc12345");
        String number = placeOrder(102, 40); // 632.00, more than the balance: no automatic deduction
        launch(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", number));
        waitFor("detail", () -> number.equals(text(R.id.tv_order)));
        tap(R.id.tv_btn_pay);
        payWith(R.id.dpay_lyout, 3); // 找人代付
        waitFor("share", () -> "您还没有安装微信".equals(toastText()));
        assertEquals(0, order(number).payment());
    }
}
