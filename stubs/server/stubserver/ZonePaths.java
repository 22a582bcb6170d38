/*
 * Shop server replacement (see ShopServer): the promotion zones reached through routes — the zone
 * hub's tabs and banners, zone menus (the catalogue's categories), special prices, buy-and-get-gift
 * goods, 聚划算 sessions and goods, group buys (joining places an order at the group price), packs,
 * full-gift combinations,  the small box, the Baipin discount day, the OTC page (with its brands and gold-coin mall), ladder, discount
 * and promotion lists (ladder goods priced by tier in the cart), recharge packages and coupon packs with their
 * orders, and coupons bought with points. The
 * promotions are in seed.json ("zones", "fullGifts"); goods, prices and stock come from the
 * catalogue.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class ZonePaths {

    private ZonePaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;
        JsonObject zones = st.seed.getAsJsonObject("zones");
        /** Group buys joined: group goods id -> buyers and units. */
        Map<Integer, List<Integer>> groupBuyers = new LinkedHashMap<>();
        Map<Integer, Integer> groupUnits = new LinkedHashMap<>();
        List<Map<String, Object>> packageOrders = st.packageOrders;

        // ---- the zone hub
        s.on("/api/prefecture/list", r -> ok(zones.getAsJsonArray("prefectures")));
        s.on("/api/prefecture/getPrefecturePrefecture", r -> ok(HomePaths.slotItems(st, r.user, "Banner")));
        // Zone menus: "all" and the top categories; the menu's url is the category filter.
        s.on("/api/promotion/getMenusById", r -> {
            int group = r.num("groupId", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(menu(group, 0, "全部", ""));
            for (JsonElement e : st.seedArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if ("0".equals(c.get("parent_id").getAsString())) {
                    out.add(menu(group, c.get("id").getAsInt(), c.get("name").getAsString(), c.get("id").getAsString()));
                }
            }
            return ok(out);
        });
        s.on("/api/promotion/specialList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : zones.getAsJsonArray("specials")) {
                JsonObject sp = e.getAsJsonObject();
                JsonObject g = st.goods(sp.get("goodsId").getAsInt());
                if (!fits(st, g, r.str("SpecialType"), r.str("keyWords"))) continue;
                JsonObject c = GoodsPaths.card(st, r.user, g);
                c.addProperty("originalPrice", g.get("sellingPrice").getAsString());
                c.addProperty("price", sp.get("price").getAsString());
                c.addProperty("sellingPrice", sp.get("price").getAsString());
                out.add(c);
            }
            return ok(xPageList(out, r.num("pageNumber", 1), r.num("pageSize", 30)));
        });
        s.on("/api/promotion/GiftList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : zones.getAsJsonArray("gifts")) {
                JsonObject gf = e.getAsJsonObject();
                JsonObject g = st.goods(gf.get("goodsId").getAsInt());
                if (!fits(st, g, r.str("GiftType"), r.str("keyWords"))) continue;
                out.add(giftCard(st, r.user, g, gf));
            }
            return ok(xPageList(out, r.num("pageNumber", 1), r.num("pageSize", 30)));
        });
        s.on("/api/goods/listGoods", r -> {
            List<JsonObject> out = new ArrayList<>();
            String kw = r.str("keyWords", r.str("keywords", ""));
            for (JsonElement e : zones.getAsJsonArray("gifts")) {
                JsonObject gf = e.getAsJsonObject();
                JsonObject g = st.goods(gf.get("goodsId").getAsInt());
                if (fits(st, g, null, kw)) out.add(giftCard(st, r.user, g, gf));
            }
            return ok(GoodsPaths.slice(out, Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 30)));
        });

        // ---- 聚划算: today's sessions of the limited sale, and their goods at the sale price.
        s.on("/api/ym/activity/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : zones.getAsJsonArray("jhs")) {
                JsonObject a = e.getAsJsonObject();
                long start = todayAt(a.get("start").getAsString()) / 1000;
                long end = todayAt(a.get("end").getAsString()) / 1000;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.get("id").getAsInt());
                m.put("name", a.get("name").getAsString());
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                m.put("start_time", day + " " + a.get("start").getAsString() + ":00");
                m.put("end_time", day + " " + a.get("end").getAsString() + ":00");
                m.put("time_range", a.get("start").getAsString() + "-" + a.get("end").getAsString());
                m.put("date_time", new SimpleDateFormat("MM-dd").format(new Date()));
                m.put("is_show_name", 1);
                m.put("button_type", now < start ? 0 : now < end ? 1 : 2);
                m.put("current_time_stamp", now);
                m.put("start_time_stamp", start);
                m.put("end_time_stamp", end);
                out.add(m);
            }
            return ok(out);
        });
        s.on("/api/ym/activity/goodsList", r -> {
            JsonObject a = byId(zones.getAsJsonArray("jhs"), r.num("activity_id", -1));
            if (a == null) return fail("活动不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : a.getAsJsonArray("goods")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject g = st.goods(x.get("goodsId").getAsInt());
                if (!fits(st, g, null, r.str("keyword"))) continue;
                JsonObject c = GoodsPaths.card(st, r.user, g);
                c.addProperty("originalPrice", g.get("sellingPrice").getAsString());
                c.addProperty("price", x.get("price").getAsString());
                c.addProperty("sellingPrice", x.get("price").getAsString());
                out.add(c);
            }
            return ok(VipPaths.xPage(GoodsPaths.slice(out, Math.max(1, r.num("page", 1)), r.num("page_size", 30)),
                    r.num("page", 1), r.num("page_size", 30)));
        });

        // ---- group buys
        s.on("/api/activity/groupPurchase/listActivityNew", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonElement e : zones.getAsJsonArray("groupBuys")) {
                JsonObject a = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.get("id").getAsInt());
                m.put("title", a.get("title").getAsString());
                m.put("start_time", today + " 00:00:00");
                m.put("end_time", today + " 23:59:59");
                m.put("show_time", "今日 00:00-23:59");
                m.put("current_time", OtherPaths.now());
                m.put("is_enabled", 1);
                m.put("status", 1);
                m.put("remarks", "");
                m.put("h5_banner", "");
                m.put("pc_banner", "");
                out.add(m);
            }
            return ok(out);
        });
        s.on("/api/activity/groupPurchase/listGoodsNew", r -> {
            JsonObject a = byId(zones.getAsJsonArray("groupBuys"), r.num("id", -1));
            if (a == null) return fail("拼团活动不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : a.getAsJsonArray("goods")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject g = st.goods(x.get("goodsId").getAsInt());
                if (!fits(st, g, null, r.str("keyword"))) continue;
                out.add(groupGoods(st, r.user, g, x, groupBuyers, groupUnits));
            }
            return ok(VipPaths.xPage(GoodsPaths.slice(out, Math.max(1, r.num("page", 1)), r.num("page_size", 30)),
                    r.num("page", 1), r.num("page_size", 30)));
        });
        // Joining places an order of the goods at the group price.
        s.onLogin("/api/activity/groupPurchase/joinGroup", r -> {
            JsonObject x = null;
            for (JsonElement a : zones.getAsJsonArray("groupBuys")) {
                for (JsonElement e : a.getAsJsonObject().getAsJsonArray("goods")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == r.num("group_purchase_goods_id", -1)) x = e.getAsJsonObject();
                }
            }
            if (x == null) return fail("拼团商品不存在");
            JsonObject g = st.goods(x.get("goodsId").getAsInt());
            int n = r.num("number", 0);
            String bad = CartPaths.checkNumber(g, n);
            if (bad != null) return fail(bad);
            if (n < x.get("minimum").getAsInt()) return fail("最少参团" + x.get("minimum").getAsInt() + g.get("unit").getAsString());
            int id = x.get("id").getAsInt();
            List<Integer> buyers = groupBuyers.computeIfAbsent(id, k -> new ArrayList<>());
            if (buyers.contains(r.user.id)) return fail("您已参加过该拼团");
            Store.Order o = new Store.Order();
            o.id = st.newId();
            o.orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
            o.userId = r.user.id;
            o.created = System.currentTimeMillis();
            Store.CartLine l = new Store.CartLine();
            l.id = st.newId();
            l.goodsId = g.get("id").getAsInt();
            l.number = n;
            l.flashPrice = new BigDecimal(x.get("price").getAsString());
            o.lines.add(l);
            o.prices.add(l.flashPrice);
            o.goodsAmount = l.flashPrice.multiply(BigDecimal.valueOf(n)).setScale(2, RoundingMode.HALF_UP);
            o.freight = o.goodsAmount.compareTo(CartPaths.freeLimit(st)) >= 0 ? BigDecimal.ZERO : CartPaths.fee(st);
            o.total = o.goodsAmount.add(o.freight);
            o.remark = "拼团：" + x.get("people").getAsInt() + "人成团";
            g.addProperty("quantity", Store.stock(g) - n);
            st.orders.add(o);
            buyers.add(r.user.id);
            groupUnits.merge(id, n, Integer::sum);
            if (r.json != null) return ok("参团成功", o.orderNumber);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_number", o.orderNumber);
            m.put("order_id", String.valueOf(o.id));
            m.put("total_amount", Store.money(o.total));
            m.put("payable_amount", Store.money(o.total));
            m.put("account_amount", Store.money(r.user.balance));
            return ok("参团成功", m);
        });

        // ---- packs and full-gift combinations
        s.on("/api/goods/pack/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : zones.getAsJsonArray("packs")) {
                JsonObject p = e.getAsJsonObject();
                List<JsonObject> items = new ArrayList<>();
                BigDecimal origin = BigDecimal.ZERO;
                for (JsonElement i : p.getAsJsonArray("goods")) {
                    JsonObject x = i.getAsJsonObject();
                    JsonObject g = st.goods(x.get("goodsId").getAsInt());
                    JsonObject c = GoodsPaths.card(st, r.user, g);
                    c.addProperty("fixed_buy", x.get("number").getAsInt());
                    items.add(c);
                    origin = origin.add(Store.price(g).multiply(x.get("number").getAsBigDecimal()));
                }
                BigDecimal price = new BigDecimal(p.get("price").getAsString());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.get("id").getAsInt());
                m.put("name", p.get("name").getAsString());
                m.put("items", items);
                m.put("price", Store.money(price));
                m.put("origin_price", Store.money(origin));
                m.put("diff_price", Store.money(origin.subtract(price)));
                m.put("minimum", 1);
                m.put("maximum", p.get("maximum").getAsInt());
                m.put("num", 0);
                m.put("mark", "组合价");
                m.put("time", "");
                m.put("end_time", "");
                out.add(m);
            }
            return ok(xPageList(out, r.num("pageNumber", 1), r.num("pageSize", 999)));
        });
        s.on("/api/combination/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seedArray("fullGifts")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement i : c.getAsJsonArray("goods")) goods.add(GoodsPaths.card(st, r.user, st.goods(i.getAsInt())));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id").getAsInt());
                m.put("name", c.get("name").getAsString());
                m.put("describe", fullGiftRule(c));
                m.put("discount_type", 1);
                m.put("discount_condition", c.get("condition").getAsInt());
                m.put("status", 1);
                m.put("start_time", "2026-01-01 00:00:00");
                m.put("end_time", "2027-12-31 23:59:59");
                m.put("time", "2026-01-01 至 2027-12-31");
                m.put("goodsList", goods);
                out.add(m);
            }
            // A plain list (ZoneFullListView reads no page fields), a page of it.
            return ok(GoodsPaths.slice(out, Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 3)));
        });
        s.on("/api/combination/info", r -> {
            JsonObject c = byId(st.seedArray("fullGifts"), r.num("combinationId", -1));
            if (c == null) return fail("活动不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement i : c.getAsJsonArray("goods")) goods.add(GoodsPaths.card(st, r.user, st.goods(i.getAsInt())));
            return ok(VipPaths.xPage(GoodsPaths.slice(goods, Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 40)),
                    r.num("pageNumber", 1), r.num("pageSize", 40)));
        });

        // ---- small box, Baipin, OTC
        s.on("/api/goods/smallBox", r -> {
            JsonObject box = zones.getAsJsonObject("smallBox");
            List<JsonObject> goods = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement i : box.getAsJsonArray("goods")) {
                JsonObject g = st.goods(i.getAsInt());
                goods.add(GoodsPaths.card(st, r.user, g));
                total = total.add(Store.price(g).multiply(g.get("minimum").getAsBigDecimal()));
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("banner", "");
            config.put("image", "");
            config.put("money", box.get("money").getAsString());
            config.put("total_money", Store.money(total));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("config", config);
            m.put("list", VipPaths.xPage(GoodsPaths.slice(goods, Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 30)),
                    r.num("pageNumber", 1), r.num("pageSize", 30)));
            return ok(m);
        });
        // The Baipin discount day: the next seed weekday, from 00:00 to 23:59.
        s.on("/api/yxm/activity/list", r -> {
            JsonObject b = zones.getAsJsonObject("baipin");
            Calendar day = Calendar.getInstance();
            while (day.get(Calendar.DAY_OF_WEEK) != b.get("weekday").getAsInt()) day.add(Calendar.DAY_OF_MONTH, 1);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.get("id").getAsInt());
            m.put("type", b.get("type").getAsInt());
            m.put("is_show_name", 1);
            m.put("startTimeStamp", day.getTimeInMillis() / 1000);
            m.put("endTimeStamp", day.getTimeInMillis() / 1000 + 24 * 3600 - 1);
            m.put("currentTimeStamp", System.currentTimeMillis() / 1000);
            List<Object> out = new ArrayList<>();
            out.add(m);
            return ok(out);
        });
        s.on("/api/yxm/activity/info", r -> {
            JsonObject a = byId(zones.getAsJsonArray("jhs"), r.num("id", -1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a == null ? 0 : a.get("id").getAsInt());
            if (a != null) {
                m.put("startTimeTimestamp", todayAt(a.get("start").getAsString()) / 1000);
                m.put("endTimeTimestam", todayAt(a.get("end").getAsString()) / 1000);
                m.put("now", System.currentTimeMillis());
            }
            return ok(m);
        });
        s.on("/api/otc/bannerOne", r -> {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (JsonElement e : st.seedArray("iconMenu")) {
                JsonObject i = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", i.get("name").getAsString());
                m.put("img", i.get("img").getAsString());
                m.put("url", i.get("url").getAsString());
                m.put("targetType", i.get("targetType").getAsInt());
                entries.add(m);
            }
            List<JsonObject> otc = new ArrayList<>();
            for (JsonObject g : st.goods) {
                for (JsonElement l : g.getAsJsonArray("label")) if ("OTC".equals(l.getAsString())) otc.add(GoodsPaths.card(st, r.user, g));
            }
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("name", "OTC推荐");
            custom.put("list", otc);
            List<Object> customs = new ArrayList<>();
            customs.add(custom);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("otcTopBanner", HomePaths.slotItems(st, r.user, "Banner"));
            m.put("otcBottomBanner", new ArrayList<>());
            m.put("topBackdrop", new ArrayList<>());
            m.put("otcTabBar", entries);
            m.put("appEntryNum", 4);
            m.put("otcSeckill", HomePaths.flashStrip(st, r.user));
            m.put("otcCustom", customs);
            m.put("announcement", new ArrayList<>());
            m.put("otcBrand", HomePaths.brands(st));
            // The gold-coin mall: goods bought with gold coins (points).
            JsonObject mall = st.seed.getAsJsonObject("goldCoinMall");
            List<Map<String, Object>> coins = new ArrayList<>();
            for (JsonElement e : mall.getAsJsonArray("list")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject g = st.goods(i.get("goodsId").getAsInt());
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", i.get("id").getAsInt());
                c.put("goods_id", g.get("id").getAsInt());
                c.put("goods_name", g.get("name").getAsString());
                c.put("price", g.get("sellingPrice").getAsString());
                c.put("cover_image", g.get("img").getAsString());
                c.put("points", i.get("points").getAsString());
                c.put("gold_coin", i.get("points").getAsString() + "金币");
                c.put("quantity", Store.stock(g));
                c.put("status", 1);
                coins.add(c);
            }
            Map<String, Object> gold = new LinkedHashMap<>();
            gold.put("name", mall.get("name").getAsString());
            gold.put("title_color", mall.get("title_color").getAsString());
            gold.put("background", mall.get("background").getAsString());
            gold.put("list", coins);
            m.put("otcGoldCoin", gold);
            return ok(m);
        });

        // ---- ladder, discount, promotion lists (goods of the seed's promotions)
        s.on("/api/ladderPrice/searchList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : zones.getAsJsonArray("ladder")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject g = st.goods(x.get("goodsId").getAsInt());
                if (!fits(st, g, null, r.str("keyWords"))) continue;
                JsonObject c = GoodsPaths.card(st, r.user, g);
                // The ladder goods go in the cart as ladder lines (type 6), priced by their tiers.
                JsonArray tiers = new JsonArray();
                for (JsonElement t : x.getAsJsonArray("tiers")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("quantity", t.getAsJsonObject().get("number").getAsInt());
                    o.addProperty("price", t.getAsJsonObject().get("price").getAsDouble());
                    tiers.add(o);
                }
                c.add("tieredPricingList", tiers);
                c.addProperty("cartBasketType", 6);
                out.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", GoodsPaths.slice(out, Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 30)));
            return ok(m);
        });
        s.on("/api/promotion/discountActivityList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : zones.getAsJsonArray("specials")) {
                JsonObject sp = e.getAsJsonObject();
                JsonObject g = st.goods(sp.get("goodsId").getAsInt());
                BigDecimal rate = new BigDecimal(sp.get("price").getAsString()).multiply(BigDecimal.TEN)
                        .divide(Store.price(g), 1, RoundingMode.HALF_UP);
                if (r.num("discount", 0) > 0 && rate.compareTo(BigDecimal.valueOf(r.num("discount", 0))) > 0) continue;
                JsonObject c = GoodsPaths.card(st, r.user, g);
                c.addProperty("price", sp.get("price").getAsString());
                c.addProperty("discount", rate.toPlainString());
                out.add(c);
            }
            return ok(MinePaths.pageResult(out, r.num("pageNumber", 1), r.num("pageSize", 30)));
        });
        s.on("/api/promotion/promotionActivity", r -> {
            List<JsonObject> out = new ArrayList<>();
            String kw = r.str("keywords", "");
            for (JsonElement e : st.seedArray("fullGifts")) {
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject g = st.goods(i.getAsInt());
                    if (!fits(st, g, null, kw)) continue;
                    JsonObject c = GoodsPaths.card(st, r.user, g);
                    c.addProperty("activityName", fullGiftRule(e.getAsJsonObject()));
                    out.add(c);
                }
            }
            return ok(MinePaths.pageResult(out, r.num("pageNumber", 1), r.num("pageSize", 30)));
        });

        // ---- recharge packages and their orders
        s.on("/api/user/transaction/getRechargePackage", r -> ok(zones.getAsJsonArray("rechargePackages")));
        s.onLogin("/api/placeOrder/submitPrepaid", r -> {
            JsonObject p = byId(zones.getAsJsonArray("rechargePackages"), r.num("id", -1));
            if (p == null) return fail("充值包不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", r.user.id);
            // The package orders screen asks for type 1000 (recharge packages); 1001 is bought coupons.
            m.put("type", 1000);
            m.put("name", p.get("name").getAsString());
            m.put("orderNumber", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.newId());
            m.put("sellingPrice", p.get("sellingPrice").getAsDouble());
            m.put("createTime", OtherPaths.now());
            m.put("payment", 0);
            m.put("status", 0);
            packageOrders.add(0, m);
            Map<String, Object> out = new LinkedHashMap<>(m);
            out.remove("user_id");
            out.remove("type");
            return ok("下单成功", out);
        });
        // ---- coupon packs for sale (/buy119ticket); a bought pack is a package order of type 1001
        s.on("/api/CouponCollectionCenter/purchaseList", r -> ok(zones.getAsJsonArray("couponPools")));
        s.onLogin("/api/placeOrder/buyCoupons", r -> {
            JsonObject p = byId(zones.getAsJsonArray("couponPools"), r.num("id", -1));
            if (p == null) return fail("优惠券包不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", r.user.id);
            m.put("type", 1001);
            m.put("name", p.get("name").getAsString());
            m.put("orderNumber", "QB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.newId());
            m.put("sellingPrice", p.get("sellingPrice").getAsDouble());
            m.put("createTime", OtherPaths.now());
            m.put("payment", 0);
            m.put("status", 0);
            packageOrders.add(0, m);
            Map<String, Object> out = new LinkedHashMap<>(m);
            out.remove("user_id");
            out.remove("type");
            return ok("下单成功", out);
        });
        s.onLogin("/api/user/transaction/rechargePackageOrder", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : packageOrders) {
                if ((int) m.get("user_id") == r.user.id && (int) m.get("type") == r.num("type", 1000)) mine.add(m);
            }
            return ok(MinePaths.pageResult(mine, r.num("pageNumber", 1), r.num("pageSize", 30)));
        });

        // ---- coupons bought with points
        s.onLogin("/api/person/exchange/coupon", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : zones.getAsJsonArray("pointsCoupons")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject c = GoodsPaths.coupon(st, x.get("couponId").getAsInt());
                if (r.user.coupons.contains(c.get("id").getAsInt())) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id").getAsInt());
                m.put("name", c.get("name").getAsString());
                m.put("amount", Store.money(c.get("money").getAsBigDecimal()));
                m.put("fullAmount", Store.money(c.get("amount").getAsBigDecimal()));
                m.put("points", x.get("points").getAsInt());
                m.put("endTime", "2027-12-31");
                out.add(m);
            }
            return ok(MinePaths.pageResult(out, r.num("pageNumber", 1), r.num("pageSize", 3000)));
        });
        s.onLogin("/api/person/exchange/exchangeCoupon", r -> {
            JsonObject x = null;
            for (JsonElement e : zones.getAsJsonArray("pointsCoupons")) {
                if (e.getAsJsonObject().get("couponId").getAsInt() == r.num("couponId", -1)) x = e.getAsJsonObject();
            }
            if (x == null) return fail("该优惠券不可兑换");
            int cost = x.get("points").getAsInt();
            if (r.user.coupons.contains(x.get("couponId").getAsInt())) return fail("您已拥有该优惠券");
            if (r.user.points < cost) return fail("积分不足");
            MinePaths.addPoints(r.user, -cost, "积分兑换优惠券");
            r.user.coupons.add(x.get("couponId").getAsInt());
            return ok("兑换成功", "兑换成功");
        });
    }

    /** The rule text of a full-gift combination. */
    static String fullGiftRule(JsonObject c) {
        return "活动商品满" + c.get("condition").getAsInt() + "元，赠" + c.get("giftName").getAsString()
                + c.get("giftNumber").getAsInt() + "件";
    }

    private static Map<String, Object> menu(int group, int id, String title, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("url", url);
        m.put("group_id", group);
        m.put("tag_id", id);
        m.put("label", id);
        return m;
    }

    /** True when the goods is in the category (a menu's url; empty for all) and has the keyword. */
    private static boolean fits(Store st, JsonObject g, String category, String kw) {
        if (g == null) return false;
        if (category != null && !category.isEmpty() && !GoodsPaths.inCategory(st, g, GoodsPaths.parse(category))) return false;
        return kw == null || kw.isEmpty() || g.get("name").getAsString().contains(kw)
                || g.get("manufacturerName").getAsString().contains(kw);
    }

    private static JsonObject byId(com.google.gson.JsonArray all, int id) {
        for (JsonElement e : all) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static long todayAt(String hhmm) {
        Calendar c = Calendar.getInstance();
        String[] p = hhmm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static JsonObject giftCard(Store st, Store.User u, JsonObject g, JsonObject gf) {
        JsonObject gift = st.goods(gf.get("giftGoodsId").getAsInt());
        JsonObject c = GoodsPaths.card(st, u, g);
        String desc = "买" + gf.get("buy").getAsInt() + g.get("unit").getAsString() + "赠" + gift.get("name").getAsString()
                + gf.get("giftNumber").getAsInt() + gift.get("unit").getAsString();
        c.addProperty("giftDesc", desc);
        c.addProperty("activityName", desc);
        return c;
    }

    private static Map<String, Object> groupGoods(Store st, Store.User u, JsonObject g, JsonObject x,
                                                  Map<Integer, List<Integer>> buyers, Map<Integer, Integer> units) {
        int id = x.get("id").getAsInt();
        List<Integer> joined = buyers.getOrDefault(id, new ArrayList<>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", g.get("id").getAsInt());
        m.put("group_purchase_goods_id", id);
        m.put("picture", g.get("img").getAsString());
        m.put("name", g.get("name").getAsString());
        m.put("unit", g.get("unit").getAsString());
        m.put("specification", g.get("specification").getAsString());
        m.put("manufacturer_name", g.get("manufacturerName").getAsString());
        m.put("expiration_date", g.get("expirationDate").getAsString());
        m.put("article_number", g.get("approval").getAsString());
        m.put("price", x.get("price").getAsString());
        m.put("selling_price", g.get("sellingPrice").getAsString());
        m.put("priceEnable", u != null);
        m.put("minimum", x.get("minimum").getAsInt());
        m.put("maximum", Math.min(g.get("maximum").getAsInt(), Store.stock(g)));
        m.put("quantity", Store.stock(g));
        m.put("quantity_virtual", Store.stock(g));
        m.put("is_doubling", 0);
        m.put("is_join", u != null && joined.contains(u.id));
        m.put("people_number", x.get("people").getAsInt());
        m.put("people_number_virtual", x.get("people").getAsInt());
        m.put("people_number_actual", joined.size());
        m.put("buy_number_actual", units.getOrDefault(id, 0));
        m.put("start_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00");
        m.put("num", x.get("minimum").getAsInt());
        return m;
    }

    /** XPageList: list with its paging, for the zone goods lists. */
    private static Map<String, Object> xPageList(List<?> all, int pageNo, int size) {
        Map<String, Object> m = GoodsPaths.page(all, pageNo, size);
        m.put("type", 1);
        m.put("name", "");
        m.put("appBanner", "");
        return m;
    }
}
