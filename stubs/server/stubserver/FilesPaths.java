/*
 * Shop server replacement (see ShopServer): the files server (answers code "200") — company
 * qualification documents, and the documents and inspection reports of the goods the account
 * bought, each download being a file made on request and served under /upload/.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FilesPaths {

    private FilesPaths() {
    }

    static ShopServer.Reply ok200(Object content) {
        return new ShopServer.Reply("200", "success", content);
    }

    static ShopServer.Reply fail400(String message) {
        return new ShopServer.Reply("400", message, null);
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.onLogin("/fsapi/company", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : st.seedArray("companyDocs")) {
                JsonObject d = e.getAsJsonObject();
                List<Map<String, Object>> files = new ArrayList<>();
                int n = 1;
                List<String> names = new ArrayList<>();
                for (JsonElement f : d.getAsJsonArray("files")) {
                    names.add(f.getAsString());
                    Map<String, Object> img = new LinkedHashMap<>();
                    img.put("id", d.get("id").getAsInt() * 100 + n);
                    img.put("type_id", d.get("id").getAsInt());
                    img.put("name", f.getAsString());
                    img.put("picture", s.served(d.get("picture").getAsString()));
                    img.put("sort_values", n++);
                    files.add(img);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", d.get("id").getAsInt());
                m.put("type", d.get("type").getAsString());
                m.put("remark", d.get("remark").getAsString());
                m.put("status", 1);
                m.put("down_pc", 1);
                m.put("down_miniapp", 1);
                m.put("sort_values", d.get("id").getAsInt());
                m.put("companyTypeQualifyList", files);
                // The row's own document, which its download fetches.
                m.put("sign_url", document(s, d.get("type").getAsString(), names));
                rows.add(m);
            }
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("data", rows);
            Map<String, Object> ctx = new LinkedHashMap<>();
            ctx.put("data", root);
            return ok200(ctx);
        });
        s.onLogin("/fsapi/download/company/downloadAll", r -> {
            List<String> names = new ArrayList<>();
            for (JsonElement e : st.seedArray("companyDocs")) names.add(e.getAsJsonObject().get("type").getAsString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", document(s, "企业资质", names));
            return ok200(m);
        });
        s.onLogin("/fsapi/download/company/batchDown", r -> {
            List<String> names = new ArrayList<>();
            for (String id : r.list("select_list")) {
                for (JsonElement e : st.seedArray("companyDocs")) {
                    if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(id.trim())) {
                        names.add(e.getAsJsonObject().get("type").getAsString());
                    }
                }
            }
            if (names.isEmpty()) return fail400("请选择要下载的资质");
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("url", document(s, "企业资质", names));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 200);
            m.put("data", url);
            m.put("msg", "success");
            return ok200(m);
        });

        // Goods documents and inspection reports: the goods of the account's orders.
        s.onLogin("/fsapi/b2b/goodslist", r -> ok200(VipPaths.xPage(goodsDocs(st, r, false), r.num("pageNumber", 1), r.num("pageSize", 20))));
        s.onLogin("/fsapi/b2b/batchlist", r -> ok200(VipPaths.xPage(goodsDocs(st, r, true), r.num("pageNumber", 1), r.num("pageSize", 20))));
        s.onLogin("/fsapi/b2b/bill", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String bill = r.str("bill_no", r.str("order_no", ""));
            for (Store.Order o : st.orders(r.user)) {
                if (o.status < 0 || (!bill.isEmpty() && !o.orderNumber.contains(bill))) continue;
                List<String> codes = new ArrayList<>();
                int num = 0;
                for (Store.CartLine l : o.lines) {
                    codes.add(String.valueOf(l.goodsId));
                    num += l.number;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(o.id));
                m.put("order_num", o.orderNumber);
                m.put("bill_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.created)));
                m.put("goods_codes", codes);
                m.put("retrieval_num", o.orderNumber);
                m.put("num", num);
                rows.add(0, m);
            }
            return ok200(VipPaths.xPage(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        s.onLogin("/fsapi/download/goods/qualify", r -> {
            List<String> names = new ArrayList<>();
            for (String code : r.list("goods_codes")) {
                JsonObject g = st.goods(GoodsPaths.parse(code));
                if (g != null) names.add(g.get("name").getAsString() + " " + g.get("approval").getAsString());
            }
            if (names.isEmpty()) return fail400("请选择商品");
            return new ShopServer.Reply("200", "success", document(s, "商品资料", names));
        });
        s.onLogin("/fsapi/law/downBatch", r -> {
            if (!r.has("name")) return fail400("请选择检验报告");
            List<String> lines = new ArrayList<>();
            lines.add(r.str("name"));
            return new ShopServer.Reply("200", "success", document(s, "检验报告", lines));
        });
    }

    /** The goods bought in the account's orders, as document rows (with a batch for reports). */
    private static List<Map<String, Object>> goodsDocs(Store st, ShopServer.Req r, boolean batches) {
        String name = r.str("name", "");
        String bill = r.str("bill_no", r.str("order_no", ""));
        // A bill's own goods (its detail screen) come by the bill's id.
        String billId = r.str("bill_id", "");
        Set<Integer> seen = new LinkedHashSet<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Order o : st.orders(r.user)) {
            if (o.status < 0 || (!bill.isEmpty() && !o.orderNumber.contains(bill))) continue;
            if (!billId.isEmpty() && !billId.equals(String.valueOf(o.id))) continue;
            for (Store.CartLine l : o.lines) {
                JsonObject g = st.goods(l.goodsId);
                if (!seen.add(l.goodsId) || (!name.isEmpty() && !g.get("name").getAsString().contains(name))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.goodsId);
                m.put("goods_code", String.valueOf(l.goodsId));
                m.put("approval_number", g.get("approval").getAsString());
                m.put("name", g.get("name").getAsString());
                m.put("specification", g.get("specification").getAsString());
                m.put("manufacturer", g.get("manufacturerName").getAsString());
                m.put("goods_type", g.get("dosageForm").getAsString());
                m.put("supplier", "商城自营");
                m.put("batch_number", batches ? g.get("expirationDate").getAsString().replace("-", "") : "");
                m.put("url", "");
                m.put("is_zip", 0);
                rows.add(m);
            }
        }
        return rows;
    }

    /** Makes a document file listing the given entries and gives its URL. */
    private static String document(ShopServer s, String title, List<String> entries) {
        StringBuilder text = new StringBuilder(title).append('\n');
        for (String e : entries) text.append(e).append('\n');
        String key;
        synchronized (s.store) {
            key = "doc" + s.store.newId() + ".txt";
            s.store.uploads.put(key, text.toString().getBytes(StandardCharsets.UTF_8));
        }
        return s.url() + "/upload/" + key;
    }
}
