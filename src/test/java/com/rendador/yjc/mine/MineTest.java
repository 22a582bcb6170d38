/*
 * One test checks the name and asset figures right after openMine returns, since openMine already
 * waited until the assets list was filled. The tab shows points as whole numbers, 120, and the
 * balance as ¥500.00, while the assets screen shows 120.00 and 500.00.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.yjc_min.view.MinZichanView;
import org.junit.Test;

/** The mine tab shows the user's profile and assets from the server. */
public class MineTest extends MineBase {
    @Test
    public void mineTabShowsProfileAndAssets() {
        MainActivity main = openMine("13800000001", "abc12345");
        assertEquals("alice", ((TextView) main.findViewById(R.id.min_top_view).findViewById(R.id.tv_name)).getText().toString());
        MinZichanView assets = main.findViewById(R.id.min_zichan_view);
        assertEquals("积分", assets.getZichanAdapter().getData().get(2).menuName);
        assertEquals("120", assets.getZichanAdapter().getData().get(2).value);
        // Position 3 holds 250, the figure AssetsTest finds as 250.00 on the gold coin tab.
        assertEquals("250", assets.getZichanAdapter().getData().get(3).value);
        assertEquals("¥500.00", ((TextView) assets.findViewById(R.id.tv_unit_yue)).getText().toString());
    }
}
