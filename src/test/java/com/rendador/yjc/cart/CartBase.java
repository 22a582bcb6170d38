package com.rendador.yjc.cart;

import android.content.Intent;
import android.widget.TextView;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.main.yjc_cart.CartListTool;
import com.rendador.yjc.ui.activits.CartActivity;
import org.robolectric.RuntimeEnvironment;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import stubserver.Store;

/** Base of the cart, order and pay tests: alice logged in, goods put in her cart the way the goods screens do. */
abstract class CartBase extends AppTest {
    static Store.User alice() {
        return server.current().store().user("13800000001");
    }

    static void addToCart(int goodsId, int number) {
        ResponseData<Object> r = call(CommonApi.buildAddCartApi(goodsId, number, 0));
        if (!"000000".equals(r.getCode())) throw new AssertionError(r.getMessage());
    }

    /** Taps a view of a list row once a frame has laid the rows out. */
    static void tapRow(int id) {
        waitFor("row laid out", () -> {
            pass(20);
            return shown(id);
        });
        tap(id);
    }

    /** The cart as the goods-detail cart button opens it (the cart tab holds the same fragment). */
    static CartActivity openCart(int rows) {
        CartActivity cart = launch(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        waitFor("cart rows", () -> CartListTool.getList() != null && CartListTool.getPtList().size() == rows);
        return cart;
    }

    static String text(int id) {
        return shown(id) ? ((TextView) find(id)).getText().toString() : "";
    }

    /** Places an order of the given goods (id, number, id, number …) as the confirm screen does; its number. */
    static String placeOrder(int... goods) {
        java.util.List<com.rendador.yjc.main.cart.bean.ChoiceGoods> chosen = new java.util.ArrayList<>();
        for (int i = 0; i < goods.length; i += 2) {
            addToCart(goods[i], goods[i + 1]);
            chosen.add(new com.google.gson.Gson().fromJson("{goodsId:" + goods[i] + ",number:" + goods[i + 1] + "}",
                    com.rendador.yjc.main.cart.bean.ChoiceGoods.class));
        }
        ResponseData<Object> r = call(CommonApi.buildPlaceApi(chosen, 0, 1, "", "", -1, null, 0));
        if (!"000000".equals(r.getCode())) throw new AssertionError(r.getMessage());
        java.util.List<Store.Order> orders = server.current().store().orders(alice());
        return orders.get(orders.size() - 1).orderNumber();
    }

    static Store.Order order(String number) {
        for (Store.Order o : server.current().store().orders(alice())) if (o.orderNumber().equals(number)) return o;
        throw new AssertionError("no order " + number);
    }
}
