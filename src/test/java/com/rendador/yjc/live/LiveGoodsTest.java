package com.rendador.yjc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.rendador.yjc.R;
import org.junit.Test;
import stubserver.Store;

/** The room's goods list opens from the shop bag; buying one at the live price puts it into the cart and
 *  counts against the per-user limit the pop shows. */
public class LiveGoodsTest extends LiveTest {
    @Test
    public void buyFromTheRoom() {
        logIn("13800000001", "abc12345");
        enterRoom("小安");
        waitFor("the room's goods", () -> shown(R.id.re_zbs_ok));
        tap(R.id.re_zbs_ok);
        assertTrue(hasText(find(R.id.pop_play_msg).getRootView(), "最多购买5盒"));
        ((EditText) find(R.id.pop_play_num)).setText("2");
        tap(R.id.pop_play_ok);
        waitFor("bought", () -> "抢购成功".equals(lastToast()));
        Store.CartLine line = server.current().store().user("13800000001").cart().stream()
                .filter(l -> l.goodsId() == 101).findFirst().orElseThrow();
        assertEquals(2, line.number());
    }
}
