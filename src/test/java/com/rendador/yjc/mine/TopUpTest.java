/*
 * Walks the wallet top-up path from the mine tab through the grade and pay-type choice to the
 * payment screen. It then checks the stub server's store directly: a pay request for the chosen
 * grade, left unpaid, and the user's balance unchanged.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import java.math.BigDecimal;
import java.util.Map;
import org.junit.Test;
import stubserver.ShopServer;

/** Top up the wallet with a grade; WeChat is absent, so the payment stays unpaid and the balance as it was. */
public class TopUpTest extends MineBase {
    @Test
    public void topUpWithAbsentWeChatStaysUnpaid() {
        MainActivity main = openMine("13800000001", "abc12345");
        tap(R.id.tv_top_up_wallet);
        Activity topUp = next(main);
        waitFor("balance", () -> ((TextView) topUp.findViewById(R.id.tv_wallet_balance)).getText().toString().contains("500"));
        waitFor("grades", () -> ((TextView) topUp.findViewById(R.id.tv_money)).getText().toString().contains("100"));
        tap(R.id.btn_pay);
        waitFor("pay types", () -> shown(R.id.dpay_lyout));
        tap(R.id.dpay_lyout);
        Activity pay = next(topUp);
        // The payment screen finishing is the sign that the hand-off was tried and abandoned; the
        // toast is read only after it.
        waitFor("WeChat not installed", () -> pay.isFinishing());
        assertEquals("打开微信失败", lastToast());
        // get(0) takes the first request the store recorded, which is the one this test made.
        Map<String, Object> request = ShopServer.current().store().payRequests().get(0);
        assertEquals("100.00", request.get("amount"));
        assertEquals(false, request.get("paid"));
        assertEquals(new BigDecimal("500.00"), ShopServer.current().store().user("13800000001").balance());
    }
}
