package com.rendador.yjc.cart;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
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

    /** Sends one of the app's own requests and waits for its answer. */
    static ResponseData<Object> call(NetApi api) {
        Object[] out = new Object[1];
        api.submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> result) {
                out[0] = result;
            }

            @Override
            public void onFailed(ERR result) {
                out[0] = result;
            }
        });
        waitFor("answer", () -> out[0] != null);
        if (out[0] instanceof ERR) throw new AssertionError("request failed: " + ((ERR) out[0]).msg);
        @SuppressWarnings("unchecked") ResponseData<Object> r = (ResponseData<Object>) out[0];
        return r;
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
        // The second cart request prices CartListTool's list, which the first fills on a thread; on this fast
        // server the second can come first, so the list starts empty as apply() leaves it.
        CartListTool.getInstance().apply();
        CartActivity cart = launch(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        waitFor("cart rows", () -> CartListTool.getList() != null && CartListTool.getPtList().size() == rows);
        return cart;
    }

    static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }
}
