/*
 * Shop server replacement (see ShopServer): the AI shopping assistant (TalksActivity). A question
 * (/api/ai/helpBuy/receiveMessages) is answered from the shop's own state: one that names goods
 * gets the matching catalogue goods as a goods card (type 3), one about orders gets the user's
 * orders (type 4), one about logistics the tracking of the user's latest orders (type 6), one about
 * customer service the service contacts (type 7); any other gets a chat reply (type 5) whose text
 * the app then streams from /api/stream.php (plain text, sent in pieces) with the reply's id. The
 * conversation is kept per user (or per device key) for the history, which starts with a guide
 * (type 8) of questions to tap; the suggested questions come from the searches made and the seed keywords.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class AiPaths {

    private AiPaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;
        Map<String, List<Map<String, Object>>> talks = new LinkedHashMap<>();
        /** Chat replies waiting for their stream: reply id -> [conversation key, question]. */
        Map<Integer, String[]> pending = new LinkedHashMap<>();

        s.on("/api/ai/helpBuy/config", r -> ok(true));
        s.on("/api/ai/helpBuy/tab", r -> {
            Set<String> out = new LinkedHashSet<>();
            st.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(3)
                    .forEach(e -> out.add("有没有" + e.getKey()));
            for (JsonElement e : st.seedArray("keywords")) out.add("有没有" + e.getAsString());
            out.add("我的订单");
            out.add("查物流");
            return ok(new ArrayList<>(out));
        });
        s.on("/api/ai/helpBuy/deepseekHistory", r -> {
            List<Map<String, Object>> all = r.user == null ? new ArrayList<>() : talks.getOrDefault(key(r), new ArrayList<>());
            if (all.isEmpty()) {
                // A conversation starts with the guide (type 8): questions to tap, from the shop's keywords.
                List<Map<String, Object>> tips = new ArrayList<>();
                for (JsonElement e : st.seedArray("keywords")) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("type", 0);
                    t.put("name", "有没有" + e.getAsString());
                    t.put("value", "有没有" + e.getAsString());
                    t.put("url", "");
                    tips.add(t);
                }
                Map<String, Object> guide = chat("您好，我是您的购药助手，可以这样问我：");
                guide.put("list", tips);
                Map<String, Object> b = bean(8, 1);
                b.put("listChat", guide);
                all = new ArrayList<>();
                all.add(b);
            }
            return ok(VipPaths.xPage(all, 1, Math.max(1, all.size())));
        });
        s.on("/api/ai/helpBuy/deepseek", r -> ok(GoodsPaths.slice(talks.getOrDefault(key(r), new ArrayList<>()),
                Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 300))));
        s.on("/api/ai/helpBuy/receiveMessages", r -> {
            String q = r.str("keyword", "").trim();
            if (q.isEmpty()) return fail("请输入问题");
            boolean logistics = has(q, "物流", "快递", "发货", "到哪");
            boolean orders = has(q, "订单", "买过", "下单");
            if ((logistics || orders) && r.user == null) return fail(ShopServer.NO_LOGIN, "登录已失效，请重新登录", null);
            List<Map<String, Object>> talk = talks.computeIfAbsent(key(r), k -> new ArrayList<>());
            Map<String, Object> asked = bean(5, 0);
            asked.put("keyword", q);
            asked.put("listChat", chat(q));
            talk.add(asked);
            List<Map<String, Object>> out = new ArrayList<>();
            List<JsonObject> goods = matching(st, q);
            if (logistics) {
                List<Map<String, Object>> parcels = new ArrayList<>();
                for (Store.Order o : latest(st, r.user, 3)) {
                    List<Map<String, Object>> traces = new ArrayList<>();
                    traces.add(OtherPaths.trace(o.created, "订单已提交"));
                    if (o.paidAt > 0) traces.add(0, OtherPaths.trace(o.paidAt, "订单已支付，仓库处理中"));
                    if (o.status < 0) traces.add(0, OtherPaths.trace(System.currentTimeMillis(), "订单已取消"));
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("ErpOrder", o.orderNumber);
                    p.put("LogisticsInfo", traces);
                    parcels.add(p);
                }
                if (parcels.isEmpty()) {
                    out.add(orderCard(st, r.user, "您还没有可查询物流的订单"));
                } else {
                    Map<String, Object> b = bean(6, 1);
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("short_title", "您最近订单的物流");
                    d.put("list", parcels);
                    b.put("listPopularityApp", d);
                    out.add(b);
                }
            } else if (orders) {
                out.add(orderCard(st, r.user, null));
            } else if (has(q, "客服", "人工", "电话")) {
                JsonObject cs = st.seed.getAsJsonObject("customerService");
                Map<String, Object> manage = new LinkedHashMap<>();
                manage.put("user_name", cs.get("username").getAsString());
                manage.put("phone", cs.get("mobile").getAsString());
                Map<String, Object> sales = new LinkedHashMap<>();
                sales.put("user_name", "客服热线");
                sales.put("phone", cs.get("telephone").getAsString());
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("manage", manage);
                list.put("salesman", sales);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("short_title", "您可以联系以下客服");
                d.put("list", list);
                Map<String, Object> b = bean(7, 1);
                b.put("listPopularityService", d);
                out.add(b);
            } else if (!goods.isEmpty()) {
                String word = nameWord(goods, q);
                List<JsonObject> cards = new ArrayList<>();
                for (JsonObject g : goods) cards.add(GoodsPaths.card(st, r.user, g));
                Map<String, Object> filed = new LinkedHashMap<>();
                filed.put("keyword", word == null ? "" : word);
                filed.put("keyWords", word == null ? "" : word);
                filed.put("classify_id", word == null ? goods.get(0).get("category").getAsInt() : -1);
                filed.put("selectType", "0");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("short_title", "为您找到" + goods.size() + "件相关商品");
                d.put("title", word == null ? "相关商品" : word);
                d.put("content", "");
                d.put("is_old", 1);
                d.put("filed", filed);
                d.put("list", cards);
                Map<String, Object> b = bean(3, 1);
                b.put("listPopularity", d);
                out.add(b);
            } else {
                Map<String, Object> b = bean(5, 1);
                b.put("keyword", q);
                pending.put((int) b.get("id"), new String[]{key(r), q});
                out.add(b);
                return ok(out);
            }
            talk.addAll(out);
            return ok(out);
        });
        // The chat reply of a question the shop's state has no card for, as plain text in pieces.
        s.on("/api/stream.php", r -> {
            String[] asked = pending.remove(r.num("id", -1));
            if (asked == null) return ShopServer.stream(List.of("该消息已回复过或不存在。"));
            List<String> pieces = answer(st, asked[1]);
            Map<String, Object> b = bean(5, 1);
            b.put("keyword", asked[1]);
            b.put("listChat", chat(String.join("", pieces)));
            talks.computeIfAbsent(asked[0], k -> new ArrayList<>()).add(b);
            return ShopServer.stream(pieces);
        });
    }

    private static int nextId;

    private static String key(ShopServer.Req r) {
        return r.user != null ? "u" + r.user.id : "k" + r.str("unique_key", "");
    }

    private static boolean has(String q, String... words) {
        for (String w : words) if (q.contains(w)) return true;
        return false;
    }

    private static Map<String, Object> bean(int type, int sendType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ++nextId);
        m.put("type", type);
        m.put("send_type", sendType);
        return m;
    }

    private static Map<String, Object> chat(String text) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("content", text);
        c.put("text", text);
        return c;
    }

    private static List<Store.Order> latest(Store st, Store.User u, int n) {
        List<Store.Order> all = st.orders(u);
        List<Store.Order> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && out.size() < n; i--) out.add(all.get(i));
        return out;
    }

    private static Map<String, Object> orderCard(Store st, Store.User u, String title) {
        List<Map<String, Object>> rows = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Store.Order o : latest(st, u, 5)) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("order_number", o.orderNumber);
            g.put("create_time", f.format(new Date(o.created)));
            rows.add(g);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("short_title", title != null ? title : rows.isEmpty() ? "您还没有订单" : "您最近的" + rows.size() + "个订单");
        d.put("list", rows);
        Map<String, Object> b = bean(4, 1);
        b.put("listPopularity", d);
        return b;
    }

    /** Catalogue goods that the question names: a two-character piece of the goods' name, brand,
     *  maker or category found in the question. */
    private static List<JsonObject> matching(Store st, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods) {
            String cat = "";
            for (JsonElement e : st.seedArray("categories")) {
                if (e.getAsJsonObject().get("id").getAsInt() == g.get("category").getAsInt()) cat = e.getAsJsonObject().get("name").getAsString();
            }
            for (String text : new String[]{g.get("name").getAsString(), g.get("brandName").getAsString(),
                    g.get("manufacturerShortName").getAsString(), cat}) {
                if (piece(text, q) != null) {
                    out.add(g);
                    break;
                }
            }
        }
        return out;
    }

    private static String piece(String text, String q) {
        for (int i = 0; i + 2 <= text.length(); i++) {
            if (q.contains(text.substring(i, i + 2))) return text.substring(i, i + 2);
        }
        return null;
    }

    /** A word of the question that the goods search finds by name, or null. */
    private static String nameWord(List<JsonObject> goods, String q) {
        for (JsonObject g : goods) {
            String p = piece(g.get("name").getAsString(), q);
            if (p != null) return p;
        }
        return null;
    }

    /** The chat reply: what the shop offers now (categories with goods counts, the flash sale,
     *  the coupons), since the question named nothing in the catalogue. */
    private static List<String> answer(Store st, String q) {
        List<String> out = new ArrayList<>();
        out.add("商城里暂时没有找到与“" + q + "”直接相关的商品。");
        StringBuilder cats = new StringBuilder("\n\n**商城在售分类**\n");
        for (JsonElement e : st.seedArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!"0".equals(c.get("parent_id").getAsString())) continue;
            int n = 0;
            for (JsonObject g : st.goods) if (GoodsPaths.inCategory(st, g, c.get("id").getAsInt()) && Store.stock(g) > 0) n++;
            cats.append("- ").append(c.get("name").getAsString()).append("：").append(n).append("件有货\n");
        }
        out.add(cats.toString());
        JsonObject sale = st.seed.getAsJsonObject("flashSale");
        StringBuilder flash = new StringBuilder("\n**").append(sale.get("name").getAsString()).append("**\n");
        for (JsonElement e : sale.getAsJsonArray("goods")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject g = st.goods(f.get("goodsId").getAsInt());
            flash.append("- ").append(g.get("name").getAsString()).append(" ").append(f.get("price").getAsString())
                    .append("元（原价").append(g.get("sellingPrice").getAsString()).append("元，剩")
                    .append(SalePaths.left(st, f, st.flashSold)).append(g.get("unit").getAsString()).append("）\n");
        }
        out.add(flash.toString());
        StringBuilder coupons = new StringBuilder("\n**可领优惠券**\n");
        for (JsonElement e : st.seedArray("coupons")) {
            coupons.append("- ").append(e.getAsJsonObject().get("name").getAsString()).append("：")
                    .append(e.getAsJsonObject().get("description").getAsString()).append("\n");
        }
        out.add(coupons.toString());
        out.add("\n您可以告诉我药品名称、品牌或症状分类，我来为您找商品；也可以问“我的订单”或“查物流”。");
        return out;
    }
}
