/*
 * Shop server replacement (see ShopServer): picture upload (served back under /upload/), photo
 * gift, feedback, purchase requests, transfer vouchers, shipment tracking (the logistics server's
 * own envelope), brand zone, favourites list, referrals and prize records.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class OtherPaths {

    private OtherPaths() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.onLogin("/api/common/uploadPicture", r -> {
            if (r.files.isEmpty()) return fail("请选择图片");
            List<String> urls = new ArrayList<>();
            for (Object[] f : r.files) {
                String name = (String) f[1];
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                String key = st.newId() + ext;
                st.uploads.put(key, (byte[]) f[2]);
                urls.add(s.url() + "/upload/" + key);
            }
            return ok("上传成功", urls);
        });
        s.onLogin("/api/user/up_blueprint", r -> {
            String images = r.str("images", "");
            if (images.isEmpty()) return fail("请上传图片");
            r.user.blueprint.clear();
            for (String i : images.split(",")) if (!i.trim().isEmpty()) r.user.blueprint.add(i.trim());
            return ok("提交成功", null);
        });
        s.onLogin("/api/user/info/addFeedback", r -> {
            if (!r.has("content")) return fail("请输入反馈内容");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", st.newId());
            m.put("type", r.num("type", 0));
            m.put("content", r.str("content"));
            m.put("mobile", r.str("mobile", ""));
            // Every picture sent (the list comes as repeated fields).
            m.put("picture", String.join(",", r.list("picture")));
            m.put("createTime", now());
            r.user.feedbacks.add(0, m);
            return ok("提交成功", null);
        });
        s.onLogin("/api/user/info/addProposal", r -> {
            if (!r.has("name")) return fail("请输入商品名称");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", st.newId());
            for (String k : new String[]{"name", "specification", "manufacturer", "leaveMessage", "price", "quantity", "expirationTime"}) {
                m.put(k, r.str(k, ""));
            }
            m.put("picture", String.join(",", r.list("picture")));
            m.put("status", 0);
            m.put("createTime", now());
            r.user.proposals.add(0, m);
            return ok("提交成功", null);
        });
        // My requests in the shape of the list's bean (pictures as image items, quantity a number).
        s.onLogin("/api/user/info/myProposal", r -> ok(MinePaths.pageResult(asMessages(r.user.proposals), r.num("pageNumber", 1), r.num("pageSize", 20))));
        // My purchase requests and feedback as messages, with their read state.
        s.onLogin("/api/user/message/proposalMessage", r -> ok(MinePaths.pageResult(asMessages(r.user.proposals),
                r.num("pageNumber", 1), r.num("pageSize", 20))));
        s.onLogin("/api/user/message/feedbackMessage", r -> ok(MinePaths.pageResult(asMessages(r.user.feedbacks),
                r.num("pageNumber", 1), r.num("pageSize", 20))));
        s.onLogin("/api/user/message/readProposalMessage", r -> markRead(r.user.proposals, r.num("id", -1)));
        s.onLogin("/api/user/message/readFeedbackMessage", r -> markRead(r.user.feedbacks, r.num("id", -1)));
        s.onLogin("/api/user/transaction/transferAccount", r -> {
            Store.Order o = st.order(r.user, r.str("orderId"));
            if (o == null) return fail("订单不存在");
            // An empty picture takes the voucher away (the app's delete).
            o.voucher = r.str("picture", "");
            List<String> out = new ArrayList<>();
            out.add(o.voucher);
            return ok(o.voucher.isEmpty() ? "删除成功" : "上传成功", out);
        });

        // Qualifications (files server, which answers code "200"): the required pictures per shop
        // type with what the account uploaded, and the upload that puts them in review.
        s.onLogin("/fsapi/pc/model", r -> new ShopServer.Reply("200", "success", qualBean(st, r.user)));
        s.onLogin("/fsapi/b2b/customer/up", r -> {
            int type = r.num("type", 0);
            if (type < 1 || type > 4) return new ShopServer.Reply("400", "请选择企业类型", null);
            Map<Integer, String> pics = new LinkedHashMap<>();
            for (JsonObject p : CartPaths.objects(r, "data")) {
                List<String> urls = new ArrayList<>();
                for (String u : p.has("pic") && !p.get("pic").isJsonNull() ? p.get("pic").getAsString().split(",") : new String[0]) {
                    if (!u.isEmpty()) urls.add(u);
                }
                pics.put(p.get("qualify_type").getAsInt(), String.join(",", urls));
            }
            JsonObject model = st.seed.getAsJsonObject("qualifyModel");
            for (JsonElement e : model.getAsJsonArray(QUAL_KEYS[type])) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("must").getAsInt() == 1 && pics.getOrDefault(item.get("qualify_type").getAsInt(), "").isEmpty()) {
                    return new ShopServer.Reply("400", "请上传" + item.get("name").getAsString(), null);
                }
            }
            r.user.qualType = type;
            r.user.qualPictures.clear();
            r.user.qualPictures.putAll(pics);
            r.user.qualState = 1;
            return new ShopServer.Reply("200", "提交成功", qualBean(st, r.user));
        });

        // The same qualifications as the licence editor (QualificationActivity) sees them: per
        // required type its pictures; a picture is uploaded alone, then the set is submitted for review.
        s.onLogin("/api/user/qualification/getUserQualification", r -> {
            int type = Math.max(1, r.user.qualType);
            List<Map<String, Object>> certs = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonObject("qualifyModel").getAsJsonArray(QUAL_KEYS[type])) {
                JsonObject item = e.getAsJsonObject();
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("qualifyTypeId", item.get("qualify_type").getAsInt());
                c.put("qualifyTypeName", item.get("name").getAsString());
                c.put("number", item.get("number").getAsInt());
                List<String> urls = new ArrayList<>();
                for (String u : r.user.qualPictures.getOrDefault(item.get("qualify_type").getAsInt(), "").split(",")) {
                    if (!u.isEmpty()) urls.add(u);
                }
                c.put("urls", urls);
                certs.add(c);
            }
            Map<String, Object> applicant = new LinkedHashMap<>();
            applicant.put("name", r.user.merchantName);
            applicant.put("mobile", r.user.phone);
            applicant.put("address", r.user.address == null ? "" : r.user.address);
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("userType", type);
            q.put("applicantInformation", applicant);
            q.put("certificates", certs);
            return ok(q);
        });
        s.onLogin("/api/Qualification/upLoadQualify", r -> {
            if (r.files.isEmpty()) return fail("请选择图片");
            Object[] f = r.files.get(0);
            String name = (String) f[1];
            String key = st.newId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            st.uploads.put(key, (byte[]) f[2]);
            return ok("上传成功", s.url() + "/upload/" + key);
        });
        s.onLogin("/api/user/qualification/submitQualification", r -> {
            int type = r.num("userType", 0);
            if (type < 1 || type > 4) return fail("请选择企业类型");
            Map<Integer, String> pics = new LinkedHashMap<>();
            for (JsonObject c : CartPaths.objects(r, "certificates")) {
                int qt = c.get("qualifyTypeId").getAsInt();
                String prev = pics.getOrDefault(qt, "");
                pics.put(qt, prev + (prev.isEmpty() ? "" : ",") + c.get("url").getAsString());
            }
            for (JsonElement e : st.seed.getAsJsonObject("qualifyModel").getAsJsonArray(QUAL_KEYS[type])) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("must").getAsInt() == 1 && !pics.containsKey(item.get("qualify_type").getAsInt())) {
                    return fail("请上传" + item.get("name").getAsString());
                }
            }
            r.user.qualType = type;
            r.user.qualPictures.clear();
            r.user.qualPictures.putAll(pics);
            r.user.qualState = 1;
            return ok("提交成功", null);
        });

        // Tracking: the traces follow the order's state.
        s.on("/logistics/search", r -> {
            Map<String, Object> body = new LinkedHashMap<>();
            Store.Order o = null;
            for (Store.Order x : st.orders) if (x.orderNumber.equals(r.str("orderNo"))) o = x;
            if (o == null) {
                body.put("successful", 1);
                body.put("msg", "未查询到物流信息");
                body.put("data", "");
                return ShopServer.raw(body);
            }
            List<Map<String, Object>> traces = new ArrayList<>();
            traces.add(trace(o.created, "订单已提交"));
            if (o.paidAt > 0) traces.add(0, trace(o.paidAt, "订单已支付，仓库处理中"));
            if (o.status < 0) traces.add(0, trace(System.currentTimeMillis(), "订单已取消"));
            // Shipped: a parcel per kind of goods (medicines, devices), each with its own number.
            java.util.Set<Boolean> kinds = new java.util.LinkedHashSet<>();
            for (Store.CartLine l : o.lines) kinds.add(CartPaths.isDevice(st, st.goods(l.goodsId)));
            int count = o.shippedAt > 0 ? kinds.size() : 1;
            List<Object> parcels = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                List<Map<String, Object>> own = new ArrayList<>(traces);
                if (o.shippedAt > 0) own.add(0, trace(o.shippedAt, "包裹" + i + "已出库，" + st.seed.getAsJsonObject("freight").get("express").getAsString()));
                Map<String, Object> parcel = new LinkedHashMap<>();
                parcel.put("ErpOrder", count == 1 ? o.orderNumber : o.orderNumber + "-" + i);
                parcel.put("LogisticsInfo", own);
                parcels.add(parcel);
            }
            body.put("successful", 0);
            body.put("msg", "查询成功");
            body.put("data", ShopServer.GSON.toJson(parcels));
            return ShopServer.raw(body);
        });

        s.on("/api/goods/area/brandByCondition", r -> {
            String kw = r.str("keyWords", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seedArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                if (!kw.isEmpty() && !b.get("name").getAsString().contains(kw)) continue;
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject g : st.goods) {
                    if (g.get("brandId").getAsInt() != b.get("id").getAsInt()) continue;
                    JsonObject it = new JsonObject();
                    it.addProperty("id", g.get("id").getAsInt());
                    it.addProperty("name", g.get("name").getAsString());
                    it.addProperty("img", g.get("img").getAsString());
                    it.addProperty("targetType", 2);
                    it.addProperty("sellingPrice", r.user == null ? "" : g.get("sellingPrice").getAsString());
                    it.addProperty("specification", g.get("specification").getAsString());
                    it.addProperty("manufacturerName", g.get("manufacturerName").getAsString());
                    it.addProperty("priceEnable", r.user != null);
                    items.add(it);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id").getAsInt());
                m.put("name", b.get("name").getAsString());
                m.put("title", b.get("name").getAsString());
                m.put("img", b.get("img").getAsString());
                m.put("url", "/nativeApp/goodsList?title=" + b.get("name").getAsString() + "&brandId=" + b.get("id").getAsInt());
                m.put("items", items);
                out.add(m);
            }
            int size = r.num("pageSize", 20);
            return ok(GoodsPaths.slice(out, Math.max(1, r.num("pageNumber", 1)), size));
        });
        s.onLogin("/api/user/info/myCollectionGoods", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : r.user.favourites) {
                JsonObject g = st.goods(id);
                if (g == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("name", g.get("name").getAsString());
                m.put("specification", g.get("specification").getAsString());
                List<Map<String, String>> imgs = new ArrayList<>();
                Map<String, String> img = new LinkedHashMap<>();
                img.put("thumbnail", g.get("img").getAsString());
                imgs.add(img);
                m.put("list", imgs);
                rows.add(m);
            }
            return ok(MinePaths.pageResult(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });

        // Referrals: the accounts registered with my invitation code.
        s.onLogin("/api/user/old/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            int status = r.num("status", 0);
            for (Store.User u : st.users) {
                if (!r.user.invitationCode.equals(u.referrer)) continue;
                int step = referralStep(st, u);
                if (status > 0 && status != step) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("type", step);
                m.put("goodsId", "");
                m.put("name", u.merchantName);
                m.put("create_time", u.created);
                m.put("status_sting", REFERRAL_STEPS[step]);
                rows.add(m);
            }
            int size = r.num("pageSize", 30);
            int pageNo = Math.max(1, r.num("page", 1));
            Map<String, Object> c = new LinkedHashMap<>(MinePaths.pageResult(rows, pageNo, size));
            c.put("total", rows.size());
            c.put("per_page", size);
            return ok(c);
        });
        // The steps of one referral, each checked once reached.
        s.onLogin("/api/user/old/info", r -> {
            for (Store.User u : st.users) {
                if (u.id == r.num("id", -1) && r.user.invitationCode.equals(u.referrer)) {
                    int step = referralStep(st, u);
                    List<Map<String, Object>> info = new ArrayList<>();
                    String[] done = {"注册成功", "提交资质", step == 4 ? "审核不通过" : "审核通过", "首单完成"};
                    int[] reached = {1, 2, 3, 5};
                    for (int i = 0; i < done.length; i++) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        boolean check = step >= reached[i] && !(step == 4 && i == 3);
                        m.put("left_text", done[i]);
                        m.put("date", "");
                        m.put("right_text", check ? "已完成" : "未完成");
                        m.put("check", check);
                        info.add(m);
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", u.merchantName);
                    m.put("info", info);
                    return ok(m);
                }
            }
            return fail("记录不存在");
        });
        s.onLogin("/api/user/info/winningList", r -> {
            Map<String, Object> c = new LinkedHashMap<>(MinePaths.pageResult(r.user.prizes, r.num("page", 1), r.num("list_rows", 20)));
            c.put("total", r.user.prizes.size());
            c.put("per_page", r.num("list_rows", 20));
            return ok(c);
        });
    }

    static final String[] REFERRAL_STEPS = {"", "注册成功，待提交资质", "已提交资质，待审核", "审核通过，待首单", "审核不通过，待重新提交", "首单完成，推荐成功"};

    /** Where a referred account stands (the app's filter values 1-5). */
    static int referralStep(Store st, Store.User u) {
        if (u.qualState == -2) return 4;
        if (u.qualState == 2) return st.orders(u).isEmpty() ? 3 : 5;
        return u.qualType == 0 ? 1 : 2;
    }

    private static List<Map<String, Object>> asMessages(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : items) {
            Map<String, Object> m = new LinkedHashMap<>(i);
            List<Map<String, Object>> pics = new ArrayList<>();
            for (String url : String.valueOf(i.get("picture")).split(",")) {
                if (url.trim().isEmpty()) continue;
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("originalPicture", url.trim());
                p.put("thumbnail", url.trim());
                p.put("watermarkPicture", url.trim());
                pics.add(p);
            }
            m.put("picture", pics);
            m.put("reply", "");
            m.put("read", i.containsKey("read") ? i.get("read") : 0);
            m.put("type", i.getOrDefault("type", 0));
            m.put("quantity", GoodsPaths.parse(String.valueOf(i.getOrDefault("quantity", "0"))));
            out.add(m);
        }
        return out;
    }

    private static ShopServer.Reply markRead(List<Map<String, Object>> items, int id) {
        for (Map<String, Object> i : items) {
            if (i.get("id").equals(id)) {
                i.put("read", 1);
                return ok(null);
            }
        }
        return fail("消息不存在");
    }

    private static final String[] QUAL_KEYS = {"pharmacy", "pharmacy", "clinic", "chain", "business"};

    private static Map<String, Object> qualBean(Store st, Store.User u) {
        JsonObject model = st.seed.getAsJsonObject("qualifyModel");
        Map<String, Object> mode = new LinkedHashMap<>();
        for (String key : new String[]{"pharmacy", "clinic", "chain", "business"}) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : model.getAsJsonArray(key)) {
                JsonObject item = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                int qt = item.get("qualify_type").getAsInt();
                m.put("name", item.get("name").getAsString());
                m.put("must", item.get("must").getAsInt());
                m.put("number", item.get("number").getAsInt());
                m.put("qualify_type", qt);
                List<Map<String, Object>> pics = new ArrayList<>();
                for (String url : (key.equals(QUAL_KEYS[Math.max(0, u.qualType)]) ? u.qualPictures.getOrDefault(qt, "") : "").split(",")) {
                    Map<String, Object> pic = new LinkedHashMap<>();
                    pic.put("url", url);
                    pic.put("watermark", url);
                    pics.add(pic);
                }
                m.put("picture_app", pics);
                items.add(m);
            }
            mode.put(key, items);
        }
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("mode", mode);
        q.put("type", u.qualType);
        // Reviewed licences past their last day (as /licence computes them) put the account in the expired
        // state, named on the button that opens the editor to replace them.
        List<Map<String, Object>> expired = new ArrayList<>();
        for (Map<String, Object> l : MinePaths.licences(st, u)) if ("已过期".equals(l.get("value"))) expired.add(l);
        q.put("submitButton", u.qualState != 1);
        q.put("authState", expired.isEmpty() ? u.qualState : 3);
        q.put("authRefuseReason", "");
        q.put("expireStatusName", expired.isEmpty() ? "" : "修改");
        q.put("expire", expired);
        q.put("expireWill", new ArrayList<>());
        return q;
    }

    static Map<String, Object> trace(long at, String what) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(at)));
        m.put("time", new SimpleDateFormat("HH:mm:ss").format(new Date(at)));
        m.put("explain", what);
        return m;
    }
}
