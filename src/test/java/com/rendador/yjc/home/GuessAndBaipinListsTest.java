/*
 * Opens the guess-you-like and Baipin lists from their home shortcuts and waits for a known goods
 * name in each. It also checks that, with the stored dxts preference set to 0, the guess-you-like
 * shortcut shows only a toast and starts nothing. The last test checks that the Baipin sort row
 * flips between ascending and descending price.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;
import com.lornelio.xbase.tools.SPUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

/** The guess-you-like and Baipin lists (the small box: ZonesTest), each opened by its home shortcut. */
public class GuessAndBaipinListsTest extends HomeBase {
    @Test
    public void curatedListsShowTheServersGoods() {
        MainActivity main = HomeTest.home(0).get();
        String[][] shows = {{"猜你喜欢", "感冒灵颗粒"}, {"百品特价", "感冒灵颗粒"}};
        for (String[] s : shows) {
            tapText(main, s[0]);
            Activity a = next(main);
            waitText(a, s[1]);
        }
    }

    @Test
    public void guessLikeIsRefusedWhenRecommendationsAreOff() {
        MainActivity main = HomeTest.home(0).get();
        // Set after the home tab has loaded, so the shortcut has to check the preference when it
        // is tapped.
        SPUtils.put(main, "dxts", 0);
        tapText(main, "猜你喜欢");
        assertEquals("您已关闭个性化推送", toastText());
        // No screen was started, so the shadow has no next intent.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The sort row reaches the goods: 价格 sorts the Baipin goods cheapest first, tapped again dearest first. */
    @Test
    public void baipinSortsByPrice() {
        Activity a = GoodsListTest.route("百品特价");
        waitText(a, "感冒灵颗粒");
        tapText(a, "价格");
        // The arrow in the label and the top row's name must both change; waitLong gives up to
        // three waits.
        waitLong("cheapest first", () -> hasText(a, "价格 ↑") && "医用外科口罩".equals(
                ((TextView) find(R.id.regmn_name)).getText().toString()));
        tapText(a, "价格");
        waitLong("dearest first", () -> hasText(a, "价格 ↓") && "电子体温计".equals(
                ((TextView) find(R.id.regmn_name)).getText().toString()));
    }
}
