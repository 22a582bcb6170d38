/*
 * Two tests reach the my-assets screen: one from the mine tab's assets list, one from a web link
 * passed to filterUrl. Each follows the screen that was started with next and then polls with
 * waitFor until the server's figures are shown. The num helper reads a tab's figure from whichever
 * fragment of that tab the fragment manager currently holds.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.means.fragment.BalanceFragment;
import com.rendador.yjc.module.means.fragment.MemberPointsFragment;
import com.rendador.yjc.module.means.fragment.OtcFragment;
import org.junit.Test;

/** The points tile opens my assets on the points tab; the balance, points (with their signed records) and gold
 *  coins come from the server; a link to the points gold coins opens my assets on their tab. */
public class AssetsTest extends MineBase {
    /**
     * Scans every fragment the activity holds and reads tv_num from the first one of the given
     * class that already has a view; it returns "" when none has a view yet, so the waitFor
     * comparisons keep polling instead of failing.
     */
    private static String num(FragmentActivity means, Class<? extends Fragment> tab) {
        for (Fragment f : means.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return ((TextView) f.getView().findViewById(R.id.tv_num)).getText().toString();
        }
        return "";
    }

    @Test
    public void pointsTileOpensAssetsOnThePointsTab() {
        MainActivity main = openMine("13800000001", "abc12345");
        // Position 2 of the assets list is the points entry, the one whose menuName MineTest
        // checks reads 积分.
        tapItem(main.findViewById(R.id.rv_assets), 2);
        FragmentActivity means = (FragmentActivity) next(main);
        TabLayout tabs = means.findViewById(R.id.means_tab);
        waitFor("tabs", () -> tabs.getTabCount() > 0);
        assertEquals("积分", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // These are the same 120 points and 500 balance that MineTest finds on the mine tab, here
        // shown with two decimals.
        waitFor("points", () -> num(means, MemberPointsFragment.class).equals("120.00"));
        waitFor("balance", () -> num(means, BalanceFragment.class).equals("500.00"));
        waitFor("points records", () -> texts(means.getWindow().getDecorView()).contains("过期时间: 2027-12-01 09:00:00"));
        // Taps the left button of each points fragment that has a view, so the records screen
        // becomes the next started activity.
        for (Fragment f : means.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberPointsFragment && f.getView() != null) f.getView().findViewById(R.id.tv_btn_left).performClick();
        }
        Activity records = next(means);
        waitFor("earned points signed +", () -> showsText(records.getWindow().getDecorView(), "+ 20"));
        // The gold coin tab is found by its label rather than by its position; clicking the tab's
        // view selects it as a user's tap would.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("金币".equals(tabs.getTabAt(i).getText().toString())) tabs.getTabAt(i).view.performClick();
        waitFor("gold coins and their records", () -> num(means, OtcFragment.class).equals("250.00") && showsText(means.getWindow().getDecorView(), "金币商城兑换"));
    }

    @Test
    public void theGoldCoinLinkOpensAssetsOnItsTab() {
        logIn("13800000001", "abc12345");
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // The test expects filterUrl to return 1 for a GoldCoin path and to have started the
        // assets screen from this plain activity.
        assertEquals(1, com.rendador.yjc.web.tools.WebTools.filterUrl(from, "https://www.shop.example/nativeApp/GoldCoin"));
        FragmentActivity means = (FragmentActivity) next(from);
        TabLayout tabs = means.findViewById(R.id.means_tab);
        // The wait also ends if the screen finishes, so a screen that closes itself fails at the
        // assertFalse below instead of running out the wait.
        waitFor("tabs", () -> tabs.getTabCount() > 0 || means.isFinishing());
        assertFalse(means.isFinishing());
        assertEquals("积分金币", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
