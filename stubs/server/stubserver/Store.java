/*
 * State of the shop server replacement (see ShopServer): the seed catalogue read from seed.json and
 * the users, tokens, carts, orders, wallets and points that the requests change.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    /** A shop account: the login, the store it belongs to and its wallet. */
    public static final class User {
        int id;
        String username;
        String phone;
        String password;
        String merchantName;
        String contactNumber = "";
        String email = "";
        String qq = "";
        String invitationCode;
        int vip;
        /** When the membership ends (yyyy-MM-dd HH:mm:ss). */
        String vipEnd = "";
        String openid;
        String unionid;
        String wxNick;
        BigDecimal balance = BigDecimal.ZERO;
        int points;
        /** The shop type (1 pharmacy, 2 clinic, 3 chain, 4 business) before any qualification says it. */
        int shopType;
        /** When the account was registered (yyyy-MM-dd HH:mm:ss). */
        String created = "";
        /** Credit terms (账期): the line, and the days an order on credit has before it is due. */
        BigDecimal creditLine = BigDecimal.ZERO;
        int creditDays;
        int recommend = 1;
        /** Accounts of one login group (the member accounts one may switch between). */
        String group;
        String consignee;
        String district;
        String address;
        int invoice = -1;
        boolean deleted;
        final Set<Integer> favourites = new LinkedHashSet<>();
        final List<Integer> viewed = new ArrayList<>();
        final List<CartLine> cart = new ArrayList<>();
        final Set<Integer> coupons = new LinkedHashSet<>();
        /** Combination packs in the cart: pack id -> packs. */
        final Map<Integer, Integer> packs = new LinkedHashMap<>();
        /** Packs in the cart not ticked for checkout. */
        final Set<Integer> packsOff = new LinkedHashSet<>();
        final Set<Integer> readMessages = new LinkedHashSet<>();
        final Map<Integer, String> viewDates = new LinkedHashMap<>();
        /** How many of the red packets have been shown in the home pop. */
        int hongbaosPopped;
        /** The day the daily red packet was taken. */
        String robbedDay;

        boolean robbedToday() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()).equals(robbedDay);
        }
        String referrer;
        String stayDay;
        /** The phone the account's ERP bills are filed under (its phone at the start). */
        String erpPhone;
        /** Qualifications: the shop type (1 pharmacy, 2 clinic, 3 chain, 4 business), review state
         *  (0 none, 1 in review, 2 passed, -2 refused) and the picture of each qualify type. */
        int qualType;
        int qualState;
        final Map<Integer, String> qualPictures = new LinkedHashMap<>();
        /** The last day (yyyy-MM-dd) each reviewed qualify type is valid. */
        final Map<Integer, String> qualEnds = new LinkedHashMap<>();
        String signedDay;
        /** Company real-name state as the app reads it: 0 not authenticated, 1 sealed, 2 disabled, 4/6 to authorise. */
        int lawStatus;
        final List<Map<String, Object>> proposals = new ArrayList<>();
        final List<Map<String, Object>> feedbacks = new ArrayList<>();
        final List<Map<String, Object>> prizes = new ArrayList<>();
        /** Red packets: money left, original money, validity, status 0 usable / 1 used up. */
        final List<Map<String, Object>> hongbaos = new ArrayList<>();
        final List<String> blueprint = new ArrayList<>();
        final List<Map<String, Object>> balanceLog = new ArrayList<>();
        final List<Map<String, Object>> pointsLog = new ArrayList<>();
        /** Gold coin records (type 0 earned, 1 spent; numericalValue, remark, orderNumber, createTime). */
        final List<Map<String, Object>> goldCoinLog = new ArrayList<>();
        /** Money sent to the user's WeChat per order (status 1 sent, 0 not yet). */
        final List<Map<String, Object>> wechatSends = new ArrayList<>();

        public String phone() {
            return phone;
        }

        public String password() {
            return password;
        }

        public String district() {
            return district;
        }

        public boolean deleted() {
            return deleted;
        }

        public String openid() {
            return openid;
        }

        public String contactNumber() {
            return contactNumber;
        }

        public int recommend() {
            return recommend;
        }

        public Map<Integer, String> qualPictures() {
            return qualPictures;
        }

        public Set<Integer> readMessages() {
            return readMessages;
        }

        public Set<Integer> favourites() {
            return favourites;
        }

        public List<Map<String, Object>> proposals() {
            return proposals;
        }

        public Map<Integer, Integer> packs() {
            return packs;
        }

        public Set<Integer> coupons() {
            return coupons;
        }

        public BigDecimal balance() {
            return balance;
        }

        public int points() {
            return points;
        }

        public int vip() {
            return vip;
        }

        public List<Map<String, Object>> feedbacks() {
            return feedbacks;
        }

        public List<CartLine> cart() {
            return cart;
        }
    }

    /** One cart row: goods, quantity and whether it is ticked for checkout. */
    public static final class CartLine {
        int id;
        int goodsId;
        int number;
        boolean selected = true;
        int type;
        /** The flash-sale price of a line bought in a flash sale, else null. */
        BigDecimal flashPrice;
        /** The combination pack (its id) a line of goods belongs to, else 0. */
        int pack;

        public int goodsId() {
            return goodsId;
        }

        public int number() {
            return number;
        }

        public int type() {
            return type;
        }
    }

    /** A placed order with its lines and computed totals. */
    public static final class Order {
        int id;
        String orderNumber;
        int userId;
        long created;
        /** As the app reads them: payment 0 unpaid, 1 paid, -1 refunded; status below 0 cancelled,
         *  0 pending, 1 to 3 awaiting shipment, 4 to 5 shipped, 6 completed. */
        int payment;
        int status;
        int paymentMethod;
        final List<CartLine> lines = new ArrayList<>();
        final List<BigDecimal> prices = new ArrayList<>();
        final List<Integer> coupons = new ArrayList<>();
        /** Red packet money taken per packet, given back on cancel. */
        final Map<Map<String, Object>, BigDecimal> hongbaoUsed = new java.util.IdentityHashMap<>();
        BigDecimal hongbao = BigDecimal.ZERO;
        BigDecimal goodsAmount = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal balancePaid = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        String remark = "";
        int invoice;
        long paidAt;
        String voucher;
        /** Files of the order's electronic invoices, served under /upload/. */
        final List<String> invoices = new ArrayList<>();
        long shippedAt;

        public String orderNumber() {
            return orderNumber;
        }

        public int status() {
            return status;
        }

        public int payment() {
            return payment;
        }

        public BigDecimal total() {
            return total;
        }

        public String voucher() {
            return voucher;
        }
    }

    static final class Token {
        final User user;
        final long expires;

        Token(User user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    final JsonObject seed;
    final List<User> users = new ArrayList<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final List<JsonObject> goods = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    /** Phones whose registration SMS code has been checked. */
    final Set<String> verifiedPhones = new LinkedHashSet<>();
    /** Payment requests made to outside payment channels: id, user, what and amount, paid. */
    final List<Map<String, Object>> payRequests = new ArrayList<>();
    /** Recharge package orders: user id, package, order number, time, paid. */
    final List<Map<String, Object>> packageOrders = new ArrayList<>();
    /** How often each keyword was searched. */
    final Map<String, Integer> searches = new LinkedHashMap<>();
    /** Flash-sale units sold per goods. */
    final Map<Integer, Integer> flashSold = new LinkedHashMap<>();
    /** Uploaded pictures by file name, served back under /upload/. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    int nextId = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.username = o.get("username").getAsString();
            u.phone = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            u.merchantName = o.get("merchantName").getAsString();
            u.invitationCode = o.get("invitationCode").getAsString();
            u.vip = o.get("vip").getAsInt();
            u.balance = o.get("balance").getAsBigDecimal();
            u.points = o.get("points").getAsInt();
            u.group = o.get("group").getAsString();
            u.consignee = o.get("consignee").getAsString();
            u.district = o.get("district").getAsString();
            u.address = o.get("address").getAsString();
            u.contactNumber = u.phone;
            u.erpPhone = u.phone;
            if (o.has("creditLine")) {
                u.creditLine = o.get("creditLine").getAsBigDecimal();
                u.creditDays = o.get("creditDays").getAsInt();
            }
            if (o.has("referrer")) u.referrer = o.get("referrer").getAsString();
            if (o.has("vipEnd")) u.vipEnd = o.get("vipEnd").getAsString();
            u.shopType = o.get("shopType").getAsInt();
            u.created = o.get("created").getAsString();
            // Points records, oldest first, ending at the seed's points.
            if (o.has("pointsLog")) {
                for (JsonElement p : o.getAsJsonArray("pointsLog")) u.points -= p.getAsJsonObject().get("points").getAsInt();
                for (JsonElement p : o.getAsJsonArray("pointsLog")) {
                    JsonObject x = p.getAsJsonObject();
                    u.points += x.get("points").getAsInt();
                    MinePaths.logPoints(u, x.get("points").getAsInt(), x.get("remark").getAsString(), x.get("time").getAsString());
                }
            }
            // Reviewed qualifications: a picture and the last valid day per qualify type.
            if (o.has("qualifications")) {
                u.qualType = o.get("qualType").getAsInt();
                u.qualState = 2;
                for (JsonElement p : o.getAsJsonArray("qualifications")) {
                    JsonObject x = p.getAsJsonObject();
                    u.qualPictures.put(x.get("type").getAsInt(), x.get("picture").getAsString());
                    u.qualEnds.put(x.get("type").getAsInt(), x.get("end").getAsString());
                }
            }
            if (o.has("prizes")) {
                for (JsonElement p : o.getAsJsonArray("prizes")) u.prizes.add(ShopServer.GSON.fromJson(p, Map.class));
            }
            if (o.has("openid")) {
                u.openid = o.get("openid").getAsString();
                u.unionid = "u" + u.openid;
                u.wxNick = o.get("wxNick").getAsString();
            }
            for (JsonElement g : o.has("goldCoins") ? o.getAsJsonArray("goldCoins") : new JsonArray()) u.goldCoinLog.add(ShopServer.GSON.fromJson(g, Map.class));
            for (JsonElement w : o.has("wechatSends") ? o.getAsJsonArray("wechatSends") : new JsonArray()) u.wechatSends.add(ShopServer.GSON.fromJson(w, Map.class));
            users.add(u);
        }
    }

    static Store load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        Store st = new Store(JsonParser.parseString(text).getAsJsonObject());
        // The seed's pictures, served under /upload/ beside the uploaded ones.
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get(file).resolveSibling("upload"))) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) st.uploads.put(f.getFileName().toString(), Files.readAllBytes(f));
        }
        return st;
    }

    JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    int newId() {
        return ++nextId;
    }

    // ---- users and tokens

    User userOf(String token) {
        if (token == null) return null;
        Token t = tokens.get(token);
        if (t == null) return null;
        if (t.expires < System.currentTimeMillis() || t.user.deleted) {
            tokens.remove(token);
            return null;
        }
        return t.user;
    }

    /** Issues a token for the user, valid for the given seconds. */
    String login(User u, int seconds) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        tokens.put(token, new Token(u, System.currentTimeMillis() + Math.max(seconds, 60) * 1000L));
        return token;
    }

    void logoutAll(User u) {
        tokens.values().removeIf(t -> t.user == u);
    }

    User byAccount(String account) {
        if (account == null) return null;
        for (User u : users) {
            if (!u.deleted && (account.equals(u.phone) || account.equalsIgnoreCase(u.username))) return u;
        }
        return null;
    }

    User byPhone(String phone) {
        if (phone == null) return null;
        for (User u : users) if (!u.deleted && phone.equals(u.phone)) return u;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users) if (!u.deleted && openid.equals(u.openid)) return u;
        return null;
    }

    /** The account of a phone, deleted ones included (for tests). */
    public User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** Ends every session of the account, as an expired login would (for tests). */
    public void expireTokens(User u) {
        synchronized (this) {
            logoutAll(u);
        }
    }

    /** Sets the company's real-name state, as the e-signature provider's pages would (for tests). */
    public void lawStatus(User u, int status) {
        u.lawStatus = status;
    }

    /** Publishes a newer app version for the version check (for tests); a url under /upload/ serves its package. */
    public void release(int newVersion, int minVersion, String url, String description) {
        synchronized (this) {
            int at = url.indexOf("/upload/");
            if (at >= 0) uploads.put(url.substring(at + "/upload/".length()), ("package " + newVersion).getBytes(StandardCharsets.UTF_8));
            JsonObject app = seed.getAsJsonObject("app");
            app.addProperty("newVersion", newVersion);
            app.addProperty("minVersion", minVersion);
            app.addProperty("url", url);
            app.addProperty("description", description);
        }
    }

    /** The warehouse ships a paid order (for tests), a parcel per kind of goods (medicines, devices); an electronic
     *  invoice (type 0) is issued with each parcel, of the parcel's goods, when the order has both kinds. */
    public void ship(Order o) {
        synchronized (this) {
            o.status = 4;
            o.shippedAt = System.currentTimeMillis();
            if (o.invoice != 0) return;
            Map<Boolean, BigDecimal> kinds = new LinkedHashMap<>();
            for (int i = 0; i < o.lines.size(); i++) {
                kinds.merge(CartPaths.isDevice(this, goods(o.lines.get(i).goodsId)), o.prices.get(i).multiply(BigDecimal.valueOf(o.lines.get(i).number)), BigDecimal::add);
            }
            int n = 0;
            for (BigDecimal amount : kinds.values()) {
                String name = o.orderNumber + (kinds.size() > 1 ? "-" + ++n : "");
                uploads.put("invoice-" + name + ".pdf", ("%PDF-1.4 invoice " + name + " " + money(kinds.size() > 1 ? amount : o.total)).getBytes(StandardCharsets.UTF_8));
                o.invoices.add("invoice-" + name + ".pdf");
            }
        }
    }

    /** Gives the user a red packet that ends within the hour (for tests), as the expiry reminder looks for. */
    public void hongbaoEndingSoon(User u, String money) {
        synchronized (this) {
            MinePaths.addHongbao(this, u, money);
            u.hongbaos.get(0).put("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 3600 * 1000L)));
        }
    }

    /** The shop refunds a paid order into the account balance and the red packets it used (for tests). */
    public void refund(Order o) {
        synchronized (this) {
            User u = null;
            for (User x : users) if (x.id == o.userId) u = x;
            o.payment = -1;
            u.balance = u.balance.add(o.total);
            MinePaths.logBalance(u, o.total, "订单" + o.orderNumber + "退款");
            for (Map.Entry<Map<String, Object>, BigDecimal> e : o.hongbaoUsed.entrySet()) {
                e.getKey().put("money", money(new BigDecimal((String) e.getKey().get("money")).add(e.getValue())));
                e.getKey().put("status", 0);
            }
        }
    }

    /** The credit in use: what is still due of the user's unpaid orders on credit terms. */
    BigDecimal creditUsed(User u) {
        BigDecimal used = BigDecimal.ZERO;
        for (Order o : orders(u)) if (o.paymentMethod == 4 && o.payment == 0 && o.status >= 0) used = used.add(o.total.subtract(o.balancePaid));
        return used;
    }

    /** The page of the campaign running now, shown in place of the home header; null when none runs. */
    String campaign;

    /** Starts a campaign whose page replaces the home header (for tests). */
    public void runCampaign(String url) {
        campaign = url;
    }

    /** The stock left of a goods (for tests). */
    public int stock(int goodsId) {
        return stock(goods(goodsId));
    }

    public List<Order> orders(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) if (o.userId == u.id) out.add(o);
        return out;
    }

    // ---- catalogue

    JsonObject goods(int id) {
        for (JsonObject g : goods) if (g.get("id").getAsInt() == id) return g;
        return null;
    }

    static BigDecimal price(JsonObject g) {
        return new BigDecimal(g.get("sellingPrice").getAsString()).setScale(2, RoundingMode.HALF_UP);
    }

    /** Red packet money the user can spend now. */
    static BigDecimal hongbaoLeft(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> h : u.hongbaos) {
            if ((int) h.get("status") == 0) sum = sum.add(new BigDecimal((String) h.get("money")));
        }
        return sum;
    }

    /** Unit price of a cart or order line. */
    public BigDecimal linePrice(CartLine l) {
        if (l.flashPrice != null) return l.flashPrice;
        // A pack's goods cost what the pack prices them at (together the pack's price).
        for (JsonElement e : l.pack > 0 ? CartPaths.pack(this, l.pack).getAsJsonArray("goods") : new JsonArray()) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == l.goodsId) return e.getAsJsonObject().get("price").getAsBigDecimal();
        }
        BigDecimal p = price(goods(l.goodsId));
        // A ladder line (type 6) costs the price of the highest tier its quantity reaches.
        for (JsonElement e : l.type == 6 ? seed.getAsJsonObject("zones").getAsJsonArray("ladder") : new JsonArray()) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() != l.goodsId) continue;
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tiers")) {
                if (l.number >= t.getAsJsonObject().get("number").getAsInt()) p = t.getAsJsonObject().get("price").getAsBigDecimal();
            }
        }
        return p;
    }

    static int stock(JsonObject g) {
        return g.get("quantity").getAsInt();
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    CartLine cartLine(User u, int goodsId) {
        for (CartLine l : u.cart) if (l.goodsId == goodsId) return l;
        return null;
    }

    Order order(User u, String numberOrId) {
        if (numberOrId == null) return null;
        for (Order o : orders) {
            if (o.userId == u.id && (numberOrId.equals(o.orderNumber) || numberOrId.equals(String.valueOf(o.id)))) {
                return o;
            }
        }
        return null;
    }

    /** The payment requests made to outside channels (order_id, userId, what, amount, paid). */
    public List<Map<String, Object>> payRequests() {
        return payRequests;
    }
}
