/*
 * Shop server replacement (see ShopServer): home page paths — banners and shortcuts, the custom part
 * (brands, bottom goods tabs), search keywords, the '119' header, the bottom goods pages, the red
 * packet float, the centre icon, the search type and the ad tracking calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class HomePaths {

    private HomePaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.on("/api/home/banner", r -> {
            JsonObject c = new JsonObject();
            c.add("banner", st.seedArray("banners").deepCopy());
            c.add("iconMenu", st.seedArray("iconMenu").deepCopy());
            // Five shortcuts a row.
            c.addProperty("appEntryNum", 5);
            JsonArray ann = new JsonArray();
            for (JsonElement e : st.seedArray("messages")) {
                JsonObject m = new JsonObject();
                m.addProperty("MESSAGE", e.getAsJsonObject().get("title").getAsString());
                ann.add(m);
            }
            c.add("announcement", ann);
            c.add("menus", st.seedArray("menus").deepCopy());
            c.add("homeTop", new JsonArray());
            // A user who has not given a delivery address yet is reminded on the home page.
            if (r.user != null && r.user.address.isEmpty()) c.addProperty("alert", "请完善收货地址");
            return ok(c);
        });
        s.on("/api/home/custom", r -> {
            JsonObject c = new JsonObject();
            c.add("brand", brands(st));
            JsonArray tabs = new JsonArray();
            int i = 1;
            for (JsonElement e : st.seedArray("homeTabs")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("name", t.get("name").getAsString());
                p.addProperty("position", String.valueOf(i++));
                p.addProperty("custom_group_id", t.get("custom_group_id").getAsInt());
                p.addProperty("topic_id", t.get("topic_id").getAsInt());
                tabs.add(p);
            }
            c.add("otherPosition", tabs);
            c.add("displayAreaActivityList", ShopServer.GSON.toJsonTree(displayAreas(st, r.user)));
            c.add("appGroupPurchase", ShopServer.GSON.toJsonTree(groupStrip(st)));
            c.add("IndexFlashSale", ShopServer.GSON.toJsonTree(flashStrip(st, r.user)));
            return ok(c);
        });
        s.on("/api/bottomKeyWord/getKeyword", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seedArray("keywords")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("keyword", e.getAsString());
                m.put("url", "/nativeApp/search?keyword=" + e.getAsString());
                m.put("target_type", 0);
                out.add(m);
            }
            return ok(out);
        });
        // The page of a running campaign replaces the home header; with none the normal header shows.
        s.on("/api/common/otherIndex", r -> ok(st.campaign == null ? "" : st.campaign));
        s.on("/api/goods/ad/adIndexByPositionNew", r -> bottomGoods(st, r, tabByPosition(st, r.str("position"))));
        s.on("/api/home/getAppHomeBottomGoods", r -> {
            JsonObject tab = null;
            for (JsonElement e : st.seedArray("homeTabs")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("custom_group_id").getAsInt() == r.num("custom_group_id", -1)
                        && t.get("topic_id").getAsInt() == r.num("topic_id", -1)) tab = t;
            }
            return bottomGoods(st, r, tab != null ? tab : tabByPosition(st, r.str("index")));
        });
        s.on("/api/rob/hongbaoNum", r -> {
            if (r.user == null) return fail("未登录");
            JsonObject c = picture(s, st.seed.getAsJsonObject("hongbao"), "icons_url");
            c.addProperty("hongbao_num", r.user.robbedToday() ? 0 : 1);
            c.addProperty("is_rob", r.user.robbedToday() ? "yes" : "ok");
            // The float routes its link natively: the red packet page goes through the web route.
            c.addProperty("url", "/nativeApp/web?url=" + c.get("url").getAsString());
            return ok(c);
        });
        s.on("/api/goods/ad/centerBottomIcon", r -> ok(picture(s, st.seed.getAsJsonObject("centerIcon"), "img")));
        s.on("/api/search/type", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("is_es", false);
            return ok(c);
        });
        // Home channel tabs: the goods of the channel's category and its banners.
        s.on("/api/goods/ad/appGetMenuIdToGoodsList", r -> {
            JsonObject menu = null;
            for (JsonElement e : st.seedArray("menus")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("menuId"))) menu = e.getAsJsonObject();
            }
            if (menu == null) return fail("频道不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (GoodsPaths.inCategory(st, g, menu.get("category").getAsInt())) rows.add(GoodsPaths.card(st, r.user, g));
            }
            return ok(GoodsPaths.page(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        // A channel's banners: those its seed menu names.
        s.on("/api/goods/ad/getMenusIdToBanner", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : st.seedArray("menus")) {
                if (!e.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) continue;
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("banners")) {
                    for (JsonElement b : st.seedArray("banners")) if (b.getAsJsonObject().get("id").equals(id)) out.add(b);
                }
            }
            return ok(out);
        });

        // Page-stay sign-in: stay on the page (signTask), then sign once a day for points.
        s.onLogin("/api/activity/signIn/pageStay", r -> {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isShow", today.equals(r.user.signedDay) ? 0 : 1);
            m.put("isSign", today.equals(r.user.signedDay) ? 1 : 0);
            m.put("time", 10);
            return ok(m);
        });
        s.onLogin("/api/activity/signIn/signTask", r -> {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            if (today.equals(r.user.signedDay)) return fail("今日已签到");
            r.user.stayDay = today;
            return ok(null);
        });
        s.onLogin("/api/activity/signIn/sign", r -> {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            if (today.equals(r.user.signedDay)) return fail("今日已签到");
            if (!today.equals(r.user.stayDay)) return fail("请先完成浏览任务");
            r.user.signedDay = today;
            MinePaths.addPoints(r.user, 5, "签到");
            return ok("签到成功", "5");
        });

        // Ad slots of a page: pageName + slot (Banner/Poster pictures, Coupon, Spike flash goods,
        // Tj special prices, Brand/Selection/Recommend goods); no page named: the slots of every page.
        s.on("/api/goods/ad/byPage", r -> {
            String asked = r.str("pageName", "");
            Map<String, Object> out = new LinkedHashMap<>();
            for (String page : asked.isEmpty() ? new String[]{"zdyzq", "flashSale", "tiered", "bptj", "franchise"} : new String[]{asked}) {
                String[] slots;
                switch (page) {
                    case "zdyzq": slots = new String[]{"Banner", "Coupon", "Spike", "Tj"}; break;
                    case "flashSale": case "tiered": slots = new String[]{"Poster"}; break;
                    case "bptj": slots = new String[]{"Banner"}; break;
                    case "franchise": slots = new String[]{"Brand", "Selection", "Recommend"}; break;
                    default: slots = new String[]{"Banner"};
                }
                int id = 1;
                for (String slot : slots) {
                    Map<String, Object> unit = new LinkedHashMap<>();
                    unit.put("id", id++);
                    unit.put("name", page + slot);
                    unit.put("title", page + slot);
                    unit.put("position", page + slot);
                    unit.put("items", slotItems(st, r.user, slot));
                    unit.put("subTopic", new ArrayList<>());
                    out.put(page + slot, unit);
                }
            }
            return ok(out);
        });

        // Start: open-screen advert, user id, pops and switches read on the home page.
        s.on("/api/home/getOpenBanner", r -> ok(picture(s, st.seed.getAsJsonObject("openBanner"), "img")));
        s.onPrefix("/api/user/login/find", false, r -> {
            Store.User u = st.userOf(r.str("_tail"));
            if (u == null) return fail(ShopServer.NO_LOGIN, "登录已失效", null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            return ok(m);
        });
        // This server runs no AI assistant, so its entry stays hidden.
        s.onLogin("/api/user/info/homeUserMessagePop", r -> {
            for (JsonElement e : st.seedArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (r.user.readMessages.contains(m.get("id").getAsInt())) continue;
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("id", m.get("id").getAsInt());
                n.put("title", m.get("title").getAsString());
                n.put("content", m.get("content").getAsString());
                n.put("picture", "");
                n.put("creatTime", m.get("time").getAsString());
                n.put("read", 0);
                return ok(n);
            }
            return ok(null);
        });
        // Red packets are taken from the float (rob/hongbao); the newest one not yet shown pops once on
        // the home page, and a usable one that ends within a day is told about.
        s.onLogin("/api/hongbao/pop", r -> {
            if (r.user.hongbaos.size() <= r.user.hongbaosPopped) return ok(null);
            Map<String, Object> h = r.user.hongbaos.get(0);
            r.user.hongbaosPopped = r.user.hongbaos.size();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_read", 0);
            m.put("money", h.get("money"));
            m.put("updated_at", h.get("startTime"));
            m.put("url", s.served(st.seed.getAsJsonObject("hongbao").get("icons_url").getAsString()));
            return ok(m);
        });
        s.onLogin("/api/hongbao/popExpiration", r -> {
            String soon = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    new java.util.Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
            for (Map<String, Object> h : r.user.hongbaos) {
                if ((int) h.get("status") == 0 && soon.compareTo((String) h.get("endTime")) >= 0) return ok(true);
            }
            return ok(false);
        });
        s.onLogin("/api/superMember/getPop", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_pop", false);
            return ok(m);
        });
        s.onLogin("/api/superMember/vipInfo", r -> {
            java.math.BigDecimal paid = java.math.BigDecimal.ZERO;
            for (Store.Order o : st.orders(r.user)) if (o.payment == 1) paid = paid.add(o.total);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_vip", r.user.vip == 1);
            m.put("user_name", r.user.merchantName);
            m.put("text", r.user.vip == 1 ? "超级会员" : "开通超级会员享专属价");
            m.put("member_money", new java.math.BigDecimal(st.seed.get("vipPrice").getAsString()).doubleValue());
            m.put("effective_end_time", r.user.vip == 1 ? r.user.vipEnd : "");
            m.put("order_money", paid.doubleValue());
            m.put("buy_member_money", new java.math.BigDecimal(st.seed.get("vipPrice").getAsString()).doubleValue());
            return ok(m);
        });
        s.onLogin("/api/user/info/bindInfo", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bind_status", r.user.openid != null ? 1 : 0);
            m.put("pop_up_hold", false);
            return ok(m);
        });
        s.onLogin("/api/user/info/heebang", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", st.seed.get("learningUrl").getAsString() + "?user=" + r.user.id);
            return ok(m);
        });

        s.on("/api/home/burialPoint", r -> r.has("adId") || r.has("name") ? ok(null) : fail("参数错误"));
        s.on("/api/goods/ad/views", r -> r.has("id") ? ok(null) : fail("参数错误"));
    }

    /** A copy of a seed object whose picture field holds the URL this server serves the picture at. */
    static JsonObject picture(ShopServer s, JsonObject o, String field) {
        JsonObject c = o.deepCopy();
        c.addProperty(field, s.served(o.get(field).getAsString()));
        return c;
    }

    /** The brand zone block (NBrandBean): each seed brand links to its goods list. */
    static JsonObject brands(Store st) {
        JsonObject brand = st.seed.getAsJsonObject("brandZone").deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seedArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject hb = new JsonObject();
            hb.addProperty("id", b.get("id").getAsInt());
            hb.addProperty("name", b.get("name").getAsString());
            hb.addProperty("img", b.get("img").getAsString());
            hb.addProperty("targetType", 5);
            hb.addProperty("url", "/nativeApp/goodsList?title=" + b.get("name").getAsString()
                    + "&brandId=" + b.get("id").getAsInt());
            list.add(hb);
        }
        brand.add("list", list);
        return brand;
    }

    static List<Map<String, Object>> slotItems(Store st, Store.User u, String slot) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (slot.equals("Banner") || slot.equals("Poster")) {
            for (JsonElement e : st.seedArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id").getAsInt());
                m.put("name", b.get("name").getAsString());
                m.put("img", b.get("img").getAsString());
                m.put("targetType", b.get("targetType").getAsInt());
                m.put("url", b.get("url").getAsString());
                m.put("params", b.get("params").getAsString());
                m.put("adId", b.has("adId") ? b.get("adId").getAsString() : "");
                items.add(m);
            }
        } else if (slot.equals("Coupon")) {
            for (Map<String, Object> c : GoodsPaths.coupons(st, u, 0, false)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id"));
                m.put("name", c.get("name"));
                m.put("denomination", String.valueOf(c.get("denomination")));
                m.put("useCondition", String.valueOf(c.get("useCondition")));
                m.put("desc", c.get("description"));
                m.put("expirationDate", c.get("useEndDate"));
                items.add(m);
            }
        } else {
            List<JsonObject> goods = new ArrayList<>();
            if (slot.equals("Spike")) {
                for (JsonElement e : st.seed.getAsJsonObject("flashSale").getAsJsonArray("goods")) {
                    JsonObject g = st.goods(e.getAsJsonObject().get("goodsId").getAsInt());
                    if (g != null) {
                        JsonObject x = g.deepCopy();
                        x.addProperty("sellingPrice", e.getAsJsonObject().get("price").getAsString());
                        goods.add(x);
                    }
                }
            } else {
                // Special prices: the goods most below their retail price first.
                goods.addAll(st.goods);
                goods.sort(java.util.Comparator.comparing((JsonObject g) -> Store.price(g).divide(
                        g.get("retailPrice").getAsBigDecimal(), 4, java.math.RoundingMode.HALF_UP)));
            }
            for (JsonObject g : goods) items.add(homeItem(u, g));
        }
        return items;
    }

    /** A goods as a home block's item (HomeItem). */
    static Map<String, Object> homeItem(Store.User u, JsonObject g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.get("id").getAsInt());
        m.put("name", g.get("name").getAsString());
        m.put("img", g.get("img").getAsString());
        m.put("targetType", 2);
        m.put("sellingPrice", u == null ? "" : g.get("sellingPrice").getAsString());
        m.put("retailPrice", g.get("retailPrice").getAsString());
        m.put("marketPrice", g.get("retailPrice").getAsString());
        m.put("specification", g.get("specification").getAsString());
        m.put("manufacturerName", g.get("manufacturerName").getAsString());
        m.put("unit", g.get("unit").getAsString());
        m.put("quantity", Store.stock(g));
        m.put("minimum", g.get("minimum").getAsInt());
        m.put("maximum", g.get("maximum").getAsInt());
        m.put("priceEnable", u != null);
        m.put("goodsLabel", g.getAsJsonArray("label"));
        return m;
    }

    /** The home's activity areas (displayAreaActivityList, RecoHdListBean): each seed area with the goods of its category. */
    static List<Map<String, Object>> displayAreas(Store st, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seedArray("displayAreas")) {
            JsonObject a = e.getAsJsonObject();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject g : st.goods) if (GoodsPaths.inCategory(st, g, a.get("category").getAsInt())) list.add(homeItem(u, g));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.get("name").getAsString());
            m.put("title", a.get("name").getAsString());
            m.put("color", a.get("color").getAsString());
            m.put("targetType", 5);
            m.put("url", a.get("url").getAsString());
            m.put("list", list);
            out.add(m);
        }
        return out;
    }

    /** The home strip of today's group buys (appGroupPurchase: IndexFlashSale with SaleList rows), named as their zone. */
    static Map<String, Object> groupStrip(Store st) {
        JsonObject zones = st.seed.getAsJsonObject("zones");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Map<String, Object> m = new LinkedHashMap<>();
        for (JsonElement e : zones.getAsJsonArray("prefectures")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 3) m.put("name", e.getAsJsonObject().get("title").getAsString());
        }
        m.put("startTime", today + " 00:00:00");
        m.put("endTime", today + " 23:59:59");
        m.put("now", OtherPaths.now());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement a : zones.getAsJsonArray("groupBuys")) {
            for (JsonElement e : a.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject g = st.goods(x.get("goodsId").getAsInt());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", x.get("id").getAsInt());
                row.put("name", g.get("name").getAsString());
                row.put("specification", g.get("specification").getAsString());
                row.put("unit", g.get("unit").getAsString());
                row.put("picture", g.get("img").getAsString());
                row.put("price", x.get("price").getAsString());
                row.put("selling_price", g.get("sellingPrice").getAsString());
                row.put("status", 1);
                list.add(row);
            }
        }
        m.put("list", list);
        return m;
    }

    /** The home strip of today's flash sale (IndexFlashSale with SaleList rows). */
    static Map<String, Object> flashStrip(Store st, Store.User u) {
        JsonObject sale = st.seed.getAsJsonObject("flashSale");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", sale.get("name").getAsString());
        m.put("title", sale.get("name").getAsString());
        m.put("moreText", "更多");
        m.put("color", "#333333");
        m.put("titleColor", "#333333");
        m.put("backgroundColor", "#FFFFFF");
        m.put("startTime", today + " 00:00:00");
        m.put("endTime", today + " 23:59:59");
        m.put("now", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        m.put("status", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : sale.getAsJsonArray("goods")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject g = st.goods(f.get("goodsId").getAsInt());
            if (g == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.get("id").getAsInt());
            row.put("flashSaleInfoId", sale.get("infoId").getAsInt());
            row.put("name", g.get("name").getAsString());
            row.put("manufacturerName", g.get("manufacturerName").getAsString());
            row.put("specification", g.get("specification").getAsString());
            row.put("unit", g.get("unit").getAsString());
            row.put("picture", g.get("img").getAsString());
            row.put("price", f.get("price").getAsString());
            row.put("selling_price", f.get("price").getAsString());
            row.put("originalPrice", g.get("sellingPrice").getAsString());
            row.put("total", f.get("total").getAsInt());
            row.put("quantity", SalePaths.left(st, f, st.flashSold));
            row.put("maximum", f.get("maximum").getAsInt());
            row.put("status", 1);
            row.put("isShowPrice", u != null ? 1 : 0);
            row.put("priceEnable", u != null);
            list.add(row);
        }
        m.put("list", list);
        return m;
    }

    private static JsonObject tabByPosition(Store st, String position) {
        JsonArray tabs = st.seedArray("homeTabs");
        int i;
        try {
            i = Integer.parseInt(position) - 1;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        return i >= 0 && i < tabs.size() ? tabs.get(i).getAsJsonObject() : null;
    }

    private static ShopServer.Reply bottomGoods(Store st, ShopServer.Req r, JsonObject tab) {
        if (tab == null) return fail("栏目不存在");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : tab.getAsJsonArray("goods")) {
            JsonObject g = st.goods(e.getAsInt());
            if (g == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("itemType", 1);
            row.addProperty("type", 1);
            row.add("goods", GoodsPaths.card(st, r.user, g));
            rows.add(row);
        }
        return ok(GoodsPaths.page(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
    }
}
