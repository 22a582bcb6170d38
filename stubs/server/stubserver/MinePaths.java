/*
 * Shop server replacement (see ShopServer): the Mine tab and what it opens — account overview,
 * messages and announcements, wallet and top-up, points, my coupons, licences.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class MinePaths {

    private MinePaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.onLogin("/api/user/info/myHomePage", r -> {
            Store.User u = r.user;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("username", u.username);
            info.put("merchantName", u.merchantName);
            info.put("invitationCode", u.invitationCode);
            info.put("uniqueId", "U" + u.id);
            info.put("type", u.qualType > 0 ? u.qualType : u.shopType);
            info.put("vip", u.vip);
            info.put("vipName", u.vip == 1 ? "超级会员" : "");
            info.put("vipId", u.vip);
            info.put("franchise", 0);
            info.put("effective", u.vip == 1);
            info.put("expired_icon", "");
            info.put("level_icon", "");
            Map<String, Object> assets = new LinkedHashMap<>();
            assets.put("id", u.id);
            // Type 1: an account with credit terms, whose line less what is in use is shown.
            assets.put("type", u.creditLine.signum() > 0 ? 1 : 0);
            assets.put("availableCredit", u.creditLine.subtract(st.creditUsed(u)).doubleValue());
            assets.put("balance", u.balance.doubleValue());
            assets.put("hongbao", Store.hongbaoLeft(u).doubleValue());
            assets.put("memberPoints", u.points);
            assets.put("newGoldCoin", goldCoins(u));
            assets.put("userCoupon", u.coupons.size());
            BigDecimal sent = BigDecimal.ZERO;
            for (Map<String, Object> w : sent(u, 1)) sent = sent.add(new BigDecimal((String) w.get("money")));
            assets.put("wechat_send", sent.setScale(0, java.math.RoundingMode.HALF_UP).intValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("personalBasicInfo", info);
            m.put("myAssets", assets);
            m.put("customerService", st.seed.getAsJsonObject("customerService"));
            m.put("myLicence", licences(st, u));
            m.put("processReceipt", "");
            return ok(m);
        });
        s.on("/api/home/getCenterBanner", r -> ok(st.seedArray("banners")));
        s.on("/api/pay/config", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // The rights page: its picture, and the button picture that opens the membership purchase.
            m.put("equity", s.served("/upload/vip_equity.png"));
            Map<String, Object> cover = new LinkedHashMap<>();
            cover.put("image", s.served("/upload/vip_equity_button.png"));
            cover.put("url", "/newBuymember");
            m.put("equity_cover", cover);
            // The welfare (membership offer) screen's picture.
            m.put("cover", s.served("/upload/vip_cover.png"));
            // The mine tab's VIP buttons, each opening an in-app route.
            List<Map<String, Object>> buttons = new ArrayList<>();
            String[][] links = {{"会员商品", "/vipGoodsList"}, {"会员权益", "/vipRights"}, {"开通会员", "/newBuymember"}};
            for (String[] l : links) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("title", l[0]);
                b.put("url", l[1]);
                b.put("position", String.valueOf(buttons.size()));
                buttons.add(b);
            }
            m.put("button", buttons);
            return ok(m);
        });
        s.onLogin("/api/user/user_blueprint", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", r.user.id);
            d.put("images", r.user.blueprint);
            d.put("status", r.user.blueprint.isEmpty() ? 0 : 1);
            d.put("is_gift", 0);
            d.put("mark", r.user.blueprint.isEmpty() ? "上传门店照片即可领取好礼" : "已上传，等待审核");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", d);
            m.put("show", 1);
            m.put("remark", d.get("mark"));
            return ok(m);
        });
        s.onLogin("/api/user/qualification/licence", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("button", "更新资质");
            m.put("licence", licences(st, r.user));
            return ok(m);
        });

        // Messages: system notices with a read state per user, and the announcement topics.
        s.onLogin("/api/user/message/getUnreadMessageNumber", r -> {
            int unread = 0;
            String title = "暂无";
            for (JsonElement e : st.seedArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!r.user.readMessages.contains(m.get("id").getAsInt())) {
                    unread++;
                    title = m.get("title").getAsString();
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("system", msgItem(unread, title));
            c.put("proposal", unread(r.user.proposals, "求购："));
            c.put("feedback", unread(r.user.feedbacks, "反馈："));
            return ok(c);
        });
        s.onLogin("/api/user/message/systemMessage", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : st.seedArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("id", m.get("id").getAsInt());
                n.put("title", m.get("title").getAsString());
                n.put("content", m.get("content").getAsString());
                n.put("picture", "");
                n.put("creatTime", m.get("time").getAsString());
                n.put("endTime", "");
                n.put("read", r.user.readMessages.contains(m.get("id").getAsInt()) ? 1 : 0);
                rows.add(n);
            }
            return ok(pageResult(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        s.onLogin("/api/user/message/readSystemMessage", r -> {
            int id = r.num("id", -1);
            for (JsonElement e : st.seedArray("messages")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    r.user.readMessages.add(id);
                    return ok(null);
                }
            }
            return fail("消息不存在");
        });
        s.on("/api/goods/news/items", r -> {
            int topic = r.num("topicId", -1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : st.seedArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("topicId").getAsInt() == topic) rows.add(news(m));
            }
            int size = r.num("pageSize", 20);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("list", GoodsPaths.slice(rows, Math.max(1, r.num("page", 1)), size));
            c.put("pageCount", Math.max(1, (rows.size() + size - 1) / size));
            c.put("total", rows.size());
            c.put("pageSize", size);
            return ok(c);
        });
        s.on("/api/goods/news/newsInfo", r -> {
            int id = r.num("id", -1);
            for (JsonElement e : st.seedArray("messages")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return ok(news(e.getAsJsonObject()));
            }
            return fail("公告不存在");
        });

        // Wallet, top-up and points.
        s.onLogin("/api/user/account/getAccount", r -> ok(Store.money(r.user.balance)));
        s.onLogin("/api/user/account/getAccountUse", r -> ok(pageResult(r.user.balanceLog, r.num("pageNumber", 1), r.num("pageSize", 20))));
        // Credit terms (账期): the line, what is left of it, and the repayments due per date (an
        // order on credit is due creditDays after it was placed). No account has a recharge (debit) balance.
        s.onLogin("/api/user/account/getCredit", r -> {
            Map<String, BigDecimal> due = new java.util.TreeMap<>();
            for (Store.Order o : st.orders(r.user)) {
                if (o.paymentMethod != 4 || o.payment != 0 || o.status < 0) continue;
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.created + r.user.creditDays * 86_400_000L));
                due.merge(day, o.total.subtract(o.balancePaid), BigDecimal::add);
            }
            List<Map<String, String>> repayments = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : due.entrySet()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("repaymentDate", e.getKey());
                m.put("repaymentAmount", Store.money(e.getValue()));
                repayments.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.user.id);
            m.put("type", r.user.creditLine.signum() > 0 ? 1 : 0);
            m.put("creditLine", Store.money(r.user.creditLine));
            m.put("availableCredit", Store.money(r.user.creditLine.subtract(st.creditUsed(r.user))));
            m.put("creditRepaymentList", repayments);
            return ok(m);
        });
        // The credit used by each order on credit terms, newest first.
        s.onLogin("/api/user/account/getCreditUse", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : st.orders(r.user)) {
                if (o.paymentMethod != 4) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 1);
                m.put("orderNumber", o.orderNumber);
                m.put("numericalValue", Store.money(o.total));
                m.put("remark", "账期下单");
                m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created)));
                rows.add(0, m);
            }
            return ok(pageResult(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        s.onLogin("/api/user/account/getDebit", r -> ok("0.00"));
        s.onLogin("/api/user/account/getDebitUse", r -> ok(pageResult(new ArrayList<>(), r.num("pageNumber", 1), r.num("pageSize", 20))));
        s.onLogin("/api/topup/getCashGoodsList", r -> {
            List<Map<String, Object>> grades = new ArrayList<>();
            int id = 1;
            for (JsonElement e : st.seed.getAsJsonObject("topUp").getAsJsonArray("grades")) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", id++);
                g.put("money", e.getAsString());
                g.put("checked", false);
                grades.add(g);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goods_list", grades);
            m.put("rule", st.seed.getAsJsonObject("topUp").get("rule").getAsString());
            m.put("balance_rule", st.seed.getAsJsonObject("topUp").get("rule").getAsString());
            return ok(m);
        });
        s.onLogin("/api/user/account/findCreditType", r -> {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("creditType", r.user.creditLine.signum() > 0 ? "1" : "0");
            m.put("debitType", "0");
            return ok(m);
        });
        s.onLogin("/api/user/account/getMemberPointsNew", r -> ok(String.valueOf(r.user.points)));
        s.onLogin("/api/user/account/getMemberPointsUseNew", r -> ok(pageResult(r.user.pointsLog, r.num("pageNumber", r.num("page", 1)), r.num("pageSize", 20))));
        s.onLogin("/api/user/account/getMemberPointsList", r -> ok(pageResult(pointBatches(st, r.user), r.num("pageNumber", 1), r.num("pageSize", 20))));

        // Coupons not yet claimed, and my coupons.
        // The cart's banner: 200926 with its text while free coupons wait to be claimed (claimed there), 200986
        // while only paid ones are left (bought in the coupon centre), 000000 hides it.
        s.onLogin("/api/coupon/notReceivedTips", r -> {
            int free = 0;
            for (Map<String, Object> c : GoodsPaths.coupons(st, r.user, 0, false)) {
                if ((int) c.get("receiveStatus") == 0 && (int) c.get("couponType") == 0) free++;
            }
            if (free > 0) return fail("200926", "您有" + free + "张优惠券待领取", false);
            return unclaimed(st, r.user) > 0 ? fail("200986", "", false) : ok(false);
        });
        s.onLogin("/api/coupon/orderNotReceivedTips", r -> ok(unclaimed(st, r.user) > 0));
        s.onLogin("/api/coupon/notReceivedCoupon", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : GoodsPaths.coupons(st, r.user, 0, false)) {
                if ((int) c.get("receiveStatus") == 0 && (int) c.get("couponType") == 0) rows.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", rows);
            m.put("current_page", 1);
            m.put("last_page", 1);
            return ok(m);
        });
        s.onLogin("/api/user/account/getCoupon", r -> {
            int status = r.num("status", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : GoodsPaths.coupons(st, r.user, 0, false)) {
                int id = (int) c.get("id");
                boolean used = false;
                for (Store.Order o : st.orders(r.user)) if (o.status >= 0 && o.coupons.contains(id)) used = true;
                // status 0: usable, 1: used.
                boolean mine = r.user.coupons.contains(id);
                if (status == 0 ? !mine : !used) continue;
                c.put("status", status);
                Map<String, Object> w = new LinkedHashMap<>(c);
                w.put("couponInfo", new LinkedHashMap<>(c));
                rows.add(w);
            }
            return ok(pageResult(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        // Red packets: one a day from the home float, spent at checkout before payment.
        s.onLogin("/api/rob/hongbao", r -> {
            if (r.user.robbedToday()) return fail("今日红包已领取");
            r.user.robbedDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject conf = st.seed.getAsJsonObject("hongbao");
            addHongbao(st, r.user, conf.get("money").getAsString());
            return ok("恭喜抢到" + conf.get("money").getAsString() + "元红包", conf.get("money").getAsString());
        });
        // Points bought red packets.
        s.onLogin("/api/person/PointsHomePage/hongbao", r -> {
            List<Map<String, Object>> packets = new ArrayList<>();
            for (JsonElement e : st.seedArray("pointPackets")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.get("id").getAsInt());
                m.put("name", p.get("name").getAsString());
                m.put("amount", p.get("amount").getAsString());
                m.put("points", p.get("points").getAsInt());
                m.put("status", r.user.points >= p.get("points").getAsInt() ? "1" : "0");
                packets.add(m);
            }
            List<Map<String, Object>> rules = new ArrayList<>();
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("id", 1);
            rule.put("value", "兑换的红包" + st.seed.getAsJsonObject("hongbao").get("days").getAsInt() + "天内有效，下单时自动抵扣");
            rules.add(rule);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("image", "");
            m.put("point", String.valueOf(r.user.points));
            m.put("packet", packets);
            m.put("rule", rules);
            return ok(m);
        });
        s.onLogin("/api/person/redPacket/exchange", r -> {
            for (JsonElement e : st.seedArray("pointPackets")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("id").getAsInt() != r.num("packet_id", -1)) continue;
                int cost = p.get("points").getAsInt();
                if (r.user.points < cost) return fail("积分不足");
                addPoints(r.user, -cost, "兑换" + p.get("name").getAsString());
                addHongbao(st, r.user, p.get("amount").getAsString());
                return ok("兑换成功", String.valueOf(r.user.points));
            }
            return fail("红包不存在");
        });
        s.onLogin("/api/hongbao/money", r -> ok(Store.money(Store.hongbaoLeft(r.user))));
        s.onLogin("/api/hongbao/list", r -> ok(pageResult(r.user.hongbaos, r.num("page", 1), r.num("pageSize", 20))));

        // My assets: the gold coins, whose records the 金币 tab lists from getMemberPointsUse, and the
        // money sent to WeChat.
        s.onLogin("/api/person/MemberPoints/getGoldCoin", r -> ok(String.valueOf(goldCoins(r.user))));
        s.onLogin("/api/user/account/getMemberPointsUse", r -> ok(pageResult(r.user.goldCoinLog, r.num("pageNumber", 1), r.num("pageSize", 20))));
        // This list answers success with code 200.
        s.onLogin("/api/user/info/sendDetail", r -> new ShopServer.Reply("200", "获取成功",
                pageResult(sent(r.user, r.num("status", 1)), r.num("page", 1), r.num("pageSize", 20))));
        // Each red packet received, the money each order took, and that money given back when the
        // order was cancelled or refunded; newest first (at one time, the later event first).
        s.onLogin("/api/hongbao/logs", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            List<Store.Order> orders = st.orders(r.user);
            java.util.Collections.reverse(orders);
            for (Store.Order o : orders) {
                if (o.hongbao.signum() <= 0) continue;
                String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created));
                if (o.status < 0 || o.payment == -1) rows.add(hongbaoLog(Store.money(o.hongbao), "红包退回:" + o.orderNumber, o.orderNumber, at));
                rows.add(hongbaoLog("-" + Store.money(o.hongbao), "订单抵扣:" + o.orderNumber, o.orderNumber, at));
            }
            for (Map<String, Object> h : r.user.hongbaos) rows.add(hongbaoLog((String) h.get("oriMoney"), "领取红包", "", (String) h.get("startTime")));
            rows.sort((a, b) -> b.get("updatedAt").compareTo(a.get("updatedAt")));
            return ok(pageResult(rows, r.num("page", 1), r.num("pageSize", 20)));
        });
    }

    static void addHongbao(Store st, Store.User u, String money) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("money", money);
        h.put("oriMoney", money);
        h.put("startTime", f.format(new Date(now)));
        h.put("endTime", f.format(new Date(now + st.seed.getAsJsonObject("hongbao").get("days").getAsLong() * 24 * 3600 * 1000)));
        h.put("status", 0);
        u.hongbaos.add(0, h);
    }

    static void addPoints(Store.User u, int points, String why) {
        u.points += points;
        logPoints(u, points, why, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** A points record: the amount (type 0 earned, 1 spent, as the records list signs it), the points before
     *  and after it, why and when. */
    static void logPoints(Store.User u, int points, String why, String at) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.pointsLog.size() + 1);
        m.put("user_id", u.id);
        m.put("money", String.valueOf(Math.abs(points)));
        m.put("ori_money", String.valueOf(u.points - points));
        m.put("total_amount", String.valueOf(u.points));
        m.put("is_enabled", 1);
        m.put("status", why);
        m.put("created_at", at);
        m.put("createTime", at);
        m.put("type", points < 0 ? 1 : 0);
        m.put("numericalValue", String.valueOf(Math.abs(points)));
        m.put("remark", why);
        m.put("remarks", why);
        u.pointsLog.add(0, m);
    }

    /** The points earned, newest first, each with what is left of it (spending takes the oldest first), its
     *  validity of the seed's pointsDays, and its state. */
    private static List<Map<String, Object>> pointBatches(Store st, Store.User u) {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String now = java.time.LocalDateTime.now().format(f);
        int left = u.points;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : u.pointsLog) {
            int earned = Integer.parseInt((String) rec.get("money"));
            if (earned <= 0 || ((Number) rec.get("type")).intValue() != 0) continue;
            int remain = Math.max(0, Math.min(earned, left));
            left -= remain;
            Map<String, Object> b = new LinkedHashMap<>(rec);
            String start = (String) rec.get("created_at");
            String end = java.time.LocalDateTime.parse(start, f).plusDays(st.seed.get("pointsDays").getAsInt()).format(f);
            b.put("ori_money", String.valueOf(earned));
            b.put("money", String.valueOf(remain));
            b.put("start_time", start);
            b.put("end_time", end);
            b.put("status", end.compareTo(now) < 0 ? "已过期" : remain > 0 ? "生效中" : "已用完");
            out.add(b);
        }
        return out;
    }

    static void logBalance(Store.User u, BigDecimal change, String why) {
        Map<String, Object> m = new LinkedHashMap<>();
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        m.put("id", u.balanceLog.size() + 1);
        // The app shows type 0 as "+ value" and any other type as "- value".
        m.put("type", change.signum() < 0 ? 1 : 0);
        m.put("numericalValue", Store.money(change.abs()));
        m.put("money", Store.money(change));
        m.put("remark", why);
        m.put("remarks", why);
        m.put("createTime", at);
        m.put("created_at", at);
        u.balanceLog.add(0, m);
    }

    private static int unclaimed(Store st, Store.User u) {
        int n = 0;
        for (JsonElement e : st.seedArray("coupons")) if (!u.coupons.contains(e.getAsJsonObject().get("id").getAsInt())) n++;
        return n;
    }

    /** The unread count of my purchase requests or feedback, titled by the latest unread one. */
    private static Map<String, Object> unread(List<Map<String, Object>> items, String prefix) {
        int n = 0;
        String title = "暂无";
        for (int i = items.size() - 1; i >= 0; i--) {
            Map<String, Object> m = items.get(i);
            if (Integer.valueOf(1).equals(m.get("read"))) continue;
            n++;
            title = prefix + (m.containsKey("name") ? m.get("name") : m.get("content"));
        }
        return msgItem(n, title);
    }

    private static Map<String, Object> msgItem(int n, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number", n);
        m.put("title", title);
        return m;
    }

    private static Map<String, Object> news(JsonObject m) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", m.get("id").getAsInt());
        n.put("title", m.get("title").getAsString());
        n.put("content", m.get("content").getAsString());
        n.put("createTime", m.get("time").getAsString());
        return n;
    }

    /** The uploaded qualifications with their review state. */
    static List<Map<String, Object>> licences(Store st, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (u.qualType == 0) return out;
        String key = new String[]{"pharmacy", "pharmacy", "clinic", "chain", "business"}[u.qualType];
        for (JsonElement e : st.seed.getAsJsonObject("qualifyModel").getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject();
            if (u.qualPictures.getOrDefault(item.get("qualify_type").getAsInt(), "").isEmpty()) continue;
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("name", item.get("name").getAsString());
            // A reviewed licence past its last valid day has expired.
            String end = u.qualEnds.getOrDefault(item.get("qualify_type").getAsInt(), "");
            boolean expired = !end.isEmpty() && end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
            l.put("value", u.qualState == 2 ? (expired ? "已过期" : "有效") : u.qualState == -2 ? "未通过" : "审核中");
            l.put("licenceTime", end);
            out.add(l);
        }
        return out;
    }

    /** Gold coins earned less those spent. */
    static int goldCoins(Store.User u) {
        int n = 0;
        for (Map<String, Object> g : u.goldCoinLog) {
            int v = Integer.parseInt((String) g.get("numericalValue"));
            n += ((Number) g.get("type")).intValue() > 0 ? -v : v;
        }
        return n;
    }

    /** The user's WeChat payouts of this status. */
    static List<Map<String, Object>> sent(Store.User u, int status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : u.wechatSends) if (((Number) w.get("status")).intValue() == status) out.add(w);
        return out;
    }

    private static Map<String, String> hongbaoLog(String money, String remarks, String orderSn, String at) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("money", money);
        m.put("remarks", remarks);
        m.put("orderSn", orderSn);
        m.put("updatedAt", at);
        return m;
    }

    /** PageResult / JpfPageResult: data, current_page, last_page. */
    static Map<String, Object> pageResult(List<?> all, int pageNo, int size) {
        pageNo = Math.max(1, pageNo);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", GoodsPaths.slice(all, pageNo, size));
        m.put("current_page", pageNo);
        m.put("last_page", Math.max(1, (all.size() + size - 1) / size));
        return m;
    }
}
