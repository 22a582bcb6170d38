/*
 * Checks the home shortcuts that only open a screen: each shortcut name from the server's menu is
 * tapped on the home screen, and the started screen's class or text is compared. Each test opens
 * one home activity and uses HomeTest.started or next to take the screen a tap started. Further
 * cases cover a zone link without its group, claiming a zone's coupons at once, the gift zone's
 * list and a search that matches nothing. The view helper walks the view tree to reach custom list
 * views whose adapter data the tests read.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.activits.DiscountActivity;
import com.rendador.yjc.module.activits.LadderActivity;
import com.rendador.yjc.module.activits.PromotionsAreaActivity;
import com.rendador.yjc.module.full_list.FullListActivity;
import com.rendador.yjc.module.kit_list.KitListActivity;
import com.rendador.yjc.module.otc.OtcActivity;
import com.rendador.yjc.module.otc.OtcSeckillActivity;
import com.rendador.yjc.module.product.PinListActivity;
import com.rendador.yjc.module.zone_all.ZoneAllActivity;
import com.rendador.yjc.module.zone_all.ZoneApartActivity;
import com.rendador.yjc.module.zone_all.view.ZoneGoodsListView;
import com.rendador.yjc.module.zone_all.view.ZoneYhMzGoodsListView;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.bean.goods.Goods;
import org.junit.Test;

/** The route-only areas: each home shortcut the server gives opens its screen; their contents. */
public class ZonesTest extends HomeBase {
    @Test
    public void everyShortcutOpensItsScreen() {
        MainActivity main = HomeTest.home(0).get();
        // Several names share ZoneApartActivity, so only the class is compared; the name serves as
        // the assertion message, so a failure shows which shortcut went wrong.
        Object[][] routes = {{"活动专区", ZoneAllActivity.class}, {"特价专区", ZoneApartActivity.class},
            {"买赠专区", ZoneApartActivity.class}, {"用券专区", ZoneApartActivity.class}, {"拼团专区", ZoneApartActivity.class},
            {"组合购", ZoneApartActivity.class}, {"满赠专区", FullListActivity.class}, {"小药箱", KitListActivity.class},
            {"百品特价", PinListActivity.class}, {"OTC专区", OtcActivity.class}, {"OTC秒杀", OtcSeckillActivity.class},
            {"阶梯价", LadderActivity.class}, {"促销专区", PromotionsAreaActivity.class}, {"折扣专区", DiscountActivity.class}};
        // Every tap is made on the same home screen, and each iteration reads the one screen that
        // tap started.
        for (Object[] r : routes) {
            tapText(main, (String) r[0]);
            assertEquals((String) r[0], ((Class<?>) r[1]).getName(), HomeTest.started(main));
        }
    }

    @Test
    public void areasShowTheServersGoods() {
        MainActivity main = HomeTest.home(0).get();
        // Each pair is a shortcut name and a text its area shows once the server's goods have
        // loaded.
        String[][] shows = {{"活动专区", "精选商品"}, {"用券专区", "感冒灵颗粒"},
            {"满赠专区", "活动商品满100元，赠医用外科口罩2件"}, {"小药箱", "感冒灵颗粒"}, {"OTC专区", "布洛芬缓释胶囊"},
            {"OTC秒杀", "剩余: 20"}, {"促销专区", "感冒灵颗粒"}, {"折扣专区", "蒙脱石散"}, {"买赠专区", "蒙脱石散"}};
        for (String[] s : shows) {
            tapText(main, s[0]);
            Activity a = next(main);
            waitText(a, s[1]);
        }
    }

    @Test
    public void zoneLinkWithoutItsGroupIsRefused() {
        MainActivity main = HomeTest.home(0).get();
        // The '/mzZone' route is opened with no extra, so the screen has no group: it toasts a
        // parameter error and finishes.
        SkipTools.skipNative(main, "/mzZone", null);
        Activity a = next(main);
        assertEquals("参数错误", lastToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void zoneCouponsAreClaimedAllAtOnce() {
        MainActivity main = HomeTest.home(0).get();
        tapText(main, "用券专区");
        next(main);
        // The coupon block is polled with the longer wait before its claim-all button is tapped.
        waitLong("coupons", () -> shown(R.id.zone_coupon_view));
        tap(R.id.zone_coup_lq);
        // One tap must leave three coupons on the user in the store, which is what claiming all at
        // once means here.
        waitFor("claimed", () -> server.store().user("13800000001").coupons().size() == 3);
        waitFor("toast", () -> "领取成功".equals(lastToast()));
    }

    @Test
    public void specialPriceAndGiftZonesShowTheirGoods() {
        MainActivity main = HomeTest.home(0).get();
        tapText(main, "特价专区");
        waitText(next(main), "蒙脱石散");
        tapText(main, "活动专区");
        Activity hub = next(main);
        waitText(hub, "买赠");
        tapText(hub, "买赠");
        // The gift list is checked through its adapter data: two goods, the first carrying the
        // expected gift description.
        waitLong("gift goods", () -> {
            ZoneYhMzGoodsListView gifts = view(hub.getWindow().getDecorView(), ZoneYhMzGoodsListView.class);
            return gifts != null && gifts.getAdapter().getData().size() == 2
                && "买10盒赠医用外科口罩1袋".equals(((Goods) gifts.getAdapter().getData().get(0)).getGiftDesc());
        });
    }

    @Test
    public void aSearchWithNoMatchKeepsNoGoodsOfTheLastSearch() {
        MainActivity main = HomeTest.home(0).get();
        tapText(main, "活动专区");
        Activity hub = next(main);
        // Waits for the first load, so the list already holds goods before searching.
        waitText(hub, "感冒灵颗粒");
        // The same list view is kept, and both searches are checked on its adapter.
        ZoneGoodsListView goods = view(hub.getWindow().getDecorView(), ZoneGoodsListView.class);
        ((TextView) find(R.id.view_zos_edt)).setText("体温");
        tap(R.id.view_zos_ok);
        // The keyword matches one goods only.
        waitFor("电子体温计", () -> goods.getAdapter().getData().size() == 1);
        ((TextView) find(R.id.view_zos_edt)).setText("不存在的药");
        tap(R.id.view_zos_ok);
        // A search with no match must empty the list rather than keep the one goods of the search
        // before.
        waitFor("no goods", () -> goods.getAdapter().getData().isEmpty());
    }

    /**
     * Depth-first search returning the first view of the class in pre-order, the root included;
     * null when none is found.
     */
    static <V> V view(android.view.View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V found = view(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
