package com.gardevan.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.JshbData;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.LongGoodsData;
import com.gardevan.live.bean.MsgCover;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.OnLine;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.bean.UserOut;
import com.gardevan.live.tools.OnIMListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.xbase.qk.TaskManger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直播间聊天 (IM): login, joining the room's group, group and private messages, the member list.
 * It talks to the live server over plain HTTP; every URL goes through TaskManger.serverUrl, so
 * the shop.server setting redirects it.
 *
 * <pre>
 * Protocol (host https://live.shop.example, JSON bodies, answers in the app's envelope
 * {"code":"000000","message":"","content":{...}}; any other code is a failure):
 *   POST /im/login   {"appId":1400000000,"userId":"12","userSig":"im_sig of the room"}
 *                    -> content {"session":"s1"}   (a new login ends older sessions of the user)
 *   POST /im/join    {"session":"s1","groupId":"im_group"}
 *                    -> content {"seq":41}          (seq of the group's last message)
 *   POST /im/members {"session":"s1","groupId":"g","userIds":["12"]}
 *                    -> content {"members":[{"userId":"12","muted":false}]}
 *   POST /im/send    {"session":"s1","groupId":"g","businessID":"TUIBarrage","data":{...}}
 *                    a group message; with "toUserId":"u" it goes to that user only
 *                    -> content {"seq":42}
 *   GET  /im/poll?session=s1&groupId=g&since=41
 *                    -> content {"kicked":false,"seq":42,"messages":[
 *                         {"seq":42,"from":"12","groupId":"g","businessID":"TUIBarrage","data":{...}}]}
 *                    messages after since, oldest first; "kicked":true once the session ended
 *   POST /im/quit    {"session":"s1","groupId":"g"}
 *   POST /im/logout  {"session":"s1"}
 * businessID of a message and its data (the bean in com.gardevan.live.bean):
 *   TUIBarrage MsgData (text), liveShopping MsgData, liveBroadcastRoom UserOut,
 *   liveRoomRedPacket RedData, liveRoomOnline OnLine, liveRoomMute LanguageData,
 *   liveGoodsShow GoodsData, grabBuyGoods QgData, grabLiveRoomRedPacket QgData,
 *   liveRedRain RedYuData, liveRedPacketTime JshbData, liveGoodsList (none), liveRoomCover MsgCover,
 *   liveLuckBag (none), liveLongGoods LongGoodsData; private: liveRoomLike SendRecriverInfo.
 * </pre>
 * While joined, the group is polled once a second on a background thread. Callbacks reach the
 * OnIMStateListener on the main thread: 3 ready to log in, 9 logged in, 7 joined the group,
 * 19 login, join or sending failed, 5 logged in elsewhere, 1 own group message sent (args[0] the
 * IMMsgBean), 35 own mute state from the member list ("1" muted, "0" not), and for messages of
 * others args[0] the IMMsgBean: 22 text, 49 liveShopping, 38 liveBroadcastRoom, 23 red packet,
 * 24 online, 25 mute, 32 goods, 33 goods grabbed, 34 red packet grabbed, 37 red rain,
 * 39 red packet time, 41 goods list changed, 48 cover, 51 lucky bag, 52 long goods.
 */
public class IMXClass {

    private static final String HOST = "https://live.shop.example";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String OK = "000000";
    private static final long POLL_TIME = 1000;

    private static final Map<String, Object[]> TYPES = new HashMap<>();

    static {
        TYPES.put("TUIBarrage", new Object[]{22, MsgData.class});
        TYPES.put("liveShopping", new Object[]{49, MsgData.class});
        TYPES.put("liveBroadcastRoom", new Object[]{38, UserOut.class});
        TYPES.put("liveRoomRedPacket", new Object[]{23, RedData.class});
        TYPES.put("liveRoomOnline", new Object[]{24, OnLine.class});
        TYPES.put("liveRoomMute", new Object[]{25, LanguageData.class});
        TYPES.put("liveGoodsShow", new Object[]{32, GoodsData.class});
        TYPES.put("grabBuyGoods", new Object[]{33, QgData.class});
        TYPES.put("grabLiveRoomRedPacket", new Object[]{34, QgData.class});
        TYPES.put("liveRedRain", new Object[]{37, RedYuData.class});
        TYPES.put("liveRedPacketTime", new Object[]{39, JshbData.class});
        TYPES.put("liveGoodsList", new Object[]{41, Object.class});
        TYPES.put("liveRoomCover", new Object[]{48, MsgCover.class});
        TYPES.put("liveLuckBag", new Object[]{51, Object.class});
        TYPES.put("liveLongGoods", new Object[]{52, LongGoodsData.class});
    }

    private static IMXClass instance;

    public static IMXClass getInstance() {
        if (instance == null) {
            synchronized (IMXClass.class) {
                if (instance == null) {
                    instance = new IMXClass();
                }
            }
        }
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnIMListener.OnIMStateListener l;
    private int appId;
    private String userId;
    private String session;
    private String groupId;
    //轮询的编号,换群或退出时加一,旧的轮询随之结束
    private volatile int pollId;

    private IMXClass() {
    }

    public void OnIMStateListener(OnIMListener.OnIMStateListener l) {
        this.l = l;
    }

    /**
     * 初始化: answers 3, after which the caller logs in.
     */
    public void createIM(Context context, int appId) {
        this.appId = appId;
        callback(3);
    }

    /**
     * 重新登录: drops the session and starts over with 3.
     */
    public void IMOrLoagin(int appId) {
        pollId++;
        session = null;
        groupId = null;
        this.appId = appId;
        callback(3);
    }

    /**
     * 登录: 9 on success, 19 on failure. Logged in as the same user already, it answers 9 at once.
     */
    public void addIMLogin(final String userId, String userSig) {
        if (session != null && userId.equals(this.userId)) {
            callback(9);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("appId", appId);
        body.addProperty("userId", userId);
        body.addProperty("userSig", userSig);
        post("/im/login", body, new OnAnswer() {
            @Override
            public void onAnswer(JsonObject content) {
                if (content == null || !content.has("session")) {
                    callback(19);
                    return;
                }
                pollId++;
                groupId = null;
                session = content.get("session").getAsString();
                IMXClass.this.userId = userId;
                callback(9);
            }
        });
    }

    /**
     * 加入群组: 7 on success, then the group's new messages are polled; 19 on failure.
     */
    public void addIMJoinRoom(final String group) {
        if (session == null) {
            callback(19);
            return;
        }
        if (group.equals(groupId)) {
            callback(7);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("session", session);
        body.addProperty("groupId", group);
        final String joinSession = session;
        post("/im/join", body, new OnAnswer() {
            @Override
            public void onAnswer(JsonObject content) {
                if (!joinSession.equals(session)) {
                    return;
                }
                if (content == null) {
                    callback(19);
                    return;
                }
                groupId = group;
                startPoll(session, group, content.has("seq") ? content.get("seq").getAsLong() : 0);
                callback(7);
            }
        });
    }

    /**
     * 获取群成员: answers 35 with "1" (muted) or "0" for each member found.
     */
    public void getGroupMenbear(String group, List<String> userIds) {
        if (session == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("session", session);
        body.addProperty("groupId", group);
        JsonArray ids = new JsonArray();
        for (String id : userIds) {
            ids.add(id);
        }
        body.add("userIds", ids);
        post("/im/members", body, new OnAnswer() {
            @Override
            public void onAnswer(JsonObject content) {
                if (content == null || !content.has("members")) {
                    return;
                }
                for (JsonElement member : content.getAsJsonArray("members")) {
                    JsonObject m = member.getAsJsonObject();
                    boolean muted = m.has("muted") && m.get("muted").getAsBoolean();
                    callback(35, muted ? "1" : "0");
                }
            }
        });
    }

    /**
     * 发送群消息: 1 with the message once sent, 19 on failure.
     */
    public void sendGroupMsg(String group, final IMMsgBean bean) {
        send(group, null, bean, true);
    }

    /**
     * 发送单聊消息 to receiver, about group. Nothing is answered.
     */
    public void sendReceiverMsg(String receiver, String group, IMMsgBean bean) {
        send(group, receiver, bean, false);
    }

    private void send(String group, String receiver, final IMMsgBean bean, final boolean answer) {
        if (session == null) {
            if (answer) callback(19);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("session", session);
        body.addProperty("groupId", group);
        if (receiver != null) {
            body.addProperty("toUserId", receiver);
        }
        body.addProperty("businessID", bean.businessID);
        body.add("data", gson().toJsonTree(bean.data));
        post("/im/send", body, new OnAnswer() {
            @Override
            public void onAnswer(JsonObject content) {
                if (!answer) {
                    return;
                }
                if (content == null) {
                    callback(19);
                } else {
                    callback(1, bean);
                }
            }
        });
    }

    /**
     * 退出群组 and log out.
     */
    public void IMClear(String group) {
        if (session != null && group != null) {
            JsonObject body = new JsonObject();
            body.addProperty("session", session);
            body.addProperty("groupId", group);
            post("/im/quit", body, null);
        }
        IMClearLogin();
    }

    /**
     * 退出登录
     */
    public void IMClearLogin() {
        pollId++;
        if (session != null) {
            JsonObject body = new JsonObject();
            body.addProperty("session", session);
            post("/im/logout", body, null);
        }
        session = null;
        userId = null;
        groupId = null;
    }

    //------------------------------------------------------------------------------------------

    private void startPoll(final String session, final String group, final long since) {
        final int id = ++pollId;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long seq = since;
                while (id == pollId) {
                    try {
                        Request request = new Request.Builder().url(url("/im/poll?session=" + enc(session)
                                + "&groupId=" + enc(group) + "&since=" + seq)).get().build();
                        JsonObject content;
                        try (Response response = client().newCall(request).execute()) {
                            content = content(response);
                        }
                        if (id != pollId) {
                            break;
                        }
                        if (content != null) {
                            if (content.has("kicked") && content.get("kicked").getAsBoolean()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (id != pollId) return;
                                        pollId++;
                                        IMXClass.this.session = null;
                                        groupId = null;
                                        callback(5);
                                    }
                                });
                                break;
                            }
                            if (content.has("messages")) {
                                for (JsonElement e : content.getAsJsonArray("messages")) {
                                    JsonObject m = e.getAsJsonObject();
                                    if (m.has("seq")) {
                                        seq = Math.max(seq, m.get("seq").getAsLong());
                                    }
                                    deliver(id, m);
                                }
                            }
                            if (content.has("seq")) {
                                seq = Math.max(seq, content.get("seq").getAsLong());
                            }
                        }
                    } catch (Exception e) {
                        Log.e("IMXClass", "poll: " + e);
                    }
                    try {
                        Thread.sleep(POLL_TIME);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }, "IMXClass-poll");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Hands one polled message to the listener. Own messages were answered with 1 already, and
     * kinds not in TYPES are dropped.
     */
    private void deliver(final int id, JsonObject m) {
        String businessID = m.has("businessID") ? m.get("businessID").getAsString() : null;
        Object[] type = businessID == null ? null : TYPES.get(businessID);
        if (type == null) {
            return;
        }
        String from = m.has("from") && !m.get("from").isJsonNull() ? m.get("from").getAsString() : null;
        if (from != null && from.equals(userId)) {
            return;
        }
        final IMMsgBean<Object> bean = new IMMsgBean<>();
        bean.businessID = businessID;
        bean.data = m.has("data") ? gson().fromJson(m.get("data"), (Class<?>) type[1]) : null;
        final int code = (Integer) type[0];
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id == pollId) {
                    getListener().onIMCallback(code, bean);
                }
            }
        });
    }

    private interface OnAnswer {
        /**
         * content of a "000000" answer; null for a failure. Runs on the main thread.
         */
        void onAnswer(JsonObject content);
    }

    private void post(String path, JsonObject body, final OnAnswer answer) {
        Request request = new Request.Builder()
                .url(url(path))
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("IMXClass", call.request().url() + ": " + e);
                answer(answer, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject content = null;
                try {
                    content = content(response);
                } catch (Exception e) {
                    Log.e("IMXClass", call.request().url() + ": " + e);
                } finally {
                    response.close();
                }
                answer(answer, content);
            }
        });
    }

    private void answer(final OnAnswer answer, final JsonObject content) {
        if (answer == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer.onAnswer(content);
            }
        });
    }

    /**
     * content of an envelope with code "000000", else null. An answer without content gives {}.
     */
    private static JsonObject content(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            return null;
        }
        JsonElement root = JsonParser.parseString(response.body().string());
        if (!root.isJsonObject()) {
            return null;
        }
        JsonObject obj = root.getAsJsonObject();
        if (!obj.has("code") || !OK.equals(obj.get("code").getAsString())) {
            return null;
        }
        JsonElement content = obj.get("content");
        return content != null && content.isJsonObject() ? content.getAsJsonObject() : new JsonObject();
    }

    /**
     * The live server's URL of path, as the shop.server setting makes it.
     */
    private static String url(String path) {
        return TaskManger.serverUrl(HOST + path);
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static OkHttpClient client() {
        return TaskManger.getClient();
    }

    private static Gson gson() {
        return TaskManger.getGson();
    }

    private void callback(final int code, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getListener().onIMCallback(code, args);
            }
        });
    }

    private OnIMListener.OnIMStateListener getListener() {
        return l == null ? new OnIMListener.OnIMStateListener() {
            @Override
            public void onIMCallback(int code, Object... args) {
            }
        } : l;
    }
}
