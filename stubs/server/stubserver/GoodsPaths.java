/*
 * Shop server replacement (see ShopServer): category, goods list, search, goods detail,
 * recommendations, browsing history, favourites, coupon paths and the goods of a scanned bar code.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class GoodsPaths {

    private GoodsPaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.on("/api/goodsCate/newGoodsMenu", r -> {
            String parent = String.valueOf(r.num("parent_id", 0));
            return ok(cateTree(st, parent, r.num("level", 2)));
        });
        // The whole tree: each category with its subList (the filter's third level is the one picked).
        s.on("/api/GoodsCate/staticMenu/app", r -> ok(cateItems(st, "0")));

        // Two-step list: a page of goods ids, then the goods of those ids.
        s.on("/api/search/onCondition", r -> {
            countSearch(st, r);
            List<JsonObject> found = search(st, r);
            int size = r.num("pageSize", 30);
            int pageNo = Math.max(1, r.num("pageNumber", 1));
            List<Object> items = new ArrayList<>();
            for (JsonObject g : slice(found, pageNo, size)) {
                JsonObject it = new JsonObject();
                it.addProperty("goodsId", g.get("id").getAsInt());
                items.add(it);
            }
            return ok(page(items, found.size(), pageNo, size));
        });
        s.on("/api/goods/goodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.list("goodsIdList")) {
                JsonObject g = st.goods(parse(id));
                if (g != null) out.add(card(st, r.user, g));
            }
            return ok(out);
        });
        s.on("/api/es/onCondition", r -> {
            countSearch(st, r);
            List<JsonObject> found = search(st, r);
            int size = r.num("pageSize", 30);
            int pageNo = Math.max(1, r.num("pageNumber", 1));
            List<Object> cards = new ArrayList<>();
            for (JsonObject g : slice(found, pageNo, size)) cards.add(card(st, r.user, g));
            return ok(page(cards, found.size(), pageNo, size));
        });
        s.on("/api/es/suggest", r -> {
            String kw = r.str("keyword", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            if (kw.isEmpty()) return ok(out);
            for (String name : suggestions(st, kw)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 1);
                m.put("huntKey", kw);
                m.put("name", name);
                m.put("highLight", name.replace(kw, "<font color='#FF5000'>" + kw + "</font>"));
                out.add(m);
            }
            return ok(out);
        });
        s.on("/api/search/suggest", r -> {
            String kw = r.str("keyWords", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            if (kw.isEmpty()) return ok(out);
            // searchType 0: goods names; 1 (exact search): the makers' names.
            Set<String> names = new LinkedHashSet<>();
            if (r.num("searchType", 0) == 1) {
                for (JsonObject g : st.goods) {
                    if (g.get("manufacturerName").getAsString().contains(kw)) names.add(g.get("manufacturerName").getAsString());
                }
            } else {
                names.addAll(suggestions(st, kw));
            }
            for (String name : names) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", name);
                out.add(m);
            }
            return ok(out);
        });

        // Hot words: the seed keywords and what users searched, most searched first.
        s.on("/api/search/hotWords", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : st.seedArray("keywords")) counts.put(e.getAsString(), 0);
            for (Map.Entry<String, Integer> e : st.searches.entrySet()) counts.merge(e.getKey(), e.getValue(), Integer::sum);
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sorted) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hotWords", e.getKey());
                m.put("keywords", e.getKey());
                m.put("type", "0");
                out.add(m);
            }
            return ok(out);
        });

        // Filters of the goods list.
        s.on("/api/search/dosageForm", r -> {
            Set<String> out = new LinkedHashSet<>();
            for (JsonObject g : search(st, without(r, "dosageForm"))) out.add(g.get("dosageForm").getAsString());
            return ok(out);
        });
        s.on("/api/search/specification", r -> {
            Set<String> out = new LinkedHashSet<>();
            for (JsonObject g : search(st, without(r, "specification"))) out.add(g.get("specification").getAsString());
            return ok(out);
        });
        // One bucket per initial, A to Z then "~" (the app reads bucket i as the letter A+i, 26 as "~").
        s.on("/api/search/manufacturers", r -> {
            List<Set<String>> buckets = new ArrayList<>();
            for (int i = 0; i <= 26; i++) buckets.add(new LinkedHashSet<>());
            for (JsonObject g : search(st, without(r, "manufacturer"))) {
                String initial = g.has("manufacturerInitial") ? g.get("manufacturerInitial").getAsString().toUpperCase() : "";
                int i = initial.length() == 1 && initial.charAt(0) >= 'A' && initial.charAt(0) <= 'Z' ? initial.charAt(0) - 'A' : 26;
                buckets.get(i).add(g.get("manufacturerName").getAsString());
            }
            List<Object> out = new ArrayList<>();
            for (int i = 0; i <= 26; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("manufacturers", buckets.get(i));
                out.add(m);
            }
            return ok(out);
        });

        // Goods detail and what it shows beside the goods.
        s.on("/api/goods/newGoodsDetail", r -> {
            JsonObject g = st.goods(r.num("goodsId", -1));
            if (g == null) return fail("商品不存在或已下架");
            if (r.user != null) viewed(r.user, g.get("id").getAsInt());
            JsonObject d = card(st, r.user, g);
            d.addProperty("goodsId", g.get("id").getAsString());
            d.addProperty("marketPrice", g.get("retailPrice").getAsDouble());
            JsonArray pics = new JsonArray();
            // The goods picture; a goods without one gets a plain picture made here and served
            // under /upload/ (the share takes the first picture as its thumbnail).
            String img = g.get("img").getAsString().isEmpty() ? picture(s, g.get("id").getAsInt()) : g.get("img").getAsString();
            JsonObject pic = new JsonObject();
            pic.addProperty("thumbnail", img);
            pic.addProperty("watermark", img);
            pics.add(pic);
            d.add("pictures", pics);
            JsonArray desc = new JsonArray();
            desc.add(descRow("通用名称", g.get("name").getAsString()));
            desc.add(descRow("规格", g.get("specification").getAsString()));
            desc.add(descRow("剂型", g.get("dosageForm").getAsString()));
            desc.add(descRow("生产厂家", g.get("manufacturerName").getAsString()));
            desc.add(descRow("批准文号", g.get("approval").getAsString()));
            desc.add(descRow("有效期至", g.get("expirationDate").getAsString()));
            d.add("desc", desc);
            List<Map<String, Object>> fit = coupons(st, r.user, g.get("id").getAsInt(), true);
            d.add("couponList", ShopServer.GSON.toJsonTree(fit));
            // The promotion rows: one that opens the coupon list while the goods has free coupons (paid
            // ones are bought in the list, not counted).
            long free = fit.stream().filter(c -> (int) c.get("couponType") == 0).count();
            JsonArray prom = new JsonArray();
            if (free > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("title", "领券");
                row.addProperty("description", free + "张优惠券可用");
                row.addProperty("url", "");
                row.addProperty("button", "领券");
                prom.add(row);
            }
            d.add("promotionActivityList", prom);
            d.addProperty("isVip", r.user != null && r.user.vip == 1);
            // What is left to buy this month for membership next month (the VIP threshold less this month's paid orders).
            if (r.user != null) d.addProperty("vipAmount", VipPaths.monthLeft(st, r.user).doubleValue());
            d.addProperty("profitRate", profit(g));
            d.addProperty("video", "");
            d.addProperty("tips", Store.stock(g) == 0 ? "暂时缺货" : "");
            // The add-to-cart pop: one row per way to buy (GoodsAddList: goods_type 1 normal,
            // 6 ladder with the seed's tiers, 7 VIP price for a VIP user).
            // A goods with a VIP price is member goods (type 7, label "80"): a VIP user sees that price.
            if (g.has("vipPrice")) {
                d.addProperty("goods_type", 7);
                d.getAsJsonArray("label").add("80");
            }
            d.addProperty("is_pop", true);
            JsonArray ways = new JsonArray();
            ways.add(way(g, 1, g.get("sellingPrice").getAsString()));
            for (JsonElement e : st.seed.getAsJsonObject("zones").getAsJsonArray("ladder")) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("goodsId").getAsInt() != g.get("id").getAsInt()) continue;
                JsonArray tiers = new JsonArray();
                for (JsonElement t : x.getAsJsonArray("tiers")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("quantity", t.getAsJsonObject().get("number").getAsInt());
                    o.addProperty("price", t.getAsJsonObject().get("price").getAsDouble());
                    tiers.add(o);
                }
                d.add("tieredPricingList", tiers);
                ways.add(way(g, 6, tiers.get(0).getAsJsonObject().get("price").getAsString()));
            }
            if (g.has("vipPrice") && r.user != null && r.user.vip == 1) ways.add(way(g, 7, g.get("vipPrice").getAsString()));
            d.add("goods_type_array", ways);
            return ok(d);
        });
        s.on("/api/goods/ad/adIndexByAppNew", r -> {
            int goodsId = r.num("goodsId", 0);
            JsonObject base = st.goods(goodsId);
            List<JsonObject> reco = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (g.get("id").getAsInt() == goodsId || Store.stock(g) == 0) continue;
                // Goods of the same category first, then the rest.
                if (base != null && g.get("category").getAsInt() == base.get("category").getAsInt()) {
                    reco.add(0, card(st, r.user, g));
                } else {
                    reco.add(card(st, r.user, g));
                }
            }
            JsonObject c = new JsonObject();
            c.add("detailBanner1", new JsonArray());
            c.add("detailBanner2", new JsonArray());
            c.add("detailRecommendFor", ShopServer.GSON.toJsonTree(reco));
            c.add("payAndCouponRecommend", ShopServer.GSON.toJsonTree(reco));
            c.add("recommendPayBanner", new JsonArray());
            return ok(c);
        });
        // Guess you like: with recommendations on, goods of the categories the user viewed come
        // first; with them off (or no login) the plain catalogue order.
        s.on("/api/goods/guessLike", r -> {
            Set<Integer> cats = new LinkedHashSet<>();
            if (r.user != null && r.user.recommend == 1) {
                for (int id : r.user.viewed) if (st.goods(id) != null) cats.add(st.goods(id).get("category").getAsInt());
            }
            List<JsonObject> first = new ArrayList<>();
            List<JsonObject> rest = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (Store.stock(g) == 0) continue;
                (cats.contains(g.get("category").getAsInt()) ? first : rest).add(card(st, r.user, g));
            }
            first.addAll(rest);
            return ok(first);
        });
        s.on("/api/goods/instruction", r -> {
            JsonObject g = st.goods(r.num("id", -1));
            if (g == null) return fail("商品不存在");
            return ok("<p>" + g.get("name").getAsString() + "</p><p>【功能主治】" + g.get("description").getAsString()
                    + "</p><p>【规格】" + g.get("specification").getAsString() + "</p>");
        });
        s.onLogin("/api/goods/viewDetailLog", r -> {
            int id = r.num("goodsId", 0);
            if (id > 0 && st.goods(id) != null) viewed(r.user, id);
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (int gid : r.user.viewed) {
                JsonObject g = st.goods(gid);
                if (g != null) byDay.computeIfAbsent(r.user.viewDates.get(gid), k -> new ArrayList<>()).add(card(st, r.user, g));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("itemType", 1);
                m.put("title", e.getKey());
                m.put("data", e.getValue());
                out.add(m);
            }
            return ok(out);
        });

        // Browse task: staying on a goods page earns the first unclaimed coupon that fits it.
        s.onLogin("/api/goods/browse", r -> {
            int goodsId = r.num("goodsId", -1);
            if (st.goods(goodsId) == null) return fail("商品不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            List<Integer> ids = new ArrayList<>();
            String money = "0";
            boolean received = false;
            for (Map<String, Object> c : coupons(st, r.user, goodsId, true)) {
                // A paid coupon (couponType 1) is bought, never earned.
                if ((int) c.get("couponType") != 0) continue;
                if (ids.isEmpty() && !(boolean) c.get("receive")) {
                    ids.add((int) c.get("id"));
                    money = String.valueOf(c.get("money"));
                }
                received |= (boolean) c.get("receive");
            }
            m.put("is_browse", !ids.isEmpty());
            m.put("is_receive", ids.isEmpty() && received);
            m.put("browse_time", 10);
            m.put("couponId", ids);
            m.put("money", money);
            return ok(m);
        });
        s.on("/api/goods/getRegisterCertificate", r -> {
            JsonObject g = st.goods(r.num("goods_id", -1));
            if (g == null) return fail("商品不存在");
            // The certificate pictures: the goods picture when it has one.
            List<String> pics = new ArrayList<>();
            if (!g.get("img").getAsString().isEmpty()) pics.add(g.get("img").getAsString());
            return ok(pics);
        });

        // The goods whose bar code the scanner read (CaptureActivity).
        s.on("/api/goods/barCode", r -> {
            for (JsonObject g : st.goods) {
                if (g.has("barCode") && g.get("barCode").getAsString().equals(r.str("barCode", ""))) return ok(card(st, r.user, g));
            }
            return fail("未找到该条码的商品");
        });

        s.onLogin("/api/favorites/addGoods", r -> {
            List<String> ids = r.list("ids");
            if (ids.isEmpty()) return fail("请选择商品");
            for (String id : ids) {
                if (st.goods(parse(id)) == null) return fail("商品不存在");
                r.user.favourites.add(parse(id));
            }
            return ok("收藏成功", String.valueOf(r.user.favourites.size()));
        });
        s.onLogin("/api/favorites/delGoods", r -> {
            for (String id : r.list("ids")) r.user.favourites.remove(parse(id));
            return ok("已取消收藏", String.valueOf(r.user.favourites.size()));
        });

        // Coupons: the list of the coupon centre and the claim.
        s.on("/api/coupon/couponHomePage", r -> {
            // The goods detail reads "receive" as true/false; the lists that send tagId or type read 0/1.
            List<Map<String, Object>> all = coupons(st, r.user, 0, !r.has("tagId") && !r.has("type"));
            // The brand zone asks for the brands' coupons.
            if ("brand".equals(r.str("couponType", ""))) all.removeIf(c -> !coupon(st, (int) c.get("id")).has("brandId"));
            int size = r.num("pageSize", 20);
            int pageNo = Math.max(1, r.num("pageNumber", 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", slice(all, pageNo, size));
            m.put("current_page", pageNo);
            m.put("last_page", Math.max(1, (all.size() + size - 1) / size));
            return ok(m);
        });
        s.onLogin("/api/coupon/getCoupon", r -> {
            List<String> ids = r.list("couponId");
            if (ids.isEmpty()) return fail("请选择优惠券");
            int got = 0;
            for (String id : ids) {
                JsonObject c = coupon(st, parse(id));
                if (c == null) return fail("优惠券不存在");
                // A paid coupon (couponType 1) is bought, not claimed; a claim of several skips it.
                if (c.get("couponType").getAsInt() == 1) {
                    if (ids.size() == 1) return fail("该优惠券需购买");
                    continue;
                }
                if (r.user.coupons.add(parse(id))) got++;
            }
            if (got == 0) return fail("您已领取过该优惠券");
            return ok("领取成功", String.valueOf(got));
        });
    }

    // ---- shapes

    /** A goods card (the app's Goods bean) for the user: price shown only to a logged-in user. */
    static JsonObject card(Store st, Store.User u, JsonObject g) {
        JsonObject c = g.deepCopy();
        int id = g.get("id").getAsInt();
        c.addProperty("goods_id", id);
        c.addProperty("picture", g.get("img").getAsString());
        c.addProperty("price", g.get("sellingPrice").getAsString());
        c.addProperty("priceEnable", u != null);
        c.addProperty("is_show_price", u != null ? 1 : 0);
        c.addProperty("goodsStatus", Store.stock(g) > 0 ? 1 : 0);
        c.addProperty("initializeMinimum", g.get("minimum").getAsInt());
        c.addProperty("limit_num", -1);
        Store.CartLine line = u == null ? null : st.cartLine(u, id);
        c.addProperty("addCartNum", line == null ? 0 : line.number);
        c.addProperty("favoriteStatus", u != null && u.favourites.contains(id) ? 1 : 0);
        c.add("list", new JsonArray());
        c.add("goodsLabel", g.get("label").deepCopy());
        c.add("tieredPricingList", new JsonArray());
        if (!c.has("goodsLabel")) c.add("goodsLabel", new JsonArray());
        return c;
    }

    /** The paging envelope the list beans read (PageList, XPageList, ListGoodsKey). */
    static Map<String, Object> page(List<?> items, int total, int pageNo, int size) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNumber", pageNo);
        m.put("pageSize", size);
        m.put("totalRecords", total);
        m.put("totalPage", Math.max(1, (total + size - 1) / size));
        m.put("current_page", pageNo);
        m.put("per_page", size);
        m.put("last_page", Math.max(1, (total + size - 1) / size));
        m.put("total", total);
        m.put("list", items);
        return m;
    }

    /** Pages a whole list. */
    static Map<String, Object> page(List<?> all, int pageNo, int size) {
        pageNo = Math.max(1, pageNo);
        return page(slice(all, pageNo, size), all.size(), pageNo, size);
    }

    static <T> List<T> slice(List<T> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int parse(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The URL of a plain 100x100 picture of the goods, made once. */
    static String picture(ShopServer s, int goodsId) {
        String key = "goods-" + goodsId + ".png";
        synchronized (s.store) {
            if (!s.store.uploads.containsKey(key)) {
                java.awt.image.BufferedImage b = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D gr = b.createGraphics();
                gr.setColor(new java.awt.Color(0x2E7D32));
                gr.fillRect(0, 0, 100, 100);
                gr.dispose();
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                try {
                    javax.imageio.ImageIO.write(b, "png", out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                s.store.uploads.put(key, out.toByteArray());
            }
        }
        return s.url() + "/upload/" + key;
    }

    /** One row of the add-to-cart pop with the goods' quantity rules. */
    private static JsonObject way(JsonObject g, int type, String price) {
        JsonObject w = new JsonObject();
        w.addProperty("goods_type", type);
        w.addProperty("price", price);
        w.addProperty("quantity", Store.stock(g));
        w.addProperty("minimum", g.get("minimum").getAsInt());
        w.addProperty("maximum", g.get("maximum").getAsInt());
        w.addProperty("packages", g.get("packages").getAsInt());
        w.addProperty("piece", g.get("piece").getAsInt());
        w.addProperty("limit_num", -1);
        w.addProperty("is_double", 1);
        w.addProperty("cartBasketType", 0);
        w.addProperty("text_string", "");
        return w;
    }

    private static JsonObject descRow(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    private static String profit(JsonObject g) {
        BigDecimal retail = g.get("retailPrice").getAsBigDecimal();
        BigDecimal price = Store.price(g);
        if (retail.signum() <= 0) return "0%";
        return retail.subtract(price).multiply(BigDecimal.valueOf(100))
                .divide(retail, 0, java.math.RoundingMode.HALF_UP) + "%";
    }

    /** Puts the goods first in the user's browsing history, viewed today. */
    static void viewed(Store.User u, int id) {
        u.viewed.remove(Integer.valueOf(id));
        u.viewed.add(0, id);
        u.viewDates.put(id, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    static JsonObject coupon(Store st, int id) {
        for (JsonElement e : st.seedArray("coupons")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** True when the coupon applies to the goods (an empty goods list means all goods). */
    static boolean couponFits(JsonObject c, int goodsId) {
        JsonArray ids = c.getAsJsonArray("goods");
        if (ids.size() == 0) return true;
        for (JsonElement e : ids) if (e.getAsInt() == goodsId) return true;
        return false;
    }

    /** The goods tag of a coupon that fits only some goods (its id), or 0. */
    private static int tag(JsonObject c) {
        return c.getAsJsonArray("goods").size() > 0 ? c.get("id").getAsInt() : 0;
    }

    /** Coupons (of one goods, or all for goodsId 0) in both coupon beans' names. */
    static List<Map<String, Object>> coupons(Store st, Store.User u, int goodsId, boolean receiveAsBoolean) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seedArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (goodsId > 0 && !couponFits(c, goodsId)) continue;
            boolean got = u != null && u.coupons.contains(c.get("id").getAsInt());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.get("id").getAsInt());
            m.put("name", c.get("name").getAsString());
            m.put("title", c.get("name").getAsString());
            m.put("text_string", c.get("name").getAsString());
            m.put("description", c.get("description").getAsString());
            m.put("amount", c.get("amount").getAsDouble());
            m.put("money", c.get("money").getAsDouble());
            m.put("useCondition", c.get("amount").getAsDouble());
            m.put("denomination", c.get("money").getAsDouble());
            m.put("couponType", c.get("couponType").getAsInt());
            m.put("price", c.has("price") ? c.get("price").getAsDouble() : 0);
            m.put("receive", receiveAsBoolean ? (Object) got : (Object) (got ? 1 : 0));
            m.put("receiveStatus", got ? 1 : 0);
            // The app keeps status for its own use: the cart pop marks a claim in flight with 1.
            m.put("status", 0);
            m.put("useStartDate", "2026-01-01");
            m.put("useEndDate", "2027-12-31");
            // The coupon's activity: where it applies and when (the coupon centre rows show these); a coupon
            // that fits only some goods carries a tag of its own, by which its 去使用 asks for those goods.
            Map<String, Object> act = new LinkedHashMap<>();
            act.put("id", c.get("id").getAsInt());
            act.put("name", c.get("name").getAsString());
            act.put("remarks", c.get("description").getAsString());
            act.put("startTime", "2026-01-01");
            act.put("endTime", "2027-12-31");
            act.put("tagId", tag(c));
            m.put("activity", act);
            m.put("activityId", c.get("id").getAsInt());
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> cateItems(Store st, String parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seedArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (parent.equals(c.get("parent_id").getAsString())) out.add(cateItem(st, c));
        }
        return out;
    }

    private static Map<String, Object> cateItem(Store st, JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id").getAsInt());
        m.put("categoryName", c.get("name").getAsString());
        m.put("icon", c.get("icon").getAsString());
        m.put("urlType", c.get("urlType").getAsString());
        int count = 0;
        for (JsonObject g : st.goods) if (inCategory(st, g, c.get("id").getAsInt())) count++;
        m.put("count", count);
        m.put("subList", cateItems(st, c.get("id").getAsString()));
        return m;
    }

    private static JsonArray cateTree(Store st, String parent, int depth) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seedArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!parent.equals(c.get("parent_id").getAsString())) continue;
            JsonObject n = c.deepCopy();
            n.add("children", depth > 1 ? cateTree(st, c.get("id").getAsString(), depth - 1) : new JsonArray());
            out.add(n);
        }
        return out;
    }

    /** True when the goods' category or any of its ancestors is cat. */
    static boolean inCategory(Store st, JsonObject g, int cat) {
        String id = g.get("category").getAsString();
        while (!"0".equals(id)) {
            if (id.equals(String.valueOf(cat))) return true;
            String parent = "0";
            for (JsonElement e : st.seedArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(id)) parent = c.get("parent_id").getAsString();
            }
            id = parent;
        }
        return false;
    }

    private static ShopServer.Req without(ShopServer.Req r, String key) {
        ShopServer.Req c = new ShopServer.Req();
        c.params.putAll(r.params);
        c.params.remove(key);
        c.user = r.user;
        return c;
    }

    private static void countSearch(Store st, ShopServer.Req r) {
        String kw = r.str("keyWords", r.str("keyword", "")).trim();
        if (!kw.isEmpty() && r.num("pageNumber", 1) <= 1) st.searches.merge(kw, 1, Integer::sum);
    }

    private static List<String> suggestions(Store st, String kw) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject g : st.goods) {
            String name = g.get("name").getAsString();
            if (name.contains(kw) || g.get("manufacturerName").getAsString().contains(kw)) out.add(name);
        }
        return new ArrayList<>(out);
    }

    /** The units of the goods sold: its seeded count plus the quantities of the stored orders not cancelled. */
    static int sold(Store st, JsonObject g) {
        int n = g.has("sold") ? g.get("sold").getAsInt() : 0;
        for (Store.Order o : st.orders) {
            if (o.status < 0) continue;
            for (Store.CartLine l : o.lines) if (l.goodsId == g.get("id").getAsInt()) n += l.number;
        }
        return n;
    }

    /** The goods that match the list filters, in the asked order. */
    static List<JsonObject> search(Store st, ShopServer.Req r) {
        String kw = r.str("keyWords", r.str("keyword", "")).trim();
        int cat = r.num("pharmaCategoryId", r.num("classify_id", -1));
        String brand = r.str("brandId", "");
        String maker = r.str("manufacturer", r.str("manufacturers", ""));
        String form = r.str("dosageForm", "");
        String spec = r.str("specification", "");
        // A coupon's usable goods: the coupon screens ask for the tag of the coupon's activity.
        List<JsonObject> tagged = new ArrayList<>();
        for (String t : r.list("goodsTagIds")) {
            for (JsonElement e : st.seedArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (tag(c) > 0 && String.valueOf(tag(c)).equals(t)) tagged.add(c);
            }
        }
        // A coupon's 去使用 asks for the coupon's activity (its id) with no zone type: the goods the coupon fits.
        JsonObject couponAsked = r.num("activityType", 0) == 0 ? coupon(st, r.num("activityId", 0)) : null;
        if (couponAsked != null) tagged.add(couponAsked);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods) {
            if (!tagged.isEmpty() && tagged.stream().noneMatch(c -> couponFits(c, g.get("id").getAsInt()))) continue;
            if (!kw.isEmpty() && !(g.get("name").getAsString().contains(kw)
                    || g.get("manufacturerName").getAsString().contains(kw)
                    || g.get("brandName").getAsString().contains(kw))) continue;
            if (cat >= 0 && !inCategory(st, g, cat)) continue;
            if (!brand.isEmpty() && !brand.equals("0") && !brand.equals(g.get("brandId").getAsString())) continue;
            if (!maker.isEmpty() && !java.util.Arrays.asList(maker.split(",")).contains(g.get("manufacturerName").getAsString())) continue;
            if (!form.isEmpty() && !java.util.Arrays.asList(form.split(",")).contains(g.get("dosageForm").getAsString())) continue;
            if (!spec.isEmpty() && !java.util.Arrays.asList(spec.split(",")).contains(g.get("specification").getAsString())) continue;
            out.add(g);
        }
        int sortType = r.num("sortType", 0);
        boolean asc = r.num("sortOrder", r.num("sort", 0)) == 1;
        Comparator<JsonObject> cmp = null;
        if (sortType == 1) cmp = Comparator.comparing(g -> g.get("name").getAsString());
        // The goods list sends its price tab as 3; the API notes give price as 4.
        if (sortType == 3 || sortType == 4) cmp = Comparator.comparing(Store::price);
        if (sortType == 5) cmp = Comparator.comparing(Store::stock);
        // 销量: the units sold, the seeded count plus the quantities of the orders not cancelled.
        if (sortType == 2) cmp = Comparator.comparing(g -> sold(st, g));
        // 最新 (sent with sortOrder 1): newest first, by the date the goods was listed.
        if (sortType == 6) cmp = Comparator.comparing((JsonObject g) -> g.get("listed").getAsString()).reversed();
        if (cmp != null) out.sort(asc ? cmp : cmp.reversed());
        return out;
    }
}
