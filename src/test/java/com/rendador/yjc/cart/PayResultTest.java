/*
 * Opens the pay result screen directly for an order already settled from the balance, then checks
 * what the screen loads: five recommended goods and an advert image whose tap starts the detail
 * for goods 102. The home button's intent is read after the advert's, because each read removes
 * the intent it returns.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.goods_del.Goods2026DelActivity;
import com.rendador.yjc.module.recom.RecomListView;
import com.rendador.yjc.ui.activits.PayFinishActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** After paying, the result screen shows the pay-success advert (its tap opens the advertised goods) and the
 *  recommended goods in stock; its button goes home. */
public class PayResultTest extends PayBase {
    @Test
    public void resultShowsAdvertAndRecommendations() {
        logIn("13800000001", "abc12345");
        String number = placeOrder(101, 4);
        // The order is settled before the screen is launched, so the screen works from a paid
        // order.
        assertEquals(true, call(CommonApi.buildAutoAccountApi(number)).getContent());
        PayFinishActivity finish = launch(PayFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayFinishActivity.class)
                .putExtra("orderType", 1).putExtra("orderId", number));
        RecomListView recom = finish.findViewById(R.id.recom_list_view);
        waitFor("recommended goods", () -> recom.getAdapter().getData().size() == 5); // all goods in stock
        // The advert appears after loading, so each try lets time pass before checking that it is
        // visible.
        waitFor("advert", () -> {
            pass(20);
            return shown(R.id.pop_adv_img);
        });
        tap(R.id.pop_adv_img);
        Intent goods = shadowOf(finish).getNextStartedActivity();
        assertEquals(Goods2026DelActivity.class.getName(), goods.getComponent().getClassName());
        // The advert's target arrives as the "goodsId" int extra; a missing extra would read as 0
        // and fail here.
        assertEquals(102, goods.getIntExtra("goodsId", 0));
        tap(R.id.tv_btn_home);
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }
}
