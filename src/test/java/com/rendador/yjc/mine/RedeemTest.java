package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.tools.SkipTools;
import org.junit.Test;
import stubserver.ShopServer;

/** The route '/points2bonus' opens the points-for-red-packet page; a packet costing more points than
 *  the user has is refused, one within them takes the points and adds the red packet. */
public class RedeemTest extends MineBase {
    private static void exchange(int packet) {
        tapItem(find(R.id.readp_pack_re), packet);
        tap(R.id.pop_xx_ok);
    }

    @Test
    public void pointsBuyARedPacketOnlyWhenEnough() {
        MainActivity main = openMine("13800000001", "abc12345");
        SkipTools.skipNotif(main, 5, "/points2bonus");
        Activity pack = next(main);
        TextView points = pack.findViewById(R.id.repac_price);
        waitFor("points", () -> points.getText().toString().equals("120"));
        exchange(1);
        waitFor("refused", () -> "积分不足".equals(lastToast()));
        assertEquals(120, ShopServer.current().store().user("13800000001").points());
        exchange(0);
        waitFor("exchanged", () -> points.getText().toString().equals("20"));
        assertEquals("兑换成功", lastToast());
        assertEquals(20, ShopServer.current().store().user("13800000001").points());
    }
}
