/*
 * Shop server replacement (see ShopServer): the live rooms of live.shop.example — the running room
 * and the replays, the goods shown in a room with the stock allotted to it and a per-user limit
 * (bought into the shop's cart at the live price), gifts paid in points, the room's red packet and
 * red rain (pools of money that run out, paid into the user's red packets), the lucky bag, the
 * live nickname, the chat history, complaints, the short videos; and the chat service behind
 * com.gardevan.live.IMXClass (/im/...: sessions, room membership, messages relayed to the other
 * members of a room through their poll; the protocol is described at the top of IMXClass).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class LivePaths {

    private LivePaths() {
    }

    /** A red packet or red rain pool: money and packets left, and who took one. */
    private static final class Pool {
        String id;
        String name;
        BigDecimal money;
        int count;
        long startsAt;
        boolean announced;
        final Set<Integer> takers = new LinkedHashSet<>();
    }

    /** One room: its seed entry and what changed in it. */
    private static final class Room {
        JsonObject seed;
        String id;
        String group;
        final Map<Integer, Integer> sold = new LinkedHashMap<>();
        final Map<String, Integer> bought = new LinkedHashMap<>();
        final Set<String> members = new LinkedHashSet<>();
        final List<Map<String, Object>> history = new ArrayList<>();
        final Set<Integer> luckBagJoined = new LinkedHashSet<>();
        Pool packet;
        Pool rain;
        int likes;
    }

    /** A chat message: sequence number, sender, receiver (null for the whole room), kind, data. */
    private static final class Msg {
        long seq;
        String from;
        String to;
        String group;
        String businessID;
        Object data;
    }

    /** Chat state: sessions by id (user id), ended sessions, messages of every room. */
    private static final class Chat {
        final Map<String, String> sessions = new LinkedHashMap<>();
        final Set<String> ended = new LinkedHashSet<>();
        final List<Msg> messages = new ArrayList<>();
        long seq;
    }

    static void register(ShopServer s) {
        Store st = s.store;
        JsonObject live = st.seed.getAsJsonObject("live");
        int appId = live.get("appId").getAsInt();
        List<Room> rooms = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("rooms")) {
            Room room = new Room();
            room.seed = e.getAsJsonObject();
            room.id = room.seed.get("id").getAsString();
            room.group = "live_" + room.id;
            room.packet = pool(room.seed, "redPacket", 0);
            room.rain = pool(room.seed, "redRain", System.currentTimeMillis());
            rooms.add(room);
        }
        Map<Integer, String> nicknames = new LinkedHashMap<>();
        List<Map<String, Object>> complaints = new ArrayList<>();
        Chat chat = new Chat();

        s.on("/api/liveBroadcast/check", r -> {
            for (Room room : rooms) if (running(room)) return ok(Integer.parseInt(room.id));
            return ok(0);
        });
        s.onLogin("/api/addons/live/live/info", r -> {
            Room room = room(rooms, r.str("room_id"));
            if (room == null) return fail("直播间不存在");
            JsonObject o = room.seed;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", room.id);
            m.put("title", o.get("title").getAsString());
            m.put("anchor_id", o.get("anchor_id").getAsInt());
            m.put("anchor_name", o.get("anchor_name").getAsString());
            m.put("avatar", "");
            m.put("cover", "");
            m.put("bg_img", "");
            m.put("room_cover", "");
            m.put("status", running(room) ? 1 : 2);
            m.put("is_live", running(room) ? 1 : 0);
            m.put("online", String.valueOf(room.members.size()));
            m.put("give_like_num", room.likes);
            m.put("goods_title", o.get("title").getAsString());
            m.put("preset_start_time", o.get("start_time").getAsString());
            m.put("time", room.rain == null ? 0 : Math.max(0, (room.rain.startsAt - System.currentTimeMillis()) / 1000));
            m.put("delay_time", room.rain == null ? "0" : String.valueOf(room.seed.getAsJsonObject("redRain").get("delay").getAsInt()));
            m.put("im_appid", appId);
            m.put("im_group", room.group);
            m.put("im_sig", sig(String.valueOf(r.user.id)));
            m.put("uid", r.user.id);
            m.put("robot", "robot_" + room.id);
            m.put("integral", r.user.points);
            m.put("real_name", r.user.merchantName);
            m.put("show_real_name", false);
            m.put("user_nickname", nicknames.get(r.user.id));
            m.put("is_set_nickname", nicknames.containsKey(r.user.id));
            m.put("live_commodity_list_display", true);
            // The pinned goods card: the room's first goods, not shown (status 0) until the host pins it.
            JsonObject first = room.seed.getAsJsonArray("goods").get(0).getAsJsonObject();
            Map<String, Object> pinned = liveGoods(st, room, first, st.goods(first.get("goodsId").getAsInt()), r.user, 1);
            pinned.put("goodsNum", room.seed.getAsJsonArray("goods").size());
            Map<String, Object> longGoods = new LinkedHashMap<>();
            longGoods.put("status", 0);
            longGoods.put("goods", pinned);
            m.put("is_show_goods", longGoods);
            Map<String, Object> url = new LinkedHashMap<>();
            String stream = "room" + room.id;
            url.put("stream_name", stream);
            url.put("play_flv", running(room) ? "https://live.shop.example/live/" + stream + ".flv" : "");
            url.put("play_hls", running(room) ? "https://live.shop.example/live/" + stream + ".m3u8" : "");
            url.put("play_rtmp", running(room) ? "rtmp://live.shop.example/live/" + stream : "");
            url.put("play_udp", "");
            url.put("push_url", "rtmp://live.shop.example/push/" + stream + "_" + r.user.id);
            m.put("url", url);
            return ok(m);
        });
        s.onLogin("/api/addons/live/live/setNickname", r -> {
            String name = r.str("nickname", "").trim();
            if (name.isEmpty()) return fail("请输入昵称");
            if (name.length() > 12) return fail("昵称最多12个字");
            for (Map.Entry<Integer, String> e : nicknames.entrySet()) {
                if (e.getKey() != r.user.id && e.getValue().equals(name)) return fail("该昵称已被使用");
            }
            nicknames.put(r.user.id, name);
            return ok("设置成功", name);
        });
        s.on("/api/addons/live/live/list", r -> ok(livePage(rooms, true, false, r)));
        s.on("/api/addons/live/live/newList", r -> ok(livePage(rooms, true, true, r)));
        s.on("/api/addons/live/replay/list", r -> ok(livePage(rooms, false, true, r)));
        s.on("/api/addons/live/live/giftList", r -> ok(live.getAsJsonArray("gifts")));
        s.on("/api/addons/live/live/history", r -> {
            Room room = room(rooms, r.str("room_id"));
            if (room == null) return fail("直播间不存在");
            // The latest messages, oldest first.
            List<Map<String, Object>> all = room.history;
            int size = r.num("pageSize", 100);
            return ok(VipPaths.xPage(new ArrayList<>(all.subList(Math.max(0, all.size() - size), all.size())), 1, size));
        });

        // Goods shown in a room.
        s.on("/api/addons/live/goods/list", r -> {
            Room room = room(rooms, r.str("liveRoomId"));
            if (room == null) return fail("直播间不存在");
            String kw = r.str("keyword", "");
            List<Map<String, Object>> out = new ArrayList<>();
            int seq = 0;
            for (JsonElement e : room.seed.getAsJsonArray("goods")) {
                JsonObject lg = e.getAsJsonObject();
                JsonObject g = st.goods(lg.get("goodsId").getAsInt());
                seq++;
                if (g == null || (!kw.isEmpty() && !g.get("name").getAsString().contains(kw))) continue;
                out.add(liveGoods(st, room, lg, g, r.user, seq));
            }
            return ok(out);
        });
        s.on("/api/addons/live/goods/quantity", r -> {
            Room room = room(rooms, r.str("liveRoomId"));
            if (room == null) return fail("直播间不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.list("goodsId")) {
                JsonObject lg = roomGoods(room, GoodsPaths.parse(id));
                if (lg == null) continue;
                JsonObject g = st.goods(lg.get("goodsId").getAsInt());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goodsId", id);
                m.put("liveRoomId", room.id);
                m.put("quantity", String.valueOf(left(room, lg, g)));
                m.put("minimum", g.get("minimum").getAsInt());
                m.put("maximum", canBuy(room, lg, r.user));
                // 1 while the user may still buy (the lists show "立即抢购"), 0 once the limit is reached.
                m.put("buy", canBuy(room, lg, r.user) > 0 ? 1 : 0);
                out.add(m);
            }
            return ok(out);
        });
        s.onLogin("/api/addons/live/goods/addCart", r -> {
            Room room = room(rooms, r.str("liveRoomId"));
            if (room == null || !running(room)) return fail("直播已结束");
            JsonObject lg = roomGoods(room, r.num("goodsId", -1));
            if (lg == null) return fail("该商品不在本直播间");
            JsonObject g = st.goods(lg.get("goodsId").getAsInt());
            int n = r.num("number", g.get("minimum").getAsInt());
            if (n <= 0) return fail("购买数量不能为0");
            if (n < g.get("minimum").getAsInt()) return fail("最少购买" + g.get("minimum").getAsInt() + g.get("unit").getAsString());
            if (left(room, lg, g) < n) return fail("商品已抢光");
            if (canBuy(room, lg, r.user) < n) return fail("该商品可购买数量已达上限");
            int goodsId = g.get("id").getAsInt();
            Store.CartLine l = st.cartLine(r.user, goodsId);
            if (l == null) {
                l = new Store.CartLine();
                l.id = st.newId();
                l.goodsId = goodsId;
                r.user.cart.add(l);
            } else if (l.flashPrice == null) {
                l.number = 0;
            }
            l.flashPrice = new BigDecimal(lg.get("price").getAsString());
            l.number += n;
            room.sold.merge(goodsId, n, Integer::sum);
            room.bought.merge(key(r.user, lg), n, Integer::sum);
            Map<String, Object> grab = new LinkedHashMap<>();
            grab.put("u_name", r.user.merchantName);
            grab.put("user_nickname", nicknames.getOrDefault(r.user.id, r.user.merchantName));
            grab.put("goods_name", g.get("name").getAsString());
            post(chat, room.group, "live_admin", null, "grabBuyGoods", wrap("grab", grab));
            return ok("抢购成功", true);
        });
        s.on("/api/addons/live/goods/recommend", r -> {
            Room room = room(rooms, r.str("liveRoomId"));
            if (room == null) return fail("直播间不存在");
            Set<Integer> shown = new LinkedHashSet<>();
            Set<Integer> cats = new LinkedHashSet<>();
            for (JsonElement e : room.seed.getAsJsonArray("goods")) {
                JsonObject g = st.goods(e.getAsJsonObject().get("goodsId").getAsInt());
                shown.add(g.get("id").getAsInt());
                cats.add(g.get("category").getAsInt());
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (shown.contains(g.get("id").getAsInt()) || Store.stock(g) == 0) continue;
                if (cats.contains(g.get("category").getAsInt())) out.add(0, GoodsPaths.card(st, r.user, g));
                else out.add(GoodsPaths.card(st, r.user, g));
            }
            return ok(out);
        });
        // Goods of every room, for the live list's goods tab.
        s.on("/api/liveBroadcast/list", r -> {
            String kw = r.str("keyword", "");
            Set<Integer> ids = new LinkedHashSet<>();
            for (Room room : rooms) {
                for (JsonElement e : room.seed.getAsJsonArray("goods")) ids.add(e.getAsJsonObject().get("goodsId").getAsInt());
            }
            List<JsonObject> out = new ArrayList<>();
            for (int id : ids) {
                JsonObject g = st.goods(id);
                if (g != null && (kw.isEmpty() || g.get("name").getAsString().contains(kw))) out.add(GoodsPaths.card(st, r.user, g));
            }
            return ok(VipPaths.xPage(GoodsPaths.slice(out, Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 40)),
                    r.num("pageNumber", 1), r.num("pageSize", 40)));
        });
        s.on("/api/combination/live", r -> {
            for (JsonElement e : st.seedArray("fullGifts")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("live").getAsBoolean()) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", c.get("name").getAsString());
                m.put("describe", ZonePaths.fullGiftRule(c));
                return ok(m);
            }
            return ok(null);
        });

        // Red packet and red rain.
        s.onLogin("/api/addons/live/redPacket/grab", r -> {
            Room room = room(rooms, r.str("live_id"));
            if (room == null || room.packet == null || !room.packet.id.equals(r.str("live_packet_id"))) return fail("红包不存在");
            return ok(grab(st, chat, room, room.packet, r.user, nicknames, 1));
        });
        s.onLogin("/api/addons/live/redRain/grab", r -> {
            Room room = room(rooms, r.str("live_id"));
            if (room == null || room.rain == null || !room.rain.id.equals(r.str("live_packet_id"))) return fail("红包雨不存在");
            if (System.currentTimeMillis() < room.rain.startsAt) return fail("红包雨还未开始");
            return ok(grab(st, chat, room, room.rain, r.user, nicknames, r.num("clicks", 0)));
        });
        s.on("/api/addons/live/redRain/getDelayTime", r -> {
            Room room = room(rooms, r.str("live_room_id"));
            if (room == null) return fail("直播间不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time", room.rain == null || room.rain.count == 0 ? 0
                    : Math.max(0, (room.rain.startsAt - System.currentTimeMillis() + 999) / 1000));
            return ok(m);
        });

        // Lucky bag: joined by sending its password.
        s.onLogin("/api/luckBag/detail", r -> {
            Room room = room(rooms, r.str("room_id"));
            if (room == null || !room.seed.has("luckBag") || !running(room)) return ok(null);
            return ok(luckBag(room, r.user));
        });
        s.onLogin("/api/luckBag/send", r -> {
            Room room = null;
            for (Room x : rooms) {
                if (x.seed.has("luckBag") && x.seed.getAsJsonObject("luckBag").get("id").getAsInt() == r.num("id", -1)) room = x;
            }
            if (room == null || !running(room)) return fail("福袋活动已结束");
            if (!room.seed.getAsJsonObject("luckBag").get("command").getAsString().equals(r.str("content"))) return fail("口令不正确");
            if (!room.luckBagJoined.add(r.user.id)) return fail("您已参与过该福袋");
            return ok("参与成功", luckBag(room, r.user));
        });

        // Complaints and suggestions.
        s.onLogin("/api/addons/live/live/complainList", r -> ok(VipPaths.xPage(mine(complaints, r.user),
                r.num("page", 1), r.num("pageSize", 30))));
        s.onLogin("/api/addons/live/live/create", r -> {
            int type = r.num("type", 0);
            String remark = r.str("remark", "").trim();
            if (type != 1 && type != 2) return fail("请选择类型");
            if (remark.isEmpty()) return fail("请输入内容");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", complaints.size() + 1);
            m.put("user_id", r.user.id);
            m.put("user_name", r.user.merchantName);
            m.put("type", type);
            m.put("type_string", type == 1 ? "投诉" : "建议");
            m.put("remark", remark);
            m.put("create_time", OtherPaths.now());
            complaints.add(0, m);
            return ok("提交成功", VipPaths.xPage(mine(complaints, r.user), 1, 30));
        });

        // Short videos with the goods they show.
        s.on("/api/videoAdvertisement/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : live.getAsJsonArray("shortVideos")) {
                JsonObject v = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", v.get("id").getAsInt());
                m.put("name", v.get("name").getAsString());
                m.put("describe", v.get("describe").getAsString());
                m.put("video_url", v.get("video_url").getAsString());
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement id : v.getAsJsonArray("goods")) {
                    JsonObject g = st.goods(id.getAsInt());
                    if (g != null) goods.add(GoodsPaths.card(st, r.user, g));
                }
                m.put("goods_info", goods);
                out.add(m);
            }
            return ok(VipPaths.xPage(GoodsPaths.slice(out, Math.max(1, r.num("pageNumber", 1)), r.num("pageSize", 20)),
                    r.num("pageNumber", 1), r.num("pageSize", 20)));
        });

        // ---- chat (IMXClass)
        s.on("/im/login", r -> {
            String user = r.str("userId");
            if (r.num("appId", -1) != appId) return fail("appId不正确");
            if (user == null || !sig(user).equals(r.str("userSig"))) return fail("签名不正确");
            for (Map.Entry<String, String> e : new ArrayList<>(chat.sessions.entrySet())) {
                if (e.getValue().equals(user)) end(chat, rooms, e.getKey());
            }
            String session = String.format("%016x", Store.RANDOM.nextLong());
            chat.sessions.put(session, user);
            return ok(one("session", session));
        });
        s.on("/im/join", r -> {
            String user = chat.sessions.get(r.str("session", ""));
            Room room = byGroup(rooms, r.str("groupId"));
            if (user == null) return fail("未登录");
            if (room == null || !running(room)) return fail("群组不存在");
            long since = chat.seq;
            if (room.members.add(user)) {
                Store.User u = shopUser(st, user);
                Map<String, Object> in = new LinkedHashMap<>();
                in.put("nickname", u == null ? user : nicknames.getOrDefault(u.id, u.merchantName));
                in.put("real_name", u == null ? "" : u.merchantName);
                in.put("text", "进入直播间");
                post(chat, room.group, "live_admin", null, "liveBroadcastRoom", in);
                post(chat, room.group, "live_admin", null, "liveRoomOnline", one("online", String.valueOf(room.members.size())));
            }
            if (room.packet != null && room.packet.count > 0 && !room.packet.takers.contains(GoodsPaths.parse(user))) {
                post(chat, room.group, "live_admin", user, "liveRoomRedPacket", wrap("redPacket", one("live_packet_id", room.packet.id)));
            }
            return ok(one("seq", since));
        });
        s.on("/im/members", r -> {
            String user = chat.sessions.get(r.str("session", ""));
            Room room = byGroup(rooms, r.str("groupId"));
            if (user == null || room == null) return fail("未加入群组");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.list("userIds")) {
                if (!room.members.contains(id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", id);
                m.put("muted", false);
                out.add(m);
            }
            return ok(one("members", out));
        });
        s.on("/im/send", r -> {
            String user = chat.sessions.get(r.str("session", ""));
            Room room = byGroup(rooms, r.str("groupId"));
            if (user == null || room == null || !room.members.contains(user)) return fail("未加入群组");
            String kind = r.str("businessID", "");
            String to = r.str("toUserId");
            JsonObject data = r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("data") && r.json.getAsJsonObject().get("data").isJsonObject()
                    ? r.json.getAsJsonObject().getAsJsonObject("data") : new JsonObject();
            if (kind.isEmpty()) return fail("消息类型为空");
            if (("robot_" + room.id).equals(to) && "liveRoomLike".equals(kind)) {
                // A gift: paid in points to the host's robot, counted as likes of the room.
                Store.User u = shopUser(st, user);
                int cost = data.has("likeNum") ? GoodsPaths.parse(data.get("likeNum").getAsString()) : 0;
                if (u == null || cost <= 0) return fail("礼物不存在");
                if (u.points < cost) return fail("积分不足");
                MinePaths.addPoints(u, -cost, "直播间送礼");
                room.likes += cost;
                return ok(one("seq", chat.seq));
            }
            if ("TUIBarrage".equals(kind)) {
                String text = data.has("message") ? data.get("message").getAsString().trim() : "";
                if (text.isEmpty()) return fail("消息不能为空");
                JsonObject ext = data.has("extInfo") && data.get("extInfo").isJsonObject() ? data.getAsJsonObject("extInfo") : new JsonObject();
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", room.history.size() + 1);
                h.put("businessID", kind);
                h.put("message", text);
                h.put("user_nickname", ext.has("nickName") ? ext.get("nickName").getAsString() : user);
                h.put("real_name", ext.has("realName") ? ext.get("realName").getAsString() : "");
                h.put("goods_name", "");
                h.put("is_admin", false);
                h.put("created_at", OtherPaths.now());
                room.history.add(h);
            }
            return ok(one("seq", post(chat, room.group, user, to, kind, data)));
        });
        s.on("/im/poll", r -> {
            String session = r.str("session", "");
            String user = chat.sessions.get(session);
            Map<String, Object> m = new LinkedHashMap<>();
            if (user == null) {
                m.put("kicked", chat.ended.contains(session));
                m.put("seq", chat.seq);
                m.put("messages", new ArrayList<>());
                return chat.ended.contains(session) ? ok(m) : fail("未登录");
            }
            Room room = byGroup(rooms, r.str("groupId"));
            if (room == null || !room.members.contains(user)) return fail("未加入群组");
            Pool rain = room.rain;
            if (rain != null && !rain.announced && rain.count > 0 && System.currentTimeMillis() >= rain.startsAt) {
                rain.announced = true;
                Map<String, Object> rr = new LinkedHashMap<>();
                rr.put("live_packet_id", rain.id);
                rr.put("type", "1");
                rr.put("time", room.seed.getAsJsonObject("redRain").get("seconds").getAsInt());
                rr.put("count", 0);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                d.put("redRain", rr);
                post(chat, room.group, "live_admin", null, "liveRedRain", d);
            }
            long since = r.num("since", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Msg x : chat.messages) {
                if (x.seq <= since || !x.group.equals(room.group) || (x.to != null && !x.to.equals(user))) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("seq", x.seq);
                o.put("from", x.from);
                o.put("groupId", x.group);
                o.put("businessID", x.businessID);
                o.put("data", x.data);
                out.add(o);
            }
            m.put("kicked", false);
            m.put("seq", chat.seq);
            m.put("messages", out);
            return ok(m);
        });
        s.on("/im/quit", r -> {
            String user = chat.sessions.get(r.str("session", ""));
            Room room = byGroup(rooms, r.str("groupId"));
            if (user != null && room != null) leave(chat, room, user);
            return ok(new JsonObject());
        });
        s.on("/im/logout", r -> {
            end(chat, rooms, r.str("session", ""));
            chat.ended.remove(r.str("session", ""));
            return ok(new JsonObject());
        });
    }

    // ---- rooms

    private static Pool pool(JsonObject room, String key, long now) {
        if (!room.has(key)) return null;
        JsonObject o = room.getAsJsonObject(key);
        Pool p = new Pool();
        p.id = o.get("id").getAsString();
        p.name = o.get("name").getAsString();
        p.money = new BigDecimal(o.get("money").getAsString());
        p.count = o.get("count").getAsInt();
        p.startsAt = now + (o.has("delay") ? o.get("delay").getAsLong() * 1000 : 0);
        return p;
    }

    private static boolean running(Room room) {
        return room.seed.get("is_live").getAsInt() == 1;
    }

    private static Room room(List<Room> rooms, String id) {
        for (Room room : rooms) if (room.id.equals(id)) return room;
        return null;
    }

    private static Room byGroup(List<Room> rooms, String group) {
        for (Room room : rooms) if (room.group.equals(group)) return room;
        return null;
    }

    private static JsonObject roomGoods(Room room, int goodsId) {
        for (JsonElement e : room.seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) return e.getAsJsonObject();
        }
        return null;
    }

    private static String key(Store.User u, JsonObject lg) {
        return u.id + ":" + lg.get("goodsId").getAsInt();
    }

    /** Units of the room's allotment left, never more than the shop's stock. */
    private static int left(Room room, JsonObject lg, JsonObject g) {
        int id = lg.get("goodsId").getAsInt();
        return Math.max(0, Math.min(lg.get("total").getAsInt() - room.sold.getOrDefault(id, 0), Store.stock(g)));
    }

    /** Units the user may still buy in the room. */
    private static int canBuy(Room room, JsonObject lg, Store.User u) {
        int limit = lg.get("limit").getAsInt();
        return u == null ? limit : Math.max(0, limit - room.bought.getOrDefault(key(u, lg), 0));
    }

    private static Map<String, Object> liveGoods(Store st, Room room, JsonObject lg, JsonObject g, Store.User u, int seq) {
        int left = left(room, lg, g);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(lg.get("id").getAsInt()));
        m.put("goodsId", String.valueOf(g.get("id").getAsInt()));
        m.put("liveRoomId", room.id);
        m.put("name", g.get("name").getAsString());
        m.put("manufacturerName", g.get("manufacturerName").getAsString());
        m.put("specification", g.get("specification").getAsString());
        m.put("thumbnail", g.get("img").getAsString());
        m.put("price", lg.get("price").getAsString());
        m.put("selling_price", g.get("sellingPrice").getAsString());
        m.put("quantity", String.valueOf(left));
        m.put("minimum", g.get("minimum").getAsInt());
        m.put("maximum", canBuy(room, lg, u));
        m.put("limit_num", lg.get("limit").getAsInt());
        m.put("piece", g.get("piece").getAsInt());
        m.put("packages", g.get("packages").getAsInt());
        m.put("expirationDate", g.get("expirationDate").getAsString());
        m.put("expirationTime", g.get("expirationDate").getAsString());
        m.put("sequence", String.valueOf(seq));
        m.put("tags", g.get("label"));
        m.put("type", "normal");
        Store.CartLine l = u == null ? null : st.cartLine(u, g.get("id").getAsInt());
        m.put("num", l == null ? 0 : l.number);
        // 0 can buy, 1 bought up to the limit, 2 sold out.
        m.put("cartBasketStatus", left == 0 || left < g.get("minimum").getAsInt() ? 2 : canBuy(room, lg, u) == 0 ? 1 : 0);
        m.put("is_double", 0);
        m.put("is_gift_purchase", 0);
        m.put("giftDesc", "");
        m.put("giftPrice", 0);
        m.put("vipNumber", 0);
        m.put("vipPrice", g.has("vipPrice") ? g.get("vipPrice").getAsDouble() : 0);
        return m;
    }

    /** Live rooms (running or replays) as the list beans read them (PageList and XPageData). */
    private static Map<String, Object> livePage(List<Room> rooms, boolean lives, boolean replays, ShopServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Room room : rooms) {
            if (running(room) ? !lives : !replays) continue;
            JsonObject o = room.seed;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", room.id);
            m.put("room_id", room.id);
            m.put("title", o.get("title").getAsString());
            m.put("anchor_name", o.get("anchor_name").getAsString());
            m.put("avatar", "");
            m.put("cover", "");
            m.put("icon", "");
            // 1 running, 2 a replay (0 would be a room not started yet).
            m.put("is_live", running(room) ? 1 : 2);
            m.put("online", String.valueOf(room.members.size()));
            m.put("preset_start_time", o.get("start_time").getAsString());
            m.put("create_time", o.get("start_time").getAsString());
            m.put("duration", o.has("duration") ? o.get("duration").getAsString() : "");
            m.put("url", o.has("replay") ? o.get("replay").getAsString() : "");
            out.add(m);
        }
        int size = r.num("rows", 1000);
        Map<String, Object> page = VipPaths.xPage(out, r.num("page", 1), size);
        page.put("currentPage", r.num("page", 1));
        return page;
    }

    /** Takes one share of a pool for the user: the last packet takes what is left. */
    private static Map<String, Object> grab(Store st, Chat chat, Room room, Pool p, Store.User u,
                                            Map<Integer, String> nicknames, int clicks) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (p.takers.contains(u.id)) {
            m.put("fail_code", 2);
            m.put("msg", "您已领取过该红包");
            return m;
        }
        if (p.count == 0 || clicks <= 0) {
            m.put("fail_code", 1);
            m.put("msg", p.count == 0 ? "红包已抢完" : "没有抢到红包");
            return m;
        }
        BigDecimal share;
        if (p.count == 1) {
            share = p.money;
        } else {
            BigDecimal most = p.money.multiply(BigDecimal.valueOf(2)).divide(BigDecimal.valueOf(p.count), 2, RoundingMode.DOWN);
            share = most.multiply(BigDecimal.valueOf(Store.RANDOM.nextDouble())).setScale(2, RoundingMode.DOWN)
                    .max(new BigDecimal("0.01"));
        }
        p.money = p.money.subtract(share);
        p.count--;
        p.takers.add(u.id);
        MinePaths.addHongbao(st, u, Store.money(share));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("amount", Store.money(share));
        info.put("live_packet_id", p.id);
        info.put("name", p.name);
        info.put("red_packet_id", p.id + "-" + u.id);
        m.put("fail_code", 0);
        m.put("info", info);
        m.put("msg", "恭喜抢到" + Store.money(share) + "元红包");
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("u_name", u.merchantName);
        grab.put("user_nickname", nicknames.getOrDefault(u.id, u.merchantName));
        grab.put("goods_name", "");
        post(chat, room.group, "live_admin", null, "grabLiveRoomRedPacket", wrap("grab", grab));
        return m;
    }

    private static Map<String, Object> luckBag(Room room, Store.User u) {
        JsonObject b = room.seed.getAsJsonObject("luckBag");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.get("id").getAsInt());
        m.put("status", 1);
        m.put("command", b.get("command").getAsString());
        m.put("is_participation", room.luckBagJoined.contains(u.id));
        m.put("prize_remark", b.get("prize").getAsString());
        m.put("participation_remark", "发送口令“" + b.get("command").getAsString() + "”即可参与，已有"
                + room.luckBagJoined.size() + "人参与");
        return m;
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all) if ((int) m.get("user_id") == u.id) out.add(m);
        return out;
    }

    // ---- chat

    /** The user signature of the chat login: derived from the user id, given out with the room. */
    private static String sig(String userId) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
            byte[] h = md.digest(("live-im:" + userId).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 12; i++) sb.append(String.format("%02x", h[i]));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Store.User shopUser(Store st, String userId) {
        for (Store.User u : st.users) if (String.valueOf(u.id).equals(userId)) return u;
        return null;
    }

    private static long post(Chat chat, String group, String from, String to, String kind, Object data) {
        Msg m = new Msg();
        m.seq = ++chat.seq;
        m.group = group;
        m.from = from;
        m.to = to;
        m.businessID = kind;
        m.data = data;
        chat.messages.add(m);
        return m.seq;
    }

    private static void leave(Chat chat, Room room, String user) {
        if (room.members.remove(user)) {
            post(chat, room.group, "live_admin", null, "liveRoomOnline", one("online", String.valueOf(room.members.size())));
        }
    }

    /** Ends a session: it leaves its rooms, and its poll answers kicked. */
    private static void end(Chat chat, List<Room> rooms, String session) {
        String user = chat.sessions.remove(session);
        if (user == null) return;
        chat.ended.add(session);
        if (!chat.sessions.containsValue(user)) {
            for (Room room : rooms) leave(chat, room, user);
        }
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> wrap(String key, Map<String, Object> value) {
        return one(key, value);
    }
}
