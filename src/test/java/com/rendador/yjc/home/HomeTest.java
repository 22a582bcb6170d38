/*
 * home(int) is the shared entry of the home tests: it logs in, builds MainActivity on the given
 * tab and waits for a text that tab shows. started(Activity) reads the class of the screen that an
 * activity last started. The tests check the home tab's sections and shortcuts, and that the last
 * goods row ends clear of the top button. They also check that a channel tab's sign-in awards
 * points after its timer and that a category tab shows its goods.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.columnclinic.columnbrand.BrandAreaActivity;
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillActivity;
import com.rendador.yjc.web.CommonWebActivity;
import com.rendador.yjc.main.yjc_home.more.MoreListView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tab shows the server's banners (their pictures), ticker, shortcuts, flash sale, brands and goods tabs;
 *  a shortcut opens the screen its link names; a channel tab and its page-stay sign-in; categories; the red packet float. */
public class HomeTest extends HomeBase {
    /**
     * The current extra picks the tab: 0 waits for 领券中心 on the home tab, any other value waits for
     * 医疗器械.
     */
    static ActivityController<MainActivity> home(int current) {
        logIn("13800000001", "abc12345");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", current)).setup();
        waitText(c.get(), current == 0 ? "领券中心" : "医疗器械");
        return c;
    }

    /**
     * Consumes the next started intent from the Robolectric shadow, so two calls in a row read two
     * different starts.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheServersDataAndShortcutsRoute() {
        MainActivity main = home(0).get();
        waitLong("flash sale, group buys, areas, brands and the centre icon", () -> shown(R.id.home_ms_view) && shown(R.id.home_hpt_view)
                && shown(R.id.home_reco_view) && shown(R.id.home_brand_view) && shown(R.id.view_bottombar_icon));
        // The pictures must be fetched, not just their views shown.
        waitFor("banner and brand pictures", () -> fetched(find(R.id.home_banner_view).findViewById(R.id.iv_img)) && fetched(find(R.id.home_hbra_img)));
        assertTrue(hasText(main, "春节发货安排") && hasText(main, "器械专区") && hasText(main, "布洛芬缓释胶囊"));
        tapText(main, "品牌专区");
        assertEquals(BrandAreaActivity.class.getName(), started(main));
        tapText(main, "今日秒杀");
        assertEquals(GoodsSeckillActivity.class.getName(), started(main));
        // The floating red packet opens its page.
        waitFor("red packet float", () -> shown(R.id.home_fc_ok));
        tap(R.id.home_fc_ok);
        assertEquals(CommonWebActivity.class.getName(), started(main));
    }

    @Test
    public void lastGoodsRowScrollsClearOfTheTopButton() {
        home(0);
        RecyclerView goods = find(R.id.but_re);
        waitLong("goods tab", () -> goods.getChildCount() > 0);
        ((AppBarLayout) find(R.id.main_appbar)).setExpanded(false, false);
        // Once the app bar is collapsed, without animation, the 顶部 button must show before the
        // list is scrolled.
        waitFor("顶部", () -> shown(R.id.home_top));
        goods.scrollBy(0, 10000);
        waitFor("list end", () -> !goods.canScrollVertically(1));
        Rect top = new Rect(), add = new Rect();
        find(R.id.home_top).getGlobalVisibleRect(top);
        for (int i = 0; i < goods.getChildCount(); i++) {
            View v = goods.getChildAt(i).findViewById(R.id.regmn_add_view);
            // Each add button must end at or above the top of the 顶部 button; a false
            // getGlobalVisibleRect means the button is off screen, and that passes.
            assertFalse(v != null && v.getGlobalVisibleRect(add) && add.bottom > top.top);
        }
    }

    @Test
    public void channelTabShowsItsGoodsAndStayingSignsIn() {
        ActivityController<MainActivity> c = home(0);
        waitText(c.get(), "器械馆");
        tapText(c.get(), "器械馆签到");
        // The system hands the route to the open home screen (singleTask), which shows the channel with its sign-in.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(MainActivity.class));
        c.newIntent(shadowOf(c.get()).getNextStartedActivity());
        waitFor("sign-in timer", () -> shown(R.id.view_sign) && shown(R.id.view_sin_time));
        MoreListView channel = find(R.id.more_list_view);
        waitLong("channel goods", () -> channel.getAdapter().getData().size() == 2);
        // The user holds 120 points before the stay. After pass(11000) lets the page-stay timer
        // run out, the server holds 125, so the sign-in gives 5.
        assertEquals(120, server.store().user("13800000001").points());
        pass(11000);
        waitFor("signed", () -> server.store().user("13800000001").points() == 125);
    }

    @Test
    public void categoryTabShowsTheGoodsOfTheChosenCategory() {
        MainActivity main = home(1).get();
        waitText(main, "感冒灵颗粒");
        tapText(main, "肠胃用药");
        waitText(main, "蒙脱石散");
    }
}
