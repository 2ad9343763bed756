// Part of the backend stand-in (see BackendServer): the my-centre endpoints — the collected courses, red-packet
// cards, credit records, push messages, shipping addresses (listed and added), course-code redemption, closing the
// account and binding WeChat. Their state is seeded under "pushMessages", "redPacketCards", "integralRecords",
// "shippingAddresses" and "courseCodes" (per phone where it belongs to a user).
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class MyCenterRoutes {
    private MyCenterRoutes() {}

    static void register(BackendServer s) {
        // the user's collected courses, newest first
        s.route("GET", "/api/mob/v2/course/selection/collect/list", true, c -> {
            JsonArray ids = WebRoutes.collections(s, c.user()), found = new JsonArray();
            for (int i = ids.size() - 1; i >= 0; i--) found.add(CourseRoutes.courseDetail(s, CourseRoutes.course(s, ids.get(i).getAsLong())));
            return WebRoutes.page(found, (int) c.num("pageIndex"), (int) c.num("pageSize"));
        });
        // the user's red-packet cards whose status is listed
        s.route("POST", "/api/mob/v1/red/packet/card/page", true, c -> {
            JsonArray statuses = c.body.getAsJsonObject().getAsJsonArray("cardStatusList"), found = new JsonArray();
            for (JsonElement card : mine(s, "redPacketCards", c.user()))
                if (statuses == null || statuses.contains(card.getAsJsonObject().get("cardStatus"))) found.add(card);
            return WebRoutes.page(found, (int) c.num("pageIndex"), (int) c.num("pageSize"));
        });
        // the credit total and one page of the records, newest first
        s.route("GET", "/edu/api/mob/v1/integral/record/page", true, c -> {
            JsonArray records = mine(s, "integralRecords", c.user()), newest = new JsonArray();
            int total = 0;
            for (int i = records.size() - 1; i >= 0; i--) {
                newest.add(records.get(i));
                total += records.get(i).getAsJsonObject().get("score").getAsInt();
            }
            long userId = c.user().info.get("userId").getAsLong();
            JsonObject integral = new JsonObject();
            integral.addProperty("id", userId);
            integral.addProperty("totalScore", total);
            integral.addProperty("userId", userId);
            JsonObject vo = new JsonObject();
            vo.add("integral", integral);
            vo.add("records", WebRoutes.page(newest, (int) c.num("pageIndex"), (int) c.num("pageSize")));
            return vo;
        });
        // the messages pushed to the user (or to everyone) after lastFetchTime, and the time of this fetch
        s.route("GET", "/api/mob/v2/push/msg/list", true, c -> {
            long after = c.num("lastFetchTime"), now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("pushMessages")) {
                JsonObject m = e.getAsJsonObject();
                boolean forUser = !m.has("phone") || m.get("phone").isJsonNull() || m.get("phone").getAsString().equals(c.user().phone);
                long pushTime = m.get("pushTime").getAsLong();
                if (forUser && pushTime > after && pushTime <= now) {
                    JsonObject record = m.deepCopy();
                    record.remove("phone");
                    record.addProperty("readStatus", 0);
                    list.add(record);
                }
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("currentTime", now);
            dto.addProperty("messageCount", list.size());
            dto.add("messageList", list);
            return dto;
        });
        s.route("POST", "/edu/api/mob/v1/account/shipping/list", true, c -> mine(s, "shippingAddresses", c.user()));
        // a new shipping address from the request's fields, saved on the user; its id follows the highest one given
        s.route("POST", "/edu/api/mob/v1/account/shipping/add", true, c -> {
            JsonObject address = new JsonObject();
            for (String field : new String[]{"receiveName", "receiveMobile", "receiveProvince", "receiveCity", "receiveDistrict", "receiveAddress"}) {
                if (c.str(field) == null || c.str(field).isBlank()) throw new BackendServer.ApiError(-1, "请填写收货地址");
                address.addProperty(field, c.str(field).trim());
            }
            long id = 6000;
            for (var user : s.data().getAsJsonObject("shippingAddresses").entrySet())
                for (JsonElement a : user.getValue().getAsJsonArray()) id = Math.max(id, a.getAsJsonObject().get("receiveId").getAsLong());
            address.addProperty("receiveId", id + 1);
            mine(s, "shippingAddresses", c.user()).add(address);
            return address;
        });
        s.route("POST", "/edu/api/v1/coupon/course/code", true, c -> redeem(s, c));
        // closing the account: the user and its sessions are gone
        s.route("POST", "/edu/api/v1/account/logoff", true, c -> {
            s.users.remove(c.user().phone);
            JsonObject result = new JsonObject();
            result.addProperty("result", true);
            return result;
        });
        // WeChat gives the code; its account (openid) may be bound to one user only
        s.route("POST", "/edu/api/mob/v1/account/weixin/binding", true, c -> {
            String code = c.str("code");
            if (code == null || code.isBlank()) throw new BackendServer.ApiError(-1, "授权失败");
            // The openid is built from the code itself, so the same code always gives the same
            // account, and any code is accepted. WeChat's OAuth differs: the server trades a
            // one-use code for the openid at WeChat, and a code that was used or is invalid fails
            // there.
            String openid = "wx_" + code;
            for (BackendServer.User other : s.users.values())
                if (other != c.user() && other.info.has("openid") && openid.equals(other.info.get("openid").getAsString()))
                    throw new BackendServer.ApiError(100110, "该微信已绑定其它账号");
            c.user().info.addProperty("openid", openid);
            c.user().info.addProperty("nickName", "微信用户");
            return null;
        });
        s.route("POST", "/edu/api/mob/v1/account/weixin/unbind", true, c -> {
            c.user().info.remove("openid");
            c.user().info.remove("nickName");
            return null;
        });
    }

    /** The user's list under a seeded key (by phone); empty when none. */
    static JsonArray mine(BackendServer s, String key, BackendServer.User user) {
        JsonObject all = s.data().getAsJsonObject(key);
        if (!all.has(user.phone)) all.add(user.phone, new JsonArray());
        return all.getAsJsonArray(user.phone);
    }

    /** Redeems a course code once: checks its window, the new-user rule, the address and the enrolment, then enrols. */
    static JsonObject redeem(BackendServer s, BackendServer.Call c) {
        JsonObject code = null;
        for (JsonElement e : s.data().getAsJsonArray("courseCodes"))
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(String.valueOf(c.str("code")).trim())) code = e.getAsJsonObject();
        if (code == null) throw new BackendServer.ApiError(100214, "兑换码不正确");
        BackendServer.User user = c.user();
        long now = System.currentTimeMillis(), termId = code.get("termId").getAsLong();
        JsonObject dto = new JsonObject();
        dto.addProperty("termId", String.valueOf(termId));
        dto.add("codeStartTime", code.get("startTime"));
        dto.add("codeEndTime", code.get("endTime"));
        if (code.get("used").getAsBoolean()) throw new BackendServer.ApiError(100211, "课程券已使用", dto);
        if (now < code.get("startTime").getAsLong()) throw new BackendServer.ApiError(100210, "课程券有效期未到", dto);
        if (now > code.get("endTime").getAsLong()) throw new BackendServer.ApiError(100212, "课程券已过期", dto);
        if (code.get("newUserOnly").getAsBoolean() && !CourseRoutes.enrolments(s, user).isEmpty())
            throw new BackendServer.ApiError(100213, "仅限新用户", dto);
        if (CourseRoutes.enrolment(s, user, termId) != null) throw new BackendServer.ApiError(100202, "您已报名过该课程", dto);
        if (code.get("needAddress").getAsBoolean()) {
            String receiveId = c.str("receiveId");
            boolean known = false;
            for (JsonElement a : mine(s, "shippingAddresses", user))
                known |= a.getAsJsonObject().get("receiveId").getAsString().equals(receiveId);
            if (!known) throw new BackendServer.ApiError(100204, "请填写收货地址", dto);
            code.addProperty("receiveId", receiveId); // where the textbooks go
        }
        code.addProperty("used", true);
        JsonObject enrolments = s.data().getAsJsonObject("courseEnrolments"), enrolment = new JsonObject();
        if (!enrolments.has(user.phone)) enrolments.add(user.phone, new JsonArray());
        enrolment.addProperty("termId", termId);
        enrolment.addProperty("daysAgo", 0);
        enrolments.getAsJsonArray(user.phone).add(enrolment);
        dto.addProperty("orderId", "X" + UUID.randomUUID().toString().substring(0, 8));
        return dto;
    }
}
