/*
 * Shop server replacement (see ShopServer): cart, checkout, orders and payment paths. Totals are
 * computed here: goods amount = sum of price × quantity, coupon = the best claimed coupon whose
 * threshold the fitting goods reach, freight unless the goods amount reaches the free threshold,
 * pay amount = goods − coupon + freight. Combination packs (addCart type 7) sit in the cart as one
 * group each, ticked and checked out as one (a chosen line of type 7 whose goodsId is the pack's id);
 * their goods cost the pack's prices and take no coupon.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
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

final class CartPaths {

    private CartPaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.onLogin("/api/cart/getAllBasketApp", r -> {
            List<Object> rows = new ArrayList<>();
            boolean all = true;
            BigDecimal selected = BigDecimal.ZERO;
            for (Store.CartLine l : r.user.cart) {
                JsonObject g = st.goods(l.goodsId);
                if (g == null) continue;
                rows.add(cartGoods(st, g, l));
                all &= l.selected;
                if (l.selected && Store.stock(g) > 0) selected = selected.add(st.linePrice(l).multiply(BigDecimal.valueOf(l.number)));
            }
            List<Object> groups = new ArrayList<>();
            if (!rows.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("tag", "普通");
                group.put("msg", "普通商品");
                group.put("color", "#FF5000");
                group.put("combinationType", 0);
                group.put("basketType", 0);
                group.put("selection", all ? 1 : 0);
                group.put("list", rows);
                groups.add(group);
            }
            for (Map.Entry<Integer, Integer> e : r.user.packs.entrySet()) {
                JsonObject p = pack(st, e.getKey());
                boolean on = !r.user.packsOff.contains(e.getKey());
                List<Object> items = new ArrayList<>();
                for (Store.CartLine l : packLines(st, e.getKey(), e.getValue())) {
                    items.add(cartGoods(st, st.goods(l.goodsId), l));
                    if (on) selected = selected.add(st.linePrice(l).multiply(BigDecimal.valueOf(l.number)));
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("tag", "组合");
                group.put("msg", p.get("name").getAsString());
                group.put("color", "#FF5000");
                group.put("combinationType", 3);
                group.put("basketType", 7);
                group.put("packId", e.getKey());
                group.put("packNum", e.getValue());
                group.put("selection", on ? 1 : 0);
                group.put("list", items);
                groups.add(group);
            }
            ShopServer.Reply reply = ok(groups);
            BigDecimal free = freeLimit(st);
            // Today's orders (not cancelled or refunded) with no invoice issued yet: the day's unbilled amount.
            BigDecimal unbilled = BigDecimal.ZERO;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (Store.Order o : st.orders(r.user)) {
                if (o.status >= 0 && o.payment >= 0 && o.invoices.isEmpty() && today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.created)))) unbilled = unbilled.add(o.total);
            }
            Map<String, Object> ship = new LinkedHashMap<>();
            ship.put("min_amount", free.intValue());
            ship.put("no_trans_order_amount", unbilled.setScale(0, java.math.RoundingMode.HALF_UP).intValue());
            // The free-freight threshold, which the cart compares with its total.
            ship.put("shipping_amount", free.intValue());
            ship.put("shipping_fee", selected.compareTo(free) < 0 ? fee(st).intValue() : 0);
            reply.extra.put("shipping_data", ship);
            return reply;
        });
        // Rows of goods and packs, as addCart counts them.
        s.onLogin("/api/cart/getBasketCount", r -> ok(String.valueOf(r.user.cart.size() + r.user.packs.size())));
        s.onLogin("/api/cart/addCart", r -> {
            // Type 7 puts a combination pack (goodsId is the pack's id) in the cart, bought as one.
            if (r.num("type", 0) == 7) {
                JsonObject p = pack(st, r.num("goodsId", -1));
                if (p == null) return fail("组合不存在或已下架");
                int n = r.num("number", 0) + r.user.packs.getOrDefault(p.get("id").getAsInt(), 0);
                if (n <= 0) return fail("购买数量不能为0");
                if (n > p.get("maximum").getAsInt()) return fail("最多购买" + p.get("maximum").getAsInt() + "份");
                r.user.packs.put(p.get("id").getAsInt(), n);
                return ok("添加成功", String.valueOf(r.user.cart.size() + r.user.packs.size()));
            }
            JsonObject g = st.goods(r.num("goodsId", -1));
            if (g == null) return fail("商品不存在或已下架");
            int n = r.num("number", 0);
            if (n <= 0) return fail("购买数量不能为0");
            Store.CartLine l = st.cartLine(r.user, g.get("id").getAsInt());
            if (l != null && l.flashPrice != null) return fail("该商品已以秒杀价加入购物车");
            int total = (l == null ? 0 : l.number) + n;
            String bad = checkNumber(g, total);
            if (bad != null) return fail(bad);
            if (l == null) {
                l = new Store.CartLine();
                l.id = st.newId();
                l.goodsId = g.get("id").getAsInt();
                l.type = r.num("type", 0);
                r.user.cart.add(l);
            }
            l.number = total;
            return ok("添加成功", String.valueOf(r.user.cart.size() + r.user.packs.size()));
        });
        s.onLogin("/api/cart/updateGoodsCart", r -> {
            Store.CartLine l = st.cartLine(r.user, r.num("goodsId", -1));
            if (l == null) return fail("购物车中没有该商品");
            int n = r.num("number", 0);
            String bad = checkNumber(st.goods(l.goodsId), n);
            if (bad != null) return fail(bad);
            l.number = n;
            return ok("修改成功", String.valueOf(n));
        });
        s.onLogin("/api/cart/updateSelect", r -> {
            List<JsonObject> list = objects(r, "list");
            if (list.isEmpty()) return fail("请选择商品");
            for (JsonObject o : list) {
                if (o.has("type") && o.get("type").getAsInt() == 7) {
                    int pack = o.get("goodsId").getAsInt();
                    if (!r.user.packs.containsKey(pack)) return fail("购物车中没有该组合");
                    if (o.get("selection").getAsInt() == 1) r.user.packsOff.remove(pack);
                    else r.user.packsOff.add(pack);
                    continue;
                }
                Store.CartLine l = st.cartLine(r.user, o.get("goodsId").getAsInt());
                if (l == null) return fail("购物车中没有该商品");
                l.selected = o.get("selection").getAsInt() == 1;
            }
            return ok("操作成功", null);
        });
        s.onLogin("/api/cart/delBasket", r -> {
            List<JsonObject> list = objects(r, "list");
            if (list.isEmpty()) return fail("请选择要删除的商品");
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonObject o : list) {
                if (o.has("type") && o.get("type").getAsInt() == 7) {
                    r.user.packs.remove(o.get("goodsId").getAsInt());
                    r.user.packsOff.remove(o.get("goodsId").getAsInt());
                } else ids.add(o.get("goodsId").getAsInt());
            }
            r.user.cart.removeIf(l -> ids.contains(l.goodsId));
            return ok("删除成功", String.valueOf(r.user.cart.size()));
        });
        s.onLogin("/api/cart/useCouponInfo", r -> {
            Quote q = quote(st, r.user, lines(st, r.user, objects(r, "list")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("discount", Store.money(q.coupon));
            m.put("use_hongbao", q.hongbao.doubleValue());
            List<Map<String, Object>> used = new ArrayList<>();
            if (q.couponId > 0) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", GoodsPaths.coupon(st, q.couponId).get("name").getAsString());
                c.put("money", q.coupon.doubleValue());
                used.add(c);
            }
            m.put("use_coupons", used);
            return ok(m);
        });
        s.onLogin("/api/coupon/nextHint", r -> {
            BigDecimal amount = new BigDecimal(r.str("use_amount", "0"));
            JsonObject next = null;
            BigDecimal current = BigDecimal.ZERO;
            for (JsonElement e : st.seedArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!r.user.coupons.contains(c.get("id").getAsInt()) || c.getAsJsonArray("goods").size() > 0) continue;
                BigDecimal limit = c.get("amount").getAsBigDecimal();
                if (limit.compareTo(amount) <= 0) current = current.max(c.get("money").getAsBigDecimal());
                else if (next == null || limit.compareTo(next.get("amount").getAsBigDecimal()) < 0) next = c;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currMoney", Store.money(current));
            m.put("coverUrl", "");
            if (next == null) {
                m.put("next_remarks", current.signum() > 0 ? "已享最高优惠" : "");
                m.put("addingAmount", "0.00");
                m.put("nextMoney", "0.00");
            } else {
                BigDecimal add = next.get("amount").getAsBigDecimal().subtract(amount);
                m.put("next_remarks", "再买" + Store.money(add) + "元可减" + Store.money(next.get("money").getAsBigDecimal()) + "元");
                m.put("addingAmount", Store.money(add));
                m.put("nextMoney", Store.money(next.get("money").getAsBigDecimal()));
            }
            return ok(m);
        });

        // Checkout: the quote, then the order.
        s.onLogin("/api/cart/settleAccount", r -> {
            List<Store.CartLine> lines = lines(st, r.user, objects(r, "list"));
            if (lines.isEmpty()) return fail("请选择要结算的商品");
            String bad = check(st, lines);
            if (bad != null) return fail(bad);
            Quote q = quote(st, r.user, lines);
            // The plain goods in one group, each pack's goods in a group titled with the pack's name.
            Map<Integer, List<Object>> byPack = new LinkedHashMap<>();
            for (Store.CartLine l : lines) byPack.computeIfAbsent(l.pack, k -> new ArrayList<>()).add(placeGoods(st, l));
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> e : byPack.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("title", e.getKey() == 0 ? "普通商品" : pack(st, e.getKey()).get("name").getAsString());
                group.put("list", e.getValue());
                group.put("expanded", true);
                groups.add(group);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", groups);
            m.put("moneyDetail", amount(r.user, q, r.num("paymentMethod", 1)));
            if (r.user.creditLine.signum() > 0) credit(st, r.user, q, (Map<String, Object>) m.get("moneyDetail"));
            m.put("full_combinations", new ArrayList<>());
            return ok(m);
        });
        s.onLogin("/api/settlement/saveMzGoods", r -> ok(null));
        s.onLogin("/api/settlement/submitOrder", r -> {
            List<Store.CartLine> lines = lines(st, r.user, objects(r, "cartParams"));
            if (lines.isEmpty()) return fail("请选择要结算的商品");
            String bad = check(st, lines);
            if (bad != null) return fail(bad);
            Quote q = quote(st, r.user, lines);
            if (r.num("paymentMethod", 1) == 4 && r.user.creditLine.subtract(st.creditUsed(r.user)).compareTo(q.pay) < 0) {
                return fail("账期额度不足");
            }
            Store.Order o = new Store.Order();
            o.id = st.newId();
            o.orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
            o.userId = r.user.id;
            o.created = System.currentTimeMillis();
            o.paymentMethod = r.num("paymentMethod", 1);
            o.remark = r.str("remark", "");
            o.invoice = r.num("invoice", 0);
            for (Store.CartLine l : lines) {
                JsonObject g = st.goods(l.goodsId);
                o.lines.add(l);
                o.prices.add(st.linePrice(l));
                g.addProperty("quantity", Store.stock(g) - l.number);
            }
            o.goodsAmount = q.goods;
            o.discount = q.coupon;
            o.freight = q.freight;
            o.total = q.pay;
            if (q.couponId > 0) {
                o.coupons.add(q.couponId);
                r.user.coupons.remove(q.couponId);
            }
            o.hongbao = q.hongbao;
            BigDecimal toTake = q.hongbao;
            for (Map<String, Object> h : r.user.hongbaos) {
                if (toTake.signum() <= 0) break;
                if ((int) h.get("status") != 0) continue;
                BigDecimal left = new BigDecimal((String) h.get("money"));
                BigDecimal take = left.min(toTake);
                h.put("money", Store.money(left.subtract(take)));
                if (left.subtract(take).signum() == 0) h.put("status", 1);
                o.hongbaoUsed.put(h, take);
                toTake = toTake.subtract(take);
            }
            st.orders.add(o);
            Set<Integer> bought = new LinkedHashSet<>();
            for (Store.CartLine l : lines) {
                if (l.pack == 0) bought.add(l.goodsId);
                else if (r.user.packs.remove(l.pack) != null) r.user.packsOff.remove(l.pack);
            }
            r.user.cart.removeIf(l -> bought.contains(l.goodsId));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(o.id));
            m.put("orderNumber", o.orderNumber);
            m.put("payableAmount", o.total.doubleValue());
            return ok("下单成功", m);
        });

        // Payment.
        // Way 3 is the wallet top-up, paid through the mini-program and Fuiou channels; way 4 a paid
        // coupon package, way 1 several orders at once; way 6 an ERP offline bill, through the channels
        // of the ERP payment screen.
        s.onLogin("/api/pay/list", r -> {
            int way = r.num("way", 0);
            return ok(st.seedArray(way == 3 ? "topUpPayTypes" : way == 4 ? "couponPayTypes" : way == 1 ? "mergePayTypes"
                    : way == 6 ? "erpPayTypes" : "payTypes"));
        });
        s.onLogin("/api/settlement/autoAccount", r -> {
            Store.Order o = st.order(r.user, r.str("orderNumber"));
            if (o == null) return fail("订单不存在");
            if (o.payment != 0 || o.status < 0) return fail("订单状态已变更");
            BigDecimal due = o.total.subtract(o.balancePaid);
            if (r.user.balance.compareTo(due) < 0) return ok("余额不足", false);
            payByBalance(r.user, o, due);
            return ok("支付成功", true);
        });
        s.onLogin("/api/DeductionAccount/deduction", r -> {
            Store.Order o = st.order(r.user, r.str("orderNumber"));
            if (o == null) return fail("订单不存在");
            if (o.payment != 0 || o.status < 0) return fail("订单状态已变更");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("amount", "0")).setScale(2, java.math.RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return fail("金额不正确");
            }
            BigDecimal due = o.total.subtract(o.balancePaid);
            if (amount.signum() <= 0) return fail("请输入追加余额");
            if (amount.compareTo(due) > 0) return fail("追加余额不能超过应付金额");
            if (amount.compareTo(r.user.balance) > 0) return fail("余额不足");
            payByBalance(r.user, o, amount);
            return ok("追加成功", Store.money(r.user.balance));
        });
        // WeChat app pay: a prepay request for the amount still due; the order stays unpaid until
        // the payment is made in WeChat (which is absent here).
        s.onLogin("/api/pay/weChatPay", r -> {
            Due d = due(st, r);
            if (d.error != null) return fail(d.error);
            String number = d.number;
            Map<String, Object> m = new LinkedHashMap<>();
            String nonce = Long.toHexString(Store.RANDOM.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + number + Long.toHexString(Store.RANDOM.nextInt() & 0xffffffffL);
            m.put("partnerid", "1900000109");
            m.put("prepayid", prepay);
            m.put("noncestr", nonce);
            m.put("timestamp", time);
            m.put("package", "Sign=WXPay");
            // The sign here is an MD5 of these five fields alone; WeChat Pay's APIv2 app signature
            // also covers appid and appends "&key=" with the merchant's API key before hashing, so
            // WeChat would reject this sign.
            m.put("sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + time));
            return ok(m);
        });
        // Payment requests to outside channels (wallet top-up, coupon packages, several orders at
        // once): each gets an id and stays unpaid until the channel, absent here, confirms it.
        s.onLogin("/api/pay/payment", r -> {
            BigDecimal amount;
            String what;
            int coupon = r.num("coupon_category_id", 0);
            if (coupon > 0) {
                // A paid coupon package: its price; the coupon is the user's once the channel confirms.
                JsonObject c = GoodsPaths.coupon(st, coupon);
                if (c == null || c.get("couponType").getAsInt() != 1) return fail("该优惠券无需购买");
                amount = c.get("price").getAsBigDecimal().setScale(2, java.math.RoundingMode.HALF_UP);
                what = "购买" + c.get("name").getAsString();
            } else if (r.has("money")) {
                try {
                    amount = new BigDecimal(r.str("money")).setScale(2, java.math.RoundingMode.HALF_UP);
                } catch (NumberFormatException e) {
                    return fail("请输入正确的金额");
                }
                what = "充值";
            } else {
                int cash = r.num("cash_id", 0);
                JsonArray grades = st.seed.getAsJsonObject("topUp").getAsJsonArray("grades");
                if (cash < 1 || cash > grades.size()) return fail("请选择充值金额");
                amount = new BigDecimal(grades.get(cash - 1).getAsString());
                what = "充值";
            }
            if (amount.signum() <= 0) return fail("请输入正确的金额");
            return ok(payRequest(st, r.user, what, amount, r.str("platform", "")));
        });
        s.onLogin("/api/pay/InvestmentPromotionPaymentMore", r -> {
            BigDecimal amount = BigDecimal.ZERO;
            List<String> numbers = r.list("orderNumber");
            if (numbers.isEmpty()) return fail("请选择订单");
            for (String n : numbers) {
                Store.Order o = st.order(r.user, n);
                if (o == null) return fail("订单不存在");
                if (o.payment != 0 || o.status < 0) return fail("订单" + o.orderNumber + "状态已变更");
                amount = amount.add(o.total.subtract(o.balancePaid));
            }
            return ok(payRequest(st, r.user, "合并支付" + String.join(",", numbers), amount, r.str("type", "")));
        });
        s.onLogin("/api/topup/checkCouponOrder", r -> {
            for (Map<String, Object> p : st.payRequests) {
                if (p.get("order_id").equals(r.str("order_id")) && p.get("userId").equals(r.user.id)) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("is_pay", (boolean) p.get("paid") ? "1" : "0");
                    return ok(m);
                }
            }
            return fail("支付单不存在");
        });
        s.onLogin("/api/pay/paymentStatus", r -> {
            Store.Order o = st.order(r.user, r.has("orderNumber") ? r.str("orderNumber") : r.str("orderId"));
            if (o == null) return fail("订单不存在");
            return ok(o.payment == 1);
        });

        // After payment: draws earned (one per paid order), the pay-success advert slots.
        s.onLogin("/api/LuckyDraw/luckyDrawTimes", r -> {
            int paid = 0;
            for (Store.Order o : st.orders(r.user)) if (o.payment == 1) paid++;
            return ok(paid);
        });
        // The pay-success pop-up shows its own advert, with the picture of the goods it links to.
        s.on("/api/goods/ad/adIndexByPosition", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            boolean pay = "payPopup".equals(r.str("position"));
            for (JsonElement e : st.seedArray(pay ? "payPopup" : "banners")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id").getAsInt());
                m.put("name", b.get("name").getAsString());
                m.put("img", pay ? GoodsPaths.picture(s, b.get("id").getAsInt()) : b.get("img").getAsString());
                m.put("targetType", b.get("targetType").getAsInt());
                m.put("url", b.get("url").getAsString());
                m.put("params", b.get("params").getAsString());
                items.add(m);
            }
            return ok(GoodsPaths.page(items, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });

        // Orders.
        s.onLogin("/api/user/transaction/refundItem", r -> {
            Store.Order o = st.order(r.user, r.str("orderNumber"));
            if (o == null) return fail("订单不存在");
            // Nothing of an order is refunded unless it was paid and then cancelled.
            List<Map<String, Object>> out = new ArrayList<>();
            if (o.payment == -1) {
                for (int i = 0; i < o.lines.size(); i++) {
                    JsonObject g = st.goods(o.lines.get(i).goodsId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("article_number", o.orderNumber);
                    m.put("name", g.get("name").getAsString());
                    m.put("manufacturer_name", g.get("manufacturerName").getAsString());
                    m.put("specification", g.get("specification").getAsString());
                    m.put("unit", g.get("unit").getAsString());
                    m.put("erp_price", Store.money(o.prices.get(i)));
                    m.put("subtotal", Store.money(o.prices.get(i).multiply(BigDecimal.valueOf(o.lines.get(i).number))));
                    m.put("erp_hong_bao", "0.00");
                    m.put("different_quality", o.lines.get(i).number);
                    out.add(m);
                }
            }
            return ok(out);
        });
        s.onLogin("/api/user/transaction/getGoodsOrderList", r -> {
            int type = r.num("type", 0);
            String number = r.str("orderNumber", "");
            String keyword = r.str("goodsKeyword", "");
            String from = r.str("startTime", "");
            String to = r.str("endTime", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal paid = BigDecimal.ZERO;
            BigDecimal off = BigDecimal.ZERO;
            List<Store.Order> mine = st.orders(r.user);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Store.Order o = mine.get(i);
                if (!ofType(o, type)) continue;
                if (!number.isEmpty() && !o.orderNumber.contains(number)) continue;
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.created));
                if (!from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
                if (!to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
                if (!keyword.isEmpty() && !hasGoods(st, o, keyword)) continue;
                rows.add(orderItem(st, o));
                total = total.add(o.total);
                if (o.payment == 1) paid = paid.add(o.total);
                off = off.add(o.discount);
            }
            int size = r.num("pageSize", 30);
            int pageNo = Math.max(1, r.num("pageNumber", 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", GoodsPaths.slice(rows, pageNo, size));
            m.put("current_page", pageNo);
            m.put("last_page", Math.max(1, (rows.size() + size - 1) / size));
            m.put("totalAmount", Store.money(total));
            m.put("paidAmount", Store.money(paid));
            m.put("preferentialAmount", Store.money(off));
            return ok(m);
        });
        // Frequent purchases: the goods of my orders (not cancelled), most bought first.
        s.onLogin("/api/user/transaction/frequentPurchase", r -> {
            Map<Integer, Integer> bought = new LinkedHashMap<>();
            Map<Integer, Integer> times = new LinkedHashMap<>();
            for (Store.Order o : st.orders(r.user)) {
                if (o.status < 0) continue;
                for (Store.CartLine l : o.lines) {
                    bought.merge(l.goodsId, l.number, Integer::sum);
                    times.merge(l.goodsId, 1, Integer::sum);
                }
            }
            List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(bought.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : sorted) {
                JsonObject g = st.goods(e.getKey());
                JsonObject c = GoodsPaths.card(st, r.user, g);
                c.addProperty("goodsName", g.get("name").getAsString());
                c.addProperty("manufacturer", g.get("manufacturerName").getAsString());
                c.addProperty("total", e.getValue());
                c.addProperty("number", times.get(e.getKey()));
                rows.add(c);
            }
            return ok(MinePaths.pageResult(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        s.onLogin("/api/user/account/getCreditOrders", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : st.orders(r.user)) if (ofType(o, 8)) rows.add(orderItem(st, o));
            return ok(MinePaths.pageResult(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        s.onLogin("/api/user/transaction/getOrderItem", r -> {
            Store.Order o = st.order(r.user, r.str("orderNumber"));
            if (o == null) return fail("订单不存在");
            Map<String, Object> m = orderItem(st, o);
            m.put("remark", o.remark);
            m.put("consignee", r.user.consignee);
            m.put("mobile", r.user.phone);
            m.put("address", r.user.district + r.user.address);
            m.put("electronicInvoice", o.invoice);
            m.put("totalAmount", o.goodsAmount.doubleValue());
            m.put("couponAmount", o.discount.doubleValue());
            m.put("freightAmount", o.freight.doubleValue());
            m.put("accountAmount", o.balancePaid.doubleValue());
            m.put("paidAmount", o.payment == 1 ? o.total.doubleValue() : o.balancePaid.doubleValue());
            m.put("payableAmount", o.total.subtract(o.balancePaid).doubleValue());
            m.put("preferentialAmount", o.discount.add(o.hongbao).doubleValue());
            m.put("redPacketAmount", o.hongbao.doubleValue());
            m.put("hongbao", Store.money(o.hongbao));
            return ok(m);
        });
        s.onLogin("/api/user/transaction/goods", r -> {
            Store.Order o = st.order(r.user, r.str("orderNumber"));
            if (o == null) return fail("订单不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < o.lines.size(); i++) {
                Store.CartLine l = o.lines.get(i);
                JsonObject g = st.goods(l.goodsId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.goodsId);
                m.put("type", l.type);
                m.put("tagId", 0);
                m.put("name", g.get("name").getAsString());
                // A goods without a picture gets the plain one (the pay-for-me share takes it as its thumbnail).
                m.put("picture", g.get("img").getAsString().isEmpty() ? GoodsPaths.picture(s, l.goodsId) : g.get("img").getAsString());
                m.put("manufacturerName", g.get("manufacturerName").getAsString());
                m.put("specification", g.get("specification").getAsString());
                m.put("sellingPrice", o.prices.get(i).doubleValue());
                m.put("quantity", l.number);
                m.put("deliveryQuantity", o.status >= 4 ? l.number : 0);
                m.put("arrivalPrice", Store.money(o.prices.get(i)));
                m.put("concessionPrice", "0.00");
                m.put("expirationTime", g.get("expirationDate").getAsString());
                m.put("giveaways", new ArrayList<>());
                out.add(m);
            }
            return ok(out);
        });
        s.onLogin("/api/user/transaction/cancelOrder", r -> {
            Store.Order o = st.order(r.user, r.str("orderId"));
            if (o == null) return fail("订单不存在");
            if (o.status < 0) return fail("订单已取消");
            if (o.payment != 0) return fail("订单已支付，不能取消");
            o.status = -1;
            if (o.balancePaid.signum() > 0) {
                r.user.balance = r.user.balance.add(o.balancePaid);
                MinePaths.logBalance(r.user, o.balancePaid, "订单" + o.orderNumber + "取消退回");
            }
            o.balancePaid = BigDecimal.ZERO;
            r.user.coupons.addAll(o.coupons);
            for (Map.Entry<Map<String, Object>, BigDecimal> e : o.hongbaoUsed.entrySet()) {
                e.getKey().put("money", Store.money(new BigDecimal((String) e.getKey().get("money")).add(e.getValue())));
                e.getKey().put("status", 0);
            }
            o.hongbaoUsed.clear();
            for (Store.CartLine l : o.lines) {
                JsonObject g = st.goods(l.goodsId);
                g.addProperty("quantity", Store.stock(g) + l.number);
                if (r.num("isRestoreCart", 0) == 1) addBack(st, r.user, l);
            }
            return ok("取消成功", null);
        });
        s.onLogin("/api/cart/addGoods", r -> {
            Store.Order o = st.order(r.user, r.str("orderNumber"));
            if (o == null) return fail("订单不存在");
            int added = 0;
            for (Store.CartLine l : o.lines) {
                if (Store.stock(st.goods(l.goodsId)) > 0 && addBack(st, r.user, l)) added++;
            }
            if (added == 0) return fail("商品库存不足，无法加入购物车");
            return ok("已加入购物车", String.valueOf(added));
        });
        s.onLogin("/api/user/transaction/split", r -> {
            Store.Order o = st.order(r.user, r.str("id"));
            if (o == null) return fail("订单不存在");
            if (o.payment != 0 || o.status < 0) return fail("该订单不能拆单");
            Map<Boolean, List<Integer>> byKind = new LinkedHashMap<>();
            for (int i = 0; i < o.lines.size(); i++) {
                byKind.computeIfAbsent(isDevice(st, st.goods(o.lines.get(i).goodsId)), k -> new ArrayList<>()).add(i);
            }
            if (byKind.size() < 2) return fail("该订单无需拆单");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Integer> devices = byKind.get(true);
            Store.Order child = new Store.Order();
            child.id = st.newId();
            child.orderNumber = o.orderNumber + "-2";
            child.userId = o.userId;
            child.created = o.created;
            child.paymentMethod = o.paymentMethod;
            for (int i = devices.size() - 1; i >= 0; i--) {
                int at = devices.get(i);
                child.lines.add(0, o.lines.remove(at));
                child.prices.add(0, o.prices.remove(at));
            }
            recompute(st, o);
            recompute(st, child);
            st.orders.add(child);
            for (Store.Order part : new Store.Order[]{o, child}) {
                for (int i = 0; i < part.lines.size(); i++) {
                    JsonObject g = st.goods(part.lines.get(i).goodsId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("article_number", part.orderNumber);
                    m.put("name", g.get("name").getAsString());
                    m.put("manufacturer_name", g.get("manufacturerName").getAsString());
                    m.put("specification", g.get("specification").getAsString());
                    m.put("unit", g.get("unit").getAsString());
                    m.put("erp_price", Store.money(part.prices.get(i)));
                    m.put("subtotal", Store.money(part.prices.get(i).multiply(BigDecimal.valueOf(part.lines.get(i).number))));
                    m.put("erp_hong_bao", "0.00");
                    m.put("different_quality", 0);
                    out.add(m);
                }
            }
            return ok("拆单成功", out);
        });

        // Buying from the favourites list: each goods at its minimum, through the checks of addCart.
        s.onLogin("/api/cart/addGoodsCart", r -> {
            if (r.list("goodsId").isEmpty()) return fail("请选择要购买的商品");
            ShopServer.Handler addCart = s.handler("/api/cart/addCart");
            List<String> refused = new ArrayList<>();
            for (String id : r.list("goodsId")) {
                JsonObject g = id.matches("\\d+") ? st.goods(Integer.parseInt(id)) : null;
                ShopServer.Req one = new ShopServer.Req();
                one.user = r.user;
                one.params.put("goodsId", java.util.Collections.singletonList(id));
                one.params.put("number", java.util.Collections.singletonList(g == null ? "1" : g.get("minimum").getAsString()));
                ShopServer.Reply answer = addCart.handle(one);
                if (!ShopServer.OK.equals(answer.code)) refused.add((g == null ? id : g.get("name").getAsString()) + "：" + answer.message);
            }
            int added = r.list("goodsId").size() - refused.size();
            if (!refused.isEmpty()) return fail(String.join("；", refused) + (added > 0 ? "；其余已加入购物车" : ""));
            return ok("已加入购物车", String.valueOf(r.user.cart.size() + r.user.packs.size()));
        });
        // Alipay: a payment request for what is still due, unpaid until Alipay (absent here) confirms
        // it; the app reads a map of strings and opens its paymentUrl.
        s.onLogin("/api/pay/bestPayAli", r -> {
            Due d = due(st, r);
            if (d.error != null) return fail(d.error);
            Map<String, Object> request = payRequest(st, r.user, "支付宝支付" + d.number, d.amount, "alipay");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("orderNumber", d.number);
            m.put("amount", (String) request.get("amount"));
            m.put("paymentUrl", (String) request.get("paymentUrl"));
            return ok(m);
        });
    }

    // ---- computation

    /** Totals of a set of goods lines for a user. */
    static final class Quote {
        BigDecimal goods = BigDecimal.ZERO;
        BigDecimal coupon = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal hongbao = BigDecimal.ZERO;
        BigDecimal pay = BigDecimal.ZERO;
        int count;
        int couponId;
    }

    static Quote quote(Store st, Store.User u, List<Store.CartLine> lines) {
        Quote q = new Quote();
        for (Store.CartLine l : lines) {
            q.goods = q.goods.add(st.linePrice(l).multiply(BigDecimal.valueOf(l.number)));
            q.count += l.number;
        }
        // The best claimed coupon whose threshold the fitting goods reach.
        for (int id : u.coupons) {
            JsonObject c = GoodsPaths.coupon(st, id);
            if (c == null) continue;
            BigDecimal base = BigDecimal.ZERO;
            for (Store.CartLine l : lines) {
                if (l.pack == 0 && GoodsPaths.couponFits(c, l.goodsId)) {
                    base = base.add(st.linePrice(l).multiply(BigDecimal.valueOf(l.number)));
                }
            }
            BigDecimal money = c.get("money").getAsBigDecimal();
            if (base.signum() > 0 && base.compareTo(c.get("amount").getAsBigDecimal()) >= 0 && money.compareTo(q.coupon) > 0) {
                q.coupon = money;
                q.couponId = id;
            }
        }
        q.freight = q.goods.compareTo(freeLimit(st)) >= 0 || lines.isEmpty() ? BigDecimal.ZERO : fee(st);
        // Red packets pay for goods (not freight) after the coupon.
        q.hongbao = Store.hongbaoLeft(u).min(q.goods.subtract(q.coupon).max(BigDecimal.ZERO));
        q.pay = q.goods.subtract(q.coupon).subtract(q.hongbao).add(q.freight).max(BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP);
        return q;
    }

    private static void recompute(Store st, Store.Order o) {
        BigDecimal goods = BigDecimal.ZERO;
        for (int i = 0; i < o.lines.size(); i++) goods = goods.add(o.prices.get(i).multiply(BigDecimal.valueOf(o.lines.get(i).number)));
        o.goodsAmount = goods;
        if (o.discount.compareTo(goods) > 0) o.discount = BigDecimal.ZERO;
        o.freight = goods.compareTo(freeLimit(st)) >= 0 ? BigDecimal.ZERO : fee(st);
        o.total = goods.subtract(o.discount).subtract(o.hongbao).max(BigDecimal.ZERO).add(o.freight);
    }

    private static void payByBalance(Store.User u, Store.Order o, BigDecimal amount) {
        u.balance = u.balance.subtract(amount);
        o.balancePaid = o.balancePaid.add(amount);
        MinePaths.logBalance(u, amount.negate(), "订单" + o.orderNumber + "余额支付");
        if (o.balancePaid.compareTo(o.total) >= 0) {
            o.payment = 1;
            o.status = 1;
            o.paidAt = System.currentTimeMillis();
            // One point per whole yuan paid.
            MinePaths.addPoints(u, o.total.intValue(), "订单" + o.orderNumber + "积分");
        }
    }

    static Map<String, Object> payRequest(Store st, Store.User u, String what, BigDecimal amount, String channel) {
        String id = String.valueOf(st.newId());
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("order_id", id);
        record.put("userId", u.id);
        record.put("what", what);
        record.put("amount", Store.money(amount));
        record.put("paid", false);
        st.payRequests.add(record);
        String link = "https://pay.example/cashier?order=" + id + "&amount=" + Store.money(amount) + "&channel=" + channel;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", id);
        m.put("orderId", id);
        m.put("orderNumber", "P" + id);
        m.put("amount", Store.money(amount));
        m.put("orderAmt", amount.movePointRight(2).intValue());
        m.put("goodsName", what);
        m.put("code_url", link);
        m.put("qrCode", link);
        m.put("paymentUrl", link);
        Map<String, Object> ys = new LinkedHashMap<>();
        ys.put("appid", "pay-mini-app");
        ys.put("path", "pages/pay/index?order=" + id);
        ys.put("qrUrl", link);
        m.put("payData", ys);
        Map<String, Object> yl = new LinkedHashMap<>();
        yl.put("amount", Store.money(amount));
        yl.put("qrCode", link);
        m.put("payYlData", yl);
        return m;
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static BigDecimal freeLimit(Store st) {
        return st.seed.getAsJsonObject("freight").get("free").getAsBigDecimal();
    }

    static BigDecimal fee(Store st) {
        return st.seed.getAsJsonObject("freight").get("fee").getAsBigDecimal();
    }

    /** Null when the quantity may be bought, else why not. */
    /** A combination pack of the seed's zones. */
    static JsonObject pack(Store st, int id) {
        for (JsonElement e : st.seed.getAsJsonObject("zones").getAsJsonArray("packs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String checkNumber(JsonObject g, int n) {
        if (g == null) return "商品不存在或已下架";
        if (n <= 0) return "购买数量不能为0";
        if (Store.stock(g) <= 0) return "商品库存不足";
        if (n > Store.stock(g)) return "库存不足，最多可购买" + Store.stock(g) + g.get("unit").getAsString();
        if (n < g.get("minimum").getAsInt()) return "最少购买" + g.get("minimum").getAsInt() + g.get("unit").getAsString();
        if (n > g.get("maximum").getAsInt()) return "最多购买" + g.get("maximum").getAsInt() + g.get("unit").getAsString();
        return null;
    }

    /** The JSON objects of a list parameter (JSON body, or a form field holding JSON). */
    static List<JsonObject> objects(ShopServer.Req r, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has(key)) {
            JsonElement v = r.json.getAsJsonObject().get(key);
            if (v.isJsonArray()) {
                for (JsonElement e : v.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
                return out;
            }
            if (v.isJsonPrimitive()) {
                JsonElement p = JsonParser.parseString(v.getAsString());
                if (p.isJsonArray()) for (JsonElement e : p.getAsJsonArray()) out.add(e.getAsJsonObject());
                return out;
            }
        }
        for (String s : r.list(key)) {
            try {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) out.add(e.getAsJsonObject());
                if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
            } catch (RuntimeException ignored) {
                // not JSON: not an object of the list
            }
        }
        return out;
    }

    /** Null when the lines may be bought, else why not; a pack's goods only need the stock. */
    private static String check(Store st, List<Store.CartLine> lines) {
        for (Store.CartLine l : lines) {
            JsonObject g = st.goods(l.goodsId);
            String bad = l.pack == 0 ? checkNumber(g, l.number) : l.number > Store.stock(g) ? "库存不足" : null;
            if (bad != null) return g.get("name").getAsString() + bad;
        }
        return null;
    }

    /** The goods lines of the given number of a pack. */
    private static List<Store.CartLine> packLines(Store st, int pack, int packs) {
        List<Store.CartLine> out = new ArrayList<>();
        for (JsonElement i : pack(st, pack).getAsJsonArray("goods")) {
            Store.CartLine l = new Store.CartLine();
            l.goodsId = i.getAsJsonObject().get("goodsId").getAsInt();
            l.number = i.getAsJsonObject().get("number").getAsInt() * packs;
            l.type = 7;
            l.pack = pack;
            out.add(l);
        }
        return out;
    }

    /** Lines for chosen goods (ChoiceGoods: goodsId, number), falling back to the cart's number; a chosen
     *  pack (type 7, goodsId the pack's id) gives the lines of its goods, for the packs in the cart. */
    static List<Store.CartLine> lines(Store st, Store.User u, List<JsonObject> chosen) {
        List<Store.CartLine> out = new ArrayList<>();
        for (JsonObject o : chosen) {
            if (!o.has("goodsId")) continue;
            int id = o.get("goodsId").getAsInt();
            if (o.has("type") && o.get("type").getAsInt() == 7) {
                if (u.packs.containsKey(id)) out.addAll(packLines(st, id, u.packs.get(id)));
                continue;
            }
            if (st.goods(id) == null) continue;
            Store.CartLine in = st.cartLine(u, id);
            Store.CartLine l = new Store.CartLine();
            l.id = in == null ? st.newId() : in.id;
            l.goodsId = id;
            l.type = o.has("type") ? o.get("type").getAsInt() : 0;
            l.flashPrice = in == null ? null : in.flashPrice;
            l.number = o.has("number") && o.get("number").getAsInt() > 0 ? o.get("number").getAsInt()
                    : in == null ? 0 : in.number;
            out.add(l);
        }
        return out;
    }

    private static boolean addBack(Store st, Store.User u, Store.CartLine from) {
        JsonObject g = st.goods(from.goodsId);
        Store.CartLine l = st.cartLine(u, from.goodsId);
        int want = (l == null ? 0 : l.number) + from.number;
        int n = Math.min(want, Math.min(Store.stock(g), g.get("maximum").getAsInt()));
        if (n <= 0 || n < g.get("minimum").getAsInt()) return false;
        if (l == null) {
            l = new Store.CartLine();
            l.id = st.newId();
            l.goodsId = from.goodsId;
            u.cart.add(l);
        }
        l.number = n;
        return true;
    }

    static boolean isDevice(Store st, JsonObject g) {
        return GoodsPaths.inCategory(st, g, 2);
    }

    private static boolean hasGoods(Store st, Store.Order o, String keyword) {
        for (Store.CartLine l : o.lines) if (st.goods(l.goodsId).get("name").getAsString().contains(keyword)) return true;
        return false;
    }

    /** The order list tabs: 0 all, 1 to pay, 2 to complete, 3 completed, 4 cancelled, 5/6 refunds,
     *  7 merged, 8 credit term. */
    private static boolean ofType(Store.Order o, int type) {
        switch (type) {
            case 0: return true;
            case 1: return o.payment == 0 && o.status >= 0;
            case 2: return o.payment == 1 && o.status >= 0 && o.status < 6;
            case 3: return o.status == 6;
            case 4: return o.status < 0;
            case 5: return o.payment == 1 && o.status < 0;
            case 6: return o.payment == -1;
            case 8: return o.paymentMethod == 4;
            default: return false;
        }
    }

    private static Map<String, Object> orderItem(Store st, Store.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(o.id));
        m.put("orderNumber", o.orderNumber);
        m.put("status", o.status);
        m.put("payment", o.payment);
        m.put("paymentMethod", o.paymentMethod);
        boolean devices = true;
        List<String> pics = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Store.CartLine l : o.lines) {
            JsonObject g = st.goods(l.goodsId);
            devices &= isDevice(st, g);
            pics.add(g.get("img").getAsString());
            ids.add(String.valueOf(l.goodsId));
        }
        m.put("category", devices ? 1000 : 0);
        m.put("refund", o.payment == -1 ? 1 : 0);
        m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created)));
        m.put("order_state", "");
        m.put("totalAmountAll", Store.money(o.total));
        m.put("payableAmount", o.total.subtract(o.balancePaid).doubleValue());
        m.put("refundAmount", o.payment == -1 ? o.total.doubleValue() : 0);
        m.put("refund_hong_bao", o.payment == -1 ? o.hongbao.doubleValue() : 0);
        // The remittance voucher of a bank transfer: offered while the order is open and unpaid, shown once sent.
        m.put("transferAccountPicture", o.voucher == null ? "" : o.voucher);
        m.put("isShowTransferAccountPicture", o.voucher != null && !o.voucher.isEmpty() || o.payment == 0 && o.status >= 0 ? 1 : 0);
        m.put("goodsPictures", pics);
        m.put("goodsIds", ids);
        List<Map<String, String>> invoices = new ArrayList<>();
        for (String f : o.invoices) invoices.add(java.util.Collections.singletonMap("link", "https://files.shop.example/upload/" + f));
        m.put("electronicInvoice", invoices);
        m.put("split", o.payment == 0 && o.status >= 0 && !devices && hasDevice(st, o));
        return m;
    }

    private static boolean hasDevice(Store st, Store.Order o) {
        for (Store.CartLine l : o.lines) if (isDevice(st, st.goods(l.goodsId))) return true;
        return false;
    }

    private static Map<String, Object> cartGoods(Store st, JsonObject g, Store.CartLine l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.goodsId);
        m.put("cartGoodsId", l.goodsId);
        m.put("basketId", String.valueOf(l.id));
        m.put("name", g.get("name").getAsString());
        m.put("specification", g.get("specification").getAsString());
        m.put("manufacturerName", g.get("manufacturerName").getAsString());
        m.put("thumbnail", g.get("img").getAsString());
        m.put("expirationDate", g.get("expirationDate").getAsString());
        m.put("price", st.linePrice(l).doubleValue());
        m.put("sellingPrice", st.linePrice(l).doubleValue());
        m.put("originalPrice", g.get("retailPrice").getAsDouble());
        m.put("cartNumber", l.number);
        m.put("selection", l.selected ? 1 : 0);
        m.put("checked", l.selected);
        m.put("quantity", Store.stock(g));
        m.put("minimum", g.get("minimum").getAsInt());
        m.put("restrictBuyNumber", g.get("maximum").getAsInt());
        m.put("piece", g.get("piece").getAsInt());
        m.put("packages", g.get("packages").getAsInt());
        m.put("priceEnable", true);
        m.put("basketStatus", Store.stock(g) > 0 ? 0 : 1);
        m.put("basketType", l.type);
        // A pack's goods take no coupon (see quote).
        m.put("with_coupon", l.pack == 0 ? 1 : 0);
        m.put("isUpdateNumber", 1);
        return m;
    }

    private static Map<String, Object> placeGoods(Store st, Store.CartLine l) {
        JsonObject g = st.goods(l.goodsId);
        int n = l.number;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.get("id").getAsInt());
        m.put("name", g.get("name").getAsString());
        m.put("thumbnail", g.get("img").getAsString());
        m.put("manufacturerName", g.get("manufacturerName").getAsString());
        m.put("specification", g.get("specification").getAsString());
        m.put("price", st.linePrice(l).doubleValue());
        m.put("cartNumber", n);
        m.put("quantity", Store.stock(g));
        m.put("arrivalPrice", Store.money(st.linePrice(l)));
        m.put("concessionPrice", "0.00");
        m.put("expirationDate", g.get("expirationDate").getAsString());
        m.put("withCoupon", 1);
        m.put("giftGoodsViews", new ArrayList<>());
        return m;
    }

    /** A user with credit terms may also pay on credit (method 4); status 1 when the line left is short. */
    @SuppressWarnings("unchecked")
    private static void credit(Store st, Store.User u, Quote q, Map<String, Object> money) {
        BigDecimal left = u.creditLine.subtract(st.creditUsed(u));
        ((List<Integer>) money.get("paymentMethodList")).add(4);
        money.put("spendableCredit", Store.money(left));
        money.put("creditStatus", left.compareTo(q.pay) < 0 ? 1 : 0);
    }

    private static Map<String, Object> amount(Store.User u, Quote q, int paymentMethod) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", q.freight.signum() > 0 ? "未满包邮金额，收取运费" : "");
        // The balance is taken on the pay screen (autoAccount, deduction), none of it in this quote.
        m.put("accountAmount", 0);
        m.put("spendableAccount", u.balance.min(q.pay).doubleValue());
        m.put("debitAmount", 0);
        m.put("spendableCredit", "0");
        m.put("totalAmount", q.goods.doubleValue());
        m.put("qualityGoodsAmount", q.goods.doubleValue());
        // No discount beside the coupon and the red packets, which have rows of their own.
        m.put("preferentialAmount", 0);
        m.put("couponAmount", q.coupon.doubleValue());
        m.put("discountAmount", 0);
        m.put("combinationSaleAmount", 0);
        m.put("goldCoinAmount", 0);
        // The red packets spent here are listed once, as hongbaoAmount.
        m.put("redPacketAmount", 0);
        m.put("payAmount", q.pay.doubleValue());
        m.put("goodsCountNumber", q.count);
        m.put("freightAmount", q.freight.doubleValue());
        m.put("couponList", new ArrayList<>());
        m.put("creditAmount", 0);
        m.put("spendableDebit", 0);
        m.put("paymentMethod", paymentMethod);
        List<Integer> methods = new ArrayList<>();
        methods.add(1);
        m.put("paymentMethodList", methods);
        m.put("publicWelfareInfo", new ArrayList<>());
        m.put("creditStatus", 0);
        m.put("goodsManjianAmount", "0.00");
        m.put("hongbaoAmount", Store.money(q.hongbao));
        return m;
    }

    // ---- what a payment pays

    /** The order or recharge package order a payment names and the amount still due on it, or why
     *  it cannot be paid. */
    static final class Due {
        String number;
        BigDecimal amount;
        String error;
    }

    /** The order of orderNumber (else orderId), or the recharge package order of orderNumber; a
     *  payableAmount sent must be the amount due. */
    static Due due(Store st, ShopServer.Req r) {
        Due d = new Due();
        Store.Order o = st.order(r.user, r.str("orderNumber"));
        if (o == null) o = st.order(r.user, r.str("orderId"));
        if (o != null) {
            if (o.payment != 0 || o.status < 0) d.error = "订单状态已变更";
            d.amount = o.total.subtract(o.balancePaid);
            d.number = o.orderNumber;
        } else {
            // A recharge package order (placed by /api/placeOrder/submitPrepaid).
            Map<String, Object> p = null;
            for (Map<String, Object> m : st.packageOrders) {
                if ((int) m.get("user_id") == r.user.id && m.get("orderNumber").equals(r.str("orderNumber", ""))) p = m;
            }
            if (p == null) {
                d.error = "订单不存在";
                return d;
            }
            if ((int) p.get("payment") != 0 || (int) p.get("status") < 0) d.error = "订单状态已变更";
            d.amount = BigDecimal.valueOf((double) p.get("sellingPrice")).setScale(2, java.math.RoundingMode.HALF_UP);
            d.number = (String) p.get("orderNumber");
        }
        if (d.error == null && r.has("payableAmount")
                && new BigDecimal(r.str("payableAmount")).setScale(2, java.math.RoundingMode.HALF_UP).compareTo(d.amount) != 0) {
            d.error = "支付金额与订单应付金额不一致";
        }
        return d;
    }
}
