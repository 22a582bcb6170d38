/*
 * Shop server replacement (see ShopServer): start and account paths — login by password, SMS and
 * WeChat, registration, forgotten and changed password, contact info, WeChat bind, phone change,
 * member accounts, addresses, recommendation switch, logout, account deletion, version check.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

final class AccountPaths {

    private AccountPaths() {
    }

    static void register(ShopServer s) {
        Store st = s.store;

        s.on("/api/user/login/userLogin", r -> {
            Store.User u = st.byAccount(r.str("username"));
            if (u == null || !u.password.equals(r.str("password"))) return fail("账号或密码错误");
            return ok("登录成功", st.login(u, r.num("timeout", 3600)));
        });
        s.on("/api/user/login/sendSms", r -> {
            String phone = r.str("phone");
            if (st.byPhone(phone) == null) return fail("该手机号未注册");
            ShopServer.sendSms(phone);
            return ok("发送成功", null);
        });
        s.on("/api/user/login/codeLogin", r -> {
            String phone = r.str("mobile");
            Store.User u = st.byPhone(phone);
            if (u == null) return fail("该手机号未注册");
            if (!ShopServer.checkSms(phone, r.str("code"), true)) return fail("验证码错误");
            return ok("登录成功", st.login(u, r.num("timeout", 3600)));
        });

        // WeChat: the code the WeChat SDK hands over names the WeChat user (openid "wx_" + code).
        s.on("/api/user/login/wxLogin", r -> {
            if (!r.has("code")) return fail("缺少授权码");
            // The openid is built straight from the code, so the same code always names the same
            // user and can be sent again; in WeChat's own login a code works only once, expires
            // after a few minutes, and the server must exchange it with WeChat to learn the
            // openid.
            String openid = "wx_" + r.str("code");
            Store.User u = st.byOpenid(openid);
            Map<String, String> c = new LinkedHashMap<>();
            if (u == null) {
                c.put("openid", openid);
                c.put("unionid", "u" + openid);
                c.put("nickname", "微信用户" + r.str("code"));
                c.put("profilePicture", "");
                return fail(ShopServer.WX_UNKNOWN, "该微信未绑定账号，请先绑定", c);
            }
            c.put("token", st.login(u, 60 * 60 * 24 * 30));
            return ok("登录成功", c);
        });
        s.on("/api/user/login/wxBind", r -> {
            Store.User u = st.byAccount(r.str("username"));
            if (u == null || !u.password.equals(r.str("password"))) return fail("账号或密码错误");
            String openid = r.str("openid");
            if (openid == null || openid.isEmpty()) return fail("缺少微信信息");
            Store.User other = st.byOpenid(openid);
            if (other != null && other != u) return fail("该微信已绑定其他账号");
            u.openid = openid;
            u.unionid = r.str("unionid", "u" + openid);
            u.wxNick = r.str("nickname", "微信用户");
            Map<String, String> c = new LinkedHashMap<>();
            c.put("token", st.login(u, 60 * 60 * 24 * 30));
            return ok("绑定成功", ShopServer.GSON.toJson(c));
        });

        // Registration: SMS to a new phone, check of the code, then the account.
        s.on("/api/user/register/sendSms", r -> {
            String phone = r.str("phone");
            if (phone == null || phone.length() < 11) return fail("请输入正确的手机号");
            if (st.byPhone(phone) != null) return fail("该手机号已注册");
            ShopServer.sendSms(phone);
            return ok("发送成功", null);
        });
        s.on("/api/user/register/verification", r -> {
            String phone = r.str("phone");
            if (!ShopServer.checkSms(phone, r.str("code"), true)) return fail("验证码错误");
            st.verifiedPhones.add(phone);
            return ok("验证成功", null);
        });
        s.on("/api/user/register/userRegister", r -> {
            String phone = r.str("mobile");
            if (!st.verifiedPhones.contains(phone)) return fail("请先验证手机号");
            if (st.byPhone(phone) != null) return fail("该手机号已注册");
            String username = r.str("username", phone);
            if (st.byAccount(username) != null) return fail("用户名已存在");
            if (!r.has("password")) return fail("请输入密码");
            if (!r.has("name")) return fail("请输入企业名称");
            Store.User u = new Store.User();
            u.id = st.newId();
            u.username = username;
            u.phone = phone;
            u.password = r.str("password");
            u.merchantName = r.str("name");
            u.contactNumber = phone;
            u.invitationCode = "INV" + u.id;
            u.group = "g" + u.id;
            u.consignee = r.str("legalEntity", username);
            // The province, city and district picked, by their names in the district tree.
            StringBuilder district = new StringBuilder();
            for (String level : new String[]{"province", "city", "district"}) {
                for (JsonElement e : st.seedArray("districts")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == r.num(level, -1)) district.append(e.getAsJsonObject().get("name").getAsString());
                }
            }
            u.district = district.toString();
            u.address = r.str("address", "");
            u.referrer = r.str("referrerId");
            u.created = OtherPaths.now();
            if (r.has("openid")) {
                u.openid = r.str("openid");
                u.unionid = r.str("unionid");
                u.wxNick = r.str("nickname");
            }
            st.users.add(u);
            st.verifiedPhones.remove(phone);
            return ok("注册成功", st.login(u, 60 * 60 * 24 * 30));
        });
        s.on("/api/user/qualification/getNeedQualification", r -> {
            List<String> need = new ArrayList<>();
            for (JsonElement e : st.seedArray("qualifications")) need.add(e.getAsString());
            return ok(need);
        });

        // Forgotten password.
        s.on("/api/user/password/resetSendSms", r -> {
            String phone = r.str("phone");
            if (st.byPhone(phone) == null) return fail("该手机号未注册");
            ShopServer.sendSms(phone);
            return ok("发送成功", null);
        });
        s.on("/api/user/password/verifyResetPassword", r -> {
            Store.User u = st.byPhone(r.str("phone"));
            if (u == null) return fail("该手机号未注册");
            if (!r.has("password")) return fail("请输入新密码");
            if (!ShopServer.checkSms(u.phone, r.str("code"), true)) return fail("验证码错误");
            u.password = r.str("password");
            st.logoutAll(u);
            return ok("重置成功", null);
        });
        s.onLogin("/api/user/password/findMobile", r -> ok(r.user.phone));

        // Password change from settings (the phone must be the account's).
        s.onLogin("/api/user/password/modifySendSms", r -> {
            String phone = r.str("phone");
            if (!r.user.phone.equals(phone)) return fail("手机号与账号绑定手机号不一致");
            ShopServer.sendSms(phone);
            return ok("发送成功", null);
        });
        s.onLogin("/api/user/password/modifyVerification", r -> {
            if (!r.user.phone.equals(r.str("phone"))) return fail("手机号与账号绑定手机号不一致");
            if (!r.has("password")) return fail("请输入新密码");
            if (!ShopServer.checkSms(r.user.phone, r.str("code"), true)) return fail("验证码错误");
            r.user.password = r.str("password");
            st.logoutAll(r.user);
            return ok("修改成功", null);
        });

        // Phone change: code to the old phone, its check, code to the new phone, the change.
        s.onLogin("/api/user/password/mobileSendSms", r -> {
            String phone = r.str("phone");
            if (phone == null || phone.length() < 11) return fail("请输入正确的手机号");
            Store.User other = st.byPhone(phone);
            if (other != null && other != r.user) return fail("该手机号已绑定其他账号");
            ShopServer.sendSms(phone);
            return ok("发送成功", null);
        });
        s.onLogin("/api/user/password/mobileVerification", r -> {
            if (!r.user.phone.equals(r.str("phone"))) return fail("手机号与账号绑定手机号不一致");
            if (!ShopServer.checkSms(r.user.phone, r.str("code"), true)) return fail("验证码错误");
            return ok("验证成功", null);
        });
        s.onLogin("/api/user/password/mobileChange", r -> {
            String phone = r.str("newPhone");
            if (phone == null || phone.length() < 11) return fail("请输入正确的手机号");
            Store.User other = st.byPhone(phone);
            if (other != null && other != r.user) return fail("该手机号已绑定其他账号");
            if (!ShopServer.checkSms(phone, r.str("code"), true)) return fail("验证码错误");
            r.user.phone = phone;
            return ok("更换成功", null);
        });

        // Contact info and WeChat binding in settings.
        s.onLogin("/api/user/info/contactInfo", r -> ok(userInfo(r.user)));
        s.onLogin("/api/user/info/updateContact", r -> {
            String email = r.str("email", "");
            if (!email.isEmpty() && !email.contains("@")) return fail("邮箱格式不正确");
            r.user.contactNumber = r.str("contactNumber", "");
            r.user.email = email;
            r.user.qq = r.str("qq", "");
            return ok("保存成功", null);
        });
        s.onLogin("/api/user/info/wxBind", r -> {
            if (!r.has("code")) return fail("缺少授权码");
            String openid = "wx_" + r.str("code");
            Store.User other = st.byOpenid(openid);
            if (other != null && other != r.user) return fail("该微信已绑定其他账号");
            r.user.openid = openid;
            r.user.unionid = "u" + openid;
            r.user.wxNick = "微信用户" + r.str("code");
            return ok("绑定成功", null);
        });
        s.onLogin("/api/user/info/wxUnbind", r -> {
            if (r.user.openid == null) return fail("未绑定微信");
            r.user.openid = null;
            r.user.unionid = null;
            r.user.wxNick = null;
            return ok("解绑成功", null);
        });

        // Member accounts of the same login group.
        s.onLogin("/api/user/multiple/members", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User u : st.users) {
                if (u.deleted || !u.group.equals(r.user.group)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("username", u.username);
                m.put("name", u.merchantName);
                m.put("mobile", u.phone);
                m.put("current", u == r.user ? 1 : 0);
                out.add(m);
            }
            return ok(out);
        });
        s.onLogin("/api/user/multiple/changeMember", r -> {
            Store.User u = st.byAccount(r.str("username"));
            if (u == null || !u.group.equals(r.user.group)) return fail("无此会员账号");
            return ok("切换成功", st.login(u, 60 * 60 * 24 * 30));
        });

        // Addresses: the district tree and the account's delivery address.
        s.on("/api/common/district", r -> {
            int pid = r.num("pid", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.seedArray("districts")) {
                if (e.getAsJsonObject().get("pid").getAsInt() == pid) out.add(e.getAsJsonObject());
            }
            return ok(out);
        });
        s.onLogin("/api/user/info/deliveryAddress", r -> ok(address(st, r.user)));

        s.onLogin("/api/home/offRecommendation", r -> {
            int open = r.num("is_open", -1);
            if (open != 0 && open != 1) return fail("参数错误");
            r.user.recommend = open;
            JsonObject c = new JsonObject();
            c.addProperty("name", open == 1 ? "个性化推荐已开启" : "个性化推荐已关闭");
            return ok(c);
        });
        s.onPrefix("/api/user/login/logout", false, r -> {
            String token = r.str("_tail");
            if (st.userOf(token) == null) return fail(ShopServer.NO_LOGIN, "登录已失效", null);
            st.tokens.remove(token);
            return ok("退出成功", null);
        });
        s.onLogin("/api/user/login/invalid", r -> {
            r.user.deleted = true;
            st.logoutAll(r.user);
            return ok("注销成功", true);
        });

        // Company real-name authentication and e-seal: done on the e-signature provider's pages.
        s.onLogin("/api/law/checkBind", r -> ok(law(r.user, "")));
        s.onLogin("/api/law/getCorpAuthUrl", r -> {
            if (r.user.lawStatus != 0 && r.user.lawStatus != 4) return fail("企业已认证");
            return ok(law(r.user, "https://esign.example/corpAuth?merchant=" + r.user.id));
        });
        s.onLogin("/api/law/getSealDetail", r -> {
            if (r.user.lawStatus != 1) return fail("尚未生成签章");
            Map<String, Object> m = law(r.user, "");
            m.put("picFileUrl", "https://esign.example/seal/" + r.user.id + ".png");
            return ok(m);
        });
        s.onLogin("/api/law/authSeal", r -> {
            if (r.user.lawStatus != 6) return fail("当前无需授权");
            Map<String, Object> m = law(r.user, "");
            m.put("freeSignUrl", "https://esign.example/freeSign?merchant=" + r.user.id);
            return ok(m);
        });

        s.on("/api/appInfo/getAndroidAppInfo", r -> ok(st.seed.getAsJsonObject("app")));
    }

    private static Map<String, Object> law(Store.User u, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", u.lawStatus);
        m.put("msg", switch (u.lawStatus) {
            case 0 -> "企业实名认证后可在线签署合同";
            case 1 -> "企业已认证";
            case 2 -> "企业签章已被禁用，请联系客服";
            case 4 -> "请完成企业实名授权";
            case 6 -> "请完成免签授权";
            default -> "";
        });
        m.put("url", url);
        m.put("freeSignUrl", "");
        m.put("picFileUrl", "");
        return m;
    }

    static Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", u.username);
        m.put("merchantName", u.merchantName);
        m.put("bindMobile", u.phone);
        m.put("bindWechat", u.openid == null ? "未绑定" : u.wxNick);
        m.put("contactNumber", u.contactNumber);
        m.put("email", u.email);
        m.put("qq", u.qq);
        m.put("invitationCode", u.invitationCode);
        m.put("vip", u.vip);
        return m;
    }

    static Map<String, Object> address(Store st, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("consignee", u.consignee);
        m.put("mobile", u.phone);
        m.put("district", u.district);
        m.put("address", u.address);
        m.put("invoice", u.invoice);
        m.put("freightDescription", st.seed.getAsJsonObject("freight").get("description").getAsString());
        m.put("expressDeliveryName", st.seed.getAsJsonObject("freight").get("express").getAsString());
        m.put("isNewCustomer", st.orders(u).isEmpty() ? 1 : 0);
        return m;
    }
}
