// Part of the backend stand-in (see BackendServer): the account endpoints — SMS codes, login by code
// or password (which also registers, and opens the forgot/set-password flows), set password,
// profile fields and grade, the logged-in phone check, WeChat login and binding a phone to a WeChat or
// Huawei account. WeChat's side is stood in as MyCenterRoutes does: a code's account (openid) is "wx_" + code.
package com.renterio.study.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.concurrent.ThreadLocalRandom;

final class AccountRoutes {
    /** bizType of the codes: 0 SMS login, 1 forgot password, 2 set password, 3 register, 4 WeChat bind, 5 Huawei bind. */
    static final int LOGIN = 0, REGISTER = 3, WECHAT = 4, HUAWEI = 5, MAX_FAILURES = 5;
    static final long CODE_MS = 5 * 60_000L;

    private AccountRoutes() {}

    static void register(BackendServer s) {
        s.route("POST", "/edu/api/mob/v1/account/get/not/login/code", false, c -> {
            String phone = phone(c.str("accountName"));
            int bizType = (int) c.num("bizType");
            boolean known = s.users.containsKey(phone);
            if (bizType == REGISTER && known) throw new BackendServer.ApiError(100109, "手机号已注册");
            if ((bizType == 1 || bizType == 2) && !known) throw new BackendServer.ApiError(-100, "手机号未注册");
            sendCode(s, phone, bizType);
            return null;
        });
        s.route("POST", "/edu/api/mob/v1/account/login/auth", false, c -> {
            String phone = phone(c.str("accountName"));
            int bizType = (int) c.num("bizType");
            BackendServer.User user = s.users.get(phone);
            if (c.bool("isQuickLogin")) {
                checkCode(s, phone, bizType, c.str("password"));
                if (user == null && bizType != LOGIN && bizType != REGISTER) throw new BackendServer.ApiError(-100, "手机号未注册");
                if (user == null) user = newUser(s, phone);
            } else {
                if (user == null) throw new BackendServer.ApiError(-100, "手机号未注册");
                if (user.password == null) throw new BackendServer.ApiError(100101, "未设置密码");
                String today = LocalDate.now().toString();
                if (!today.equals(user.failDay)) { user.failDay = today; user.failures = 0; }
                if (user.failures >= MAX_FAILURES || !user.password.equalsIgnoreCase(String.valueOf(c.str("password")))) {
                    if (user.failures < MAX_FAILURES) user.failures++;
                    throw new BackendServer.ApiError(100102, "手机号或密码错误", loginResult(s, user, null));
                }
                user.failures = 0;
            }
            return loginResult(s, user, c.login(phone));
        });
        s.route("POST", "/edu/api/mob/v1/account/set/password", true, c -> {
            String password = c.str("password");
            if (password == null || password.isBlank()) throw new BackendServer.ApiError(-1, "密码不能为空");
            c.user().password = password;
            return null;
        });
        s.route("POST", "/edu/api/mob/v1/account/user/update/info", true, c -> {
            JsonObject info = c.user().info;
            if (!c.body.isJsonArray()) throw new BackendServer.ApiError(-1, "参数错误");
            for (JsonElement e : c.body.getAsJsonArray()) {
                String value = e.getAsJsonObject().get("fieldValue").getAsString();
                switch (e.getAsJsonObject().get("userConfigField").getAsString()) {
                    case "AVATAR" -> info.addProperty("avatar", value);
                    case "GRADE" -> info.addProperty("gradeTagId", Long.parseLong(value));
                    case "USERNAME" -> info.addProperty("username", value);
                    case "SEX" -> info.addProperty("sex", Integer.parseInt(value));
                    default -> throw new BackendServer.ApiError(-1, "未知字段");
                }
            }
            return null;
        });
        s.route("POST", "/edu/api/mob/v1/account/user/set/grade", true, c -> {
            c.user().info.addProperty("gradeTagId", c.num("grade"));
            return null;
        });
        // Logged-in phone check (change password): codeType 1 or 2 is kept as bizType 1001 or 1002.
        s.route("POST", "/edu/api/mob/v1/account/get/have/login/code", true, c -> {
            BackendServer.User user = c.user();
            if (!user.phone.equals(c.str("accountName"))) throw new BackendServer.ApiError(-1, "手机号与当前账号不一致");
            sendCode(s, user.phone, 1000 + (int) c.num("codeType"));
            return null;
        });
        // A WeChat account bound to a phone logs that user in; an unbound one gets a session of its own,
        // without a phone (accountName), until a phone is bound to it.
        s.route("POST", "/edu/api/mob/v1/account/weixin/login", false, c -> {
            String code = c.str("code");
            if (code == null || code.isBlank()) throw new BackendServer.ApiError(-1, "授权失败");
            String openid = "wx_" + code;
            String key = "wx:" + openid;
            BackendServer.User user = s.users.values().stream().filter(u -> u.phone != null && has(u, "openid", openid)).findFirst()
                    .orElse(s.users.get(key));
            if (user == null) {
                user = newUser(s, key);
                user.phone = null;
                user.info.addProperty("openid", openid);
                user.info.addProperty("username", "微信用户");
            }
            JsonObject o = loginResult(s, user, c.login(user.phone == null ? key : user.phone));
            o.addProperty("accountName", user.phone);
            o.addProperty("id", user.info.get("userId").getAsLong());
            o.addProperty("openid", openid);
            o.addProperty("setPassword", user.password != null);
            o.addProperty("gradeState", user.info.get("gradeTagId").getAsLong() != 0);
            return o;
        });
        s.route("POST", "/edu/api/mob/v1/account/binding/weixin", false, c -> {
            String openid = c.str("openid");
            BackendServer.User user = bind(s, c, WECHAT, "openid", openid);
            s.users.remove("wx:" + openid);
            return loginResult(s, user, c.login(user.phone));
        });
        s.route("POST", "/edu/api/mob/v1/account/huaWei/binding", false, c -> {
            BackendServer.User user = bind(s, c, HUAWEI, "unionId", c.str("unionId"));
            return loginResult(s, user, c.login(user.phone));
        });
        s.route("POST", "/edu/api/mob/v1/account/verification/code", true, c -> {
            BackendServer.SmsCode sent = s.smsCodes.get(c.user().phone);
            if (sent == null || sent.bizType <= 1000) throw new BackendServer.ApiError(100103, "验证码错误");
            checkCode(s, c.user().phone, sent.bizType, c.str("code"));
            return null;
        });
    }

    static boolean has(BackendServer.User u, String field, String value) {
        return u.info.has(field) && u.info.get(field).getAsString().equals(value);
    }

    /**
     * Binds an outside account to the phone whose code is given (registering the phone if new). A phone bound to
     * another such account is refused (100110) unless unBinding asks to replace it; the code then stays good.
     */
    static BackendServer.User bind(BackendServer s, BackendServer.Call c, int bizType, String field, String id) {
        String phone = phone(c.str("accountName"));
        if (id == null || id.isBlank()) throw new BackendServer.ApiError(-1, "参数错误: " + field);
        BackendServer.SmsCode sent = s.smsCodes.get(phone);
        checkCode(s, phone, bizType, c.str("code"));
        BackendServer.User user = s.users.get(phone);
        if (user != null && user.info.has(field) && !has(user, field, id) && !c.bool("unBinding")) {
            s.smsCodes.put(phone, sent);
            throw new BackendServer.ApiError(100110, "手机号已绑定其它账号");
        }
        for (BackendServer.User other : s.users.values()) if (has(other, field, id)) other.info.remove(field);
        if (user == null) user = newUser(s, phone);
        user.info.addProperty(field, id);
        return user;
    }

    static String phone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw new BackendServer.ApiError(-1, "请输入11位手机号");
        return phone;
    }

    static void sendCode(BackendServer s, String phone, int bizType) {
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        s.smsCodes.put(phone, new BackendServer.SmsCode(code, bizType, System.currentTimeMillis() + CODE_MS));
    }

    /** A code is good once, for the phone and bizType it was sent for, until it expires. */
    static void checkCode(BackendServer s, String phone, int bizType, String code) {
        BackendServer.SmsCode sent = s.smsCodes.get(phone);
        if (sent == null || sent.expires < System.currentTimeMillis() || sent.bizType != bizType || !sent.code.equals(code))
            throw new BackendServer.ApiError(100103, "验证码错误");
        s.smsCodes.remove(phone);
    }

    /** A new user's name is the phone's last four digits, which the app reads as "nickname not set". */
    static BackendServer.User newUser(BackendServer s, String phone) {
        long id = s.users.values().stream().mapToLong(u -> u.info.get("userId").getAsLong()).max().orElse(1000) + 1;
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.info = new JsonObject();
        u.info.addProperty("userId", id);
        u.info.addProperty("accountId", id);
        u.info.addProperty("username", phone.substring(7));
        u.info.addProperty("avatar", "");
        u.info.addProperty("gradeTagId", 0);
        u.info.addProperty("sex", 0);
        s.users.put(phone, u);
        return u;
    }

    /** LoginDTO; without a session it only carries the failure counts. */
    static JsonObject loginResult(BackendServer s, BackendServer.User user, BackendServer.Session session) {
        JsonObject o = new JsonObject();
        o.addProperty("token", session == null ? null : session.token);
        o.addProperty("refreshToken", session == null ? null : session.refreshToken);
        o.addProperty("errorLoginNum", user.failures);
        o.addProperty("remainingErrorLoginNum", MAX_FAILURES - user.failures);
        o.add("userInfo", session == null ? null : s.userInfo(user));
        return o;
    }
}
