/*
 * Shop server replacement (see ShopServer): the super member (VIP) pages — goods with a member
 * price, the member combination, the banner and my membership records.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.ok;

final class VipPaths {

    private VipPaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.on("/api/superMember/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.goods) if (g.has("vipPrice")) rows.add(GoodsPaths.card(st, r.user, g));
            return ok(xPage(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        s.on("/api/superMember/combinationList", r -> {
            List<JsonObject> items = new ArrayList<>();
            BigDecimal price = BigDecimal.ZERO;
            BigDecimal origin = BigDecimal.ZERO;
            for (JsonObject g : st.goods) {
                if (!g.has("vipPrice")) continue;
                items.add(GoodsPaths.card(st, r.user, g));
                price = price.add(g.get("vipPrice").getAsBigDecimal());
                origin = origin.add(Store.price(g));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", 1);
            m.put("name", "会员专享组合");
            m.put("price", Store.money(price));
            m.put("origin_price", Store.money(origin));
            m.put("diff_price", Store.money(origin.subtract(price)));
            m.put("goods_total_count", items.size());
            m.put("items", items);
            m.put("num", 0);
            m.put("minimum", 1);
            m.put("maximum", 10);
            m.put("astrict_number", 10);
            m.put("mark", "会员价合计");
            return ok(m);
        });
        s.on("/api/superMember/banner", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : st.seedArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id").getAsInt());
                m.put("name", b.get("name").getAsString());
                m.put("img", b.get("img").getAsString());
                m.put("targetType", b.get("targetType").getAsInt());
                m.put("url", b.get("url").getAsString());
                m.put("params", b.get("params").getAsString());
                items.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", "超级会员");
            m.put("items", items);
            return ok(m);
        });
        // Buying the membership: the channel the app offers, and a payment request that stays
        // unpaid until that channel (absent here) confirms it.
        s.onLogin("/api/pay/superPayWay", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pay_type", "36");
            return ok(m);
        });
        s.onLogin("/api/pay/superMember", r -> {
            if (r.user.vip == 1) return ShopServer.fail("您已是超级会员");
            return ok(CartPaths.payRequest(st, r.user, "开通超级会员", new BigDecimal(st.seed.get("vipPrice").getAsString()), r.str("pay_type", "")));
        });
        s.onLogin("/api/superMember/vipRecord", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (r.user.vip == 1) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", 1);
                m.put("name", "超级会员");
                m.put("start_time", "2026-01-01 00:00:00");
                m.put("end_time", r.user.vipEnd);
                m.put("remark", "年度会员");
                rows.add(m);
            }
            return ok(xPage(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
    }

    /** What is left to buy this month for membership next month: the VIP threshold less this month's paid orders. */
    static BigDecimal monthLeft(Store st, Store.User u) {
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        BigDecimal paid = BigDecimal.ZERO;
        for (Store.Order o : st.orders(u)) {
            if (o.payment == 1 && month.equals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(o.created)))) paid = paid.add(o.total);
        }
        return new BigDecimal(st.seed.get("vipPrice").getAsString()).subtract(paid).max(BigDecimal.ZERO);
    }

    /** XPageData: data, current_page, last_page, total. */
    static Map<String, Object> xPage(List<?> all, int pageNo, int size) {
        Map<String, Object> m = new LinkedHashMap<>(MinePaths.pageResult(all, pageNo, size));
        m.put("total", all.size());
        m.put("per_page", size);
        return m;
    }
}
