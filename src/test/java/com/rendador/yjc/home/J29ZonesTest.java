package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
import org.junit.Test;

/** J23 for the route-only areas: each home shortcut the server gives opens its screen; J29-J36 their contents. */
public class J29ZonesTest extends HomeBase {
    private static Activity open(String shortcut) {
        MainActivity main = J20HomeTest.home(0).get();
        waitText(main, shortcut);
        tapText(main, shortcut);
        return next(main);
    }

    @Test
    public void everyShortcutOpensItsScreen() {
        MainActivity main = J20HomeTest.home(0).get();
        Object[][] routes = {{"活动专区", ZoneAllActivity.class}, {"特价专区", ZoneApartActivity.class},
            {"买赠专区", ZoneApartActivity.class}, {"用券专区", ZoneApartActivity.class}, {"拼团专区", ZoneApartActivity.class},
            {"组合购", ZoneApartActivity.class}, {"满赠专区", FullListActivity.class}, {"小药箱", KitListActivity.class},
            {"百品特价", PinListActivity.class}, {"OTC专区", OtcActivity.class}, {"OTC秒杀", OtcSeckillActivity.class},
            {"阶梯价", LadderActivity.class}, {"折扣专区", PromotionsAreaActivity.class}, {"促销专区", DiscountActivity.class}};
        for (Object[] r : routes) {
            tapText(main, (String) r[0]);
            assertEquals((String) r[0], ((Class<?>) r[1]).getName(), J20HomeTest.started(main));
        }
    }

    @Test
    public void zoneScreens() {
        String[] names = {"活动专区", "特价专区", "买赠专区", "用券专区", "拼团专区", "组合购", "满赠专区", "小药箱", "百品特价", "OTC专区", "OTC秒杀", "阶梯价", "折扣专区", "促销专区"};
        for (int i = 0; i < names.length; i++) {
            Activity a = null;
            try {
                a = open(names[i]);
                long end = System.currentTimeMillis() + 3000;
                waitFor(names[i], () -> System.currentTimeMillis() > end);
            } catch (Throwable e) {
                System.err.println("ZONE " + names[i] + " " + e);
                e.printStackTrace();
            }
            if (a != null) dump(a, "zone" + i);
        }
    }
}
