/*
 * Shop server replacement (see ShopServer): the flash sale — today's session with its goods at the
 * flash price and a limited stock, the stock poll, and the purchase into the cart.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class SalePaths {

    private SalePaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;
        JsonObject sale = st.seed.getAsJsonObject("flashSale");
        int infoId = sale.get("infoId").getAsInt();
        Map<Integer, Integer> sold = st.flashSold;

        s.on("/api/flashsale/getGroupAndGoods", r -> {
            String kw = r.str("keyword", "");
            int only = r.num("goodsId", 0);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonElement e : sale.getAsJsonArray("goods")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject g = st.goods(f.get("goodsId").getAsInt());
                if (g == null || (only > 0 && only != g.get("id").getAsInt())) continue;
                if (!kw.isEmpty() && !g.get("name").getAsString().contains(kw)) continue;
                goods.add(flashGoods(st, r.user, g, f, infoId, sold));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("name", sale.get("name").getAsString());
            result.put("goodsList", goods);
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type", 0);
            type.put("result", result);
            List<Object> types = new ArrayList<>();
            types.add(type);
            Calendar day = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            String today = f.format(day.getTime());
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("startTime", today + " 00:00:00");
            session.put("endTime", today + " 23:59:59");
            session.put("time", "00:00");
            session.put("now", System.currentTimeMillis());
            session.put("status", 1);
            session.put("typeList", types);
            List<Object> out = new ArrayList<>();
            out.add(session);
            return ok(out);
        });
        s.on("/api/flashsale/getFlashSaleGoodQuantity", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject q : CartPaths.objects(r, "data")) {
                JsonObject f = flash(sale, q.get("goodsId").getAsInt());
                if (f == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goodsId", f.get("goodsId").getAsInt());
                m.put("infoId", infoId);
                m.put("quantity", left(st, f, sold));
                out.add(m);
            }
            return ok(out);
        });
        // Content "1": bought into the cart at the flash price; "0": sold out.
        s.onLogin("/api/flashsale/addFlashSaleBasket", r -> {
            JsonObject f = flash(sale, r.num("goods_id", -1));
            if (f == null || r.num("flash_sale_info_id", infoId) != infoId) return fail("该商品不在秒杀活动中");
            int n = r.num("quantity", 1);
            if (n <= 0) return fail("购买数量不能为0");
            if (left(st, f, sold) < n) return ok("已售罄", "0");
            int goodsId = f.get("goodsId").getAsInt();
            Store.CartLine l = st.cartLine(r.user, goodsId);
            if (l != null && l.flashPrice != null && l.number + n > f.get("maximum").getAsInt()) {
                return fail("每人限购" + f.get("maximum").getAsInt() + "件");
            }
            if (n > f.get("maximum").getAsInt()) return fail("每人限购" + f.get("maximum").getAsInt() + "件");
            if (l == null) {
                l = new Store.CartLine();
                l.id = st.newId();
                l.goodsId = goodsId;
                r.user.cart.add(l);
            } else if (l.flashPrice == null) {
                l.number = 0;
            }
            l.type = 2;
            l.flashPrice = new BigDecimal(f.get("price").getAsString());
            l.number += n;
            sold.merge(goodsId, n, Integer::sum);
            return ok("抢购成功", "1");
        });
        s.onPrefix("/api/flashSale/result", true, r -> fail("抢购记录不存在"));
    }

    private static JsonObject flash(JsonObject sale, int goodsId) {
        for (JsonElement e : sale.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) return e.getAsJsonObject();
        }
        return null;
    }

    static int left(Store st, JsonObject f, Map<Integer, Integer> sold) {
        int goodsId = f.get("goodsId").getAsInt();
        return Math.min(f.get("total").getAsInt() - sold.getOrDefault(goodsId, 0), Store.stock(st.goods(goodsId)));
    }

    private static Map<String, Object> flashGoods(Store st, Store.User u, JsonObject g, JsonObject f, int infoId,
                                                  Map<Integer, Integer> sold) {
        Map<String, Object> m = new LinkedHashMap<>();
        int id = g.get("id").getAsInt();
        Store.CartLine l = u == null ? null : st.cartLine(u, id);
        m.put("id", id);
        m.put("goodsId", id);
        m.put("flashSaleInfoId", infoId);
        m.put("name", g.get("name").getAsString());
        m.put("specification", g.get("specification").getAsString());
        m.put("manufacturerName", g.get("manufacturerName").getAsString());
        m.put("picture", g.get("img").getAsString());
        m.put("expirationDate", g.get("expirationDate").getAsString());
        m.put("price", f.get("price").getAsDouble());
        m.put("originalPrice", Store.price(g).doubleValue());
        m.put("quantity", left(st, f, sold));
        m.put("total", f.get("total").getAsInt());
        m.put("maximum", f.get("maximum").getAsInt());
        m.put("piece", g.get("piece").getAsInt());
        m.put("packages", g.get("packages").getAsInt());
        m.put("isShowPrice", u != null ? 1 : 0);
        m.put("cartBasketStatus", l != null && l.flashPrice != null ? 1 : 0);
        m.put("goingStatus", 1);
        m.put("legalityStatus", 1);
        // The goods pictures: the card shows the first one's thumbnail.
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("thumbnail", g.get("img").getAsString());
        List<Object> imgs = new ArrayList<>();
        imgs.add(img);
        m.put("list", imgs);
        return m;
    }
}
