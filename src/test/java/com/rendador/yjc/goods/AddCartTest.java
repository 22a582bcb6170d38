package com.rendador.yjc.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import org.junit.Test;
import stubserver.ShopServer;
import stubserver.Store;

/** The detail's add button opens the pop with a row per way to buy (normal, ladder, VIP); the row's
 *  quantity keeps the goods' minimum and step, and the server's cart holds what was added. */
public class AddCartTest extends AppTest {
    private static Store.User user(String phone) {
        return ShopServer.current().store().user(phone);
    }

    @Test
    public void normalRowStepsByTheMinimumAndRefusesLess() {
        logIn("13800000001", "abc12345");
        Activity del = DetailTest.detail(202);
        tap(R.id.gdel_ok);
        EditText num = find(R.id.pad_num_number);
        assertEquals("5", num.getText().toString());
        num.setText("3");
        tap(R.id.pad_price_color);
        // 3 of a 5-piece case: the code rounds to the whole case and adds nothing on this tap.
        assertEquals("您所选择的数量已接近件装量，为避免拆零引起运输破损，系统自动调整为整件。", toastText());
        assertTrue(user("13800000001").cart().isEmpty());
        num.setText("5");
        tap(R.id.pad_num_add);
        assertEquals("10", num.getText().toString());
        tap(R.id.pad_price_color);
        waitFor("added", () -> !user("13800000001").cart().isEmpty());
        assertEquals(10, user("13800000001").cart().get(0).number());
        waitFor("badge", () -> texts(del.findViewById(R.id.gdel_ok_num)).contains("x10"));
    }

    @Test
    public void ladderAndVipRowsShowTheirPrices() {
        logIn("13800000002", "abc12345");
        DetailTest.detail(101);
        tap(R.id.gdel_ok);
        ViewGroup rows = find(R.id.pop_add_lyout);
        assertEquals(3, rows.getChildCount());
        assertTrue(texts(rows.getChildAt(1)).contains("阶梯价"));
        assertTrue(texts(rows.getChildAt(2)).contains("会员价"));
        assertTrue("the 会员价 row on the screen", onScreen(rows.getChildAt(2).findViewById(R.id.pad_price_color)));
        rows.getChildAt(1).findViewById(R.id.pad_price_color).performClick();
        waitFor("added", () -> !user("13800000002").cart().isEmpty());
        assertEquals(101, user("13800000002").cart().get(0).goodsId());
    }
}
