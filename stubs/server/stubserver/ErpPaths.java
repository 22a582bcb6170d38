/*
 * Shop server replacement (see ShopServer): ERP offline bills of the account — list by state, the
 * goods of a delivery, the deliveries (invoices) of a bill, voiding an unpaid bill, and the
 * payment request and its state (paid only when the payment provider, absent here, confirms).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class ErpPaths {

    private ErpPaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.onLogin("/api/user/transaction/erpOrderList", r -> {
            int type = r.num("type", 100);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject b : bills(st, r.user)) {
                if (type != 100 && b.get("billstate").getAsInt() != type) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("billno").getAsString());
                m.put("billno", b.get("billno").getAsString());
                m.put("billcode", b.get("billcode").getAsString());
                m.put("createTime", b.get("createTime").getAsString());
                m.put("billstate", b.get("billstate").getAsInt());
                // What is still owed: the bill's amount while it is unpaid.
                m.put("jiesje", b.get("billstate").getAsInt() == 0 ? amount(b).doubleValue() : 0);
                rows.add(m);
            }
            int size = r.num("pageSize", 20);
            int pageNo = Math.max(1, r.num("pageNumber", 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", GoodsPaths.slice(rows, pageNo, size));
            m.put("currentPage", pageNo);
            m.put("total", rows.size());
            return ok(m);
        });
        s.onLogin("/api/user/transaction/erpOrderVoid", r -> {
            JsonObject b = bill(st, r.user, r.str("billno"));
            if (b == null) return fail("单据不存在");
            if (b.get("billstate").getAsInt() != 0) return fail("只有待付款的单据可以作废");
            b.addProperty("billstate", 2);
            return ok("作废成功", null);
        });
        s.onLogin("/api/user/transaction/erpOrderInvoice", r -> {
            JsonObject b = bill(st, r.user, r.str("billno"));
            if (b == null) return fail("单据不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("rebills")) {
                JsonObject d = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("billno", b.get("billno").getAsString());
                m.put("rebill_code", d.get("rebill_code").getAsString());
                m.put("ckdates", d.get("ckdates").getAsString());
                m.put("total", b.getAsJsonArray("items").size());
                // The goods of a bill go out in its deliveries; each carries the bill's amount split evenly.
                m.put("taxamount", Store.money(amount(b).divide(BigDecimal.valueOf(b.getAsJsonArray("rebills").size()), 2, java.math.RoundingMode.HALF_UP)));
                rows.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>(VipPaths.xPage(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
            m.put("billno", b.get("billno").getAsString());
            m.put("create_time", b.get("createTime").getAsString());
            m.put("billstate", b.get("billstate").getAsInt());
            return ok(m);
        });
        s.onLogin("/api/user/transaction/erpOrderItem", r -> {
            JsonObject b = bill(st, r.user, r.str("billno"));
            if (b == null) return fail("单据不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            int sn = 1;
            for (JsonElement e : b.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject g = st.goods(i.get("goodsId").getAsInt());
                BigDecimal price = new BigDecimal(i.get("taxprice").getAsString());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("billno", b.get("billno").getAsInt());
                m.put("billsn", sn++);
                m.put("goodsid", String.valueOf(i.get("goodsId").getAsInt()));
                m.put("name", g == null ? "" : g.get("name").getAsString());
                m.put("uniqueId", String.valueOf(i.get("goodsId").getAsInt()));
                m.put("specification", g == null ? "" : g.get("specification").getAsString());
                m.put("manufacturerName", g == null ? "" : g.get("manufacturerName").getAsString());
                m.put("num", String.valueOf(i.get("num").getAsInt()));
                m.put("taxprice", Store.money(price));
                m.put("taxamount", Store.money(price.multiply(BigDecimal.valueOf(i.get("num").getAsInt()))));
                rows.add(m);
            }
            return ok(rows);
        });
        s.onLogin("/api/pay/erpOfflinePay", r -> {
            JsonObject b = bill(st, r.user, r.str("billno"));
            if (b == null) return fail("单据不存在");
            if (b.get("billstate").getAsInt() != 0) return fail("该单据无需付款");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : b.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                total = total.add(new BigDecimal(i.get("taxprice").getAsString()).multiply(BigDecimal.valueOf(i.get("num").getAsInt())));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amount", Store.money(total));
            m.put("order_id", b.get("billno").getAsString());
            m.put("orderId", b.get("billno").getAsString());
            m.put("orderNumber", b.get("billno").getAsString());
            m.put("code_url", "https://pay.example/qr?bill=" + b.get("billno").getAsString() + "&amount=" + Store.money(total)
                    + "&type=" + r.str("pay_type", ""));
            m.put("qrCode", "https://pay.example/qr?bill=" + b.get("billno").getAsString());
            return ok(m);
        });
        s.onLogin("/api/pay/erpOfflineQuery", r -> {
            JsonObject b = bill(st, r.user, r.str("order_id"));
            if (b == null) return fail("单据不存在");
            return ok(b.get("billstate").getAsInt() == 1);
        });
    }

    /** A bill's amount: its goods at their tax-inclusive price. */
    private static BigDecimal amount(JsonObject b) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            total = total.add(new BigDecimal(i.get("taxprice").getAsString()).multiply(BigDecimal.valueOf(i.get("num").getAsInt())));
        }
        return total;
    }

    private static List<JsonObject> bills(Store st, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seedArray("erpBills")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(u.erpPhone)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject bill(Store st, Store.User u, String billno) {
        for (JsonObject b : bills(st, u)) if (b.get("billno").getAsString().equals(billno)) return b;
        return null;
    }
}
