// Part of the backend stand-in (see BackendServer): the pay endpoints — an order's pay info, the pay
// request per channel (BALANCE, ALIPAY, WEIXIN), the order status and the balance. Orders come from
// seed.json ("payOrders") or from enrolling in a term; balances from "payBalances". An order is paid
// only by the balance rule (the balance covers it) or, when its status is checked, by the channel's
// word that the trade was paid, which only a test's call to channelPaid gives (Alipay and WeChat
// can't be had); a paid order enrols its user in the term. The order list pages the user's orders, newest first.
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.UUID;

public final class PayRoutes {
    static final int UNPAID = 0, PAID = 1, CLOSED = 2;
    static final long PAY_WINDOW_MS = 30 * 60_000L;

    private PayRoutes() {}

    static void register(BackendServer s) {
        s.route("POST", "/edu/api/v1/order", true, c -> {
            JsonObject course = CourseRoutes.course(s, c.num("termId"));
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "O" + System.nanoTime());
            order.addProperty("phone", c.user().phone);
            order.add("termId", course.get("id"));
            order.add("amount", course.get("presentPrice"));
            order.addProperty("status", UNPAID);
            order.addProperty("expiresAt", System.currentTimeMillis() + PAY_WINDOW_MS);
            s.data().getAsJsonArray("payOrders").add(order);
            JsonObject result = new JsonObject();
            result.add("orderId", order.get("orderId"));
            return result;
        });
        s.route("GET", "/edu/api/v1/payment", true, c -> {
            JsonObject order = order(s, c);
            if (order.get("status").getAsInt() == PAID) throw new BackendServer.ApiError(-1, "订单已支付");
            BigDecimal amount = order.get("amount").getAsBigDecimal(), balance = balance(s, c.user());
            JsonObject info = new JsonObject();
            info.addProperty("auditStatus", 0);
            info.addProperty("balance", balance.toPlainString());
            info.addProperty("extraAmount", amount.subtract(balance).max(BigDecimal.ZERO).toPlainString());
            info.addProperty("orderAmount", amount.toPlainString());
            info.add("orderExpirationAt", order.get("expiresAt"));
            info.add("orderId", order.get("orderId"));
            info.addProperty("termId", order.get("termId").getAsString());
            return info;
        });
        s.route("POST", "/edu/api/v1/payment", true, c -> {
            JsonObject order = order(s, c);
            if (order.get("status").getAsInt() != UNPAID) throw new BackendServer.ApiError(-1, "订单已支付或已失效");
            BackendServer.User user = c.user();
            BigDecimal amount = order.get("amount").getAsBigDecimal(), balance = balance(s, user);
            BigDecimal due = amount.subtract(balance).max(BigDecimal.ZERO);
            String channel = String.valueOf(c.str("payChannel"));
            JsonObject toPay = new JsonObject();
            switch (channel) {
                case "BALANCE" -> {
                    if (due.signum() > 0) throw new BackendServer.ApiError(-1, "余额不足");
                    settle(s, order, "BALANCE", null);
                    BigDecimal left = balance(s, user);
                    JsonObject result = new JsonObject();
                    result.add("accountId", user.info.get("accountId"));
                    result.addProperty("availableBalance", left);
                    result.addProperty("gmtCreate", Instant.now().toString());
                    result.addProperty("gmtUpdate", Instant.now().toString());
                    result.addProperty("id", UUID.randomUUID().toString());
                    result.addProperty("lockedBalance", 0);
                    result.addProperty("remainingBalance", left);
                    toPay.add("balancePayResult", result);
                }
                case "ALIPAY" -> {
                    JsonObject biz = new JsonObject();
                    biz.add("out_trade_no", order.get("orderId"));
                    biz.addProperty("total_amount", due.toPlainString());
                    biz.addProperty("subject", CourseRoutes.course(s, order.get("termId").getAsLong()).get("name").getAsString());
                    biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
                    // The order string has sign_type=RSA2 but no sign parameter, unlike the string
                    // Alipay's app pay takes, which also carries sign, the RSA2 signature of the
                    // other parameters made with the merchant's private key.
                    toPay.addProperty("aliPayResult", "app_id=YOUR_ALIPAY_APP_ID&biz_content="
                            + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                            + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                            + URLEncoder.encode(Instant.now().toString(), StandardCharsets.UTF_8) + "&version=1.0");
                }
                case "WEIXIN" -> {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appId", "YOUR_WECHAT_APP_ID");
                    wx.addProperty("partnerId", "YOUR_WECHAT_MCH_ID");
                    wx.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
                    wx.addProperty("packageValue", "Sign=WXPay");
                    wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                    wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // The sign is left empty here, unlike a WeChat Pay app request, whose sign is
                    // computed over the other fields with the merchant's API key.
                    wx.addProperty("sign", "");
                    toPay.add("wxPayAppResult", wx);
                }
                default -> throw new BackendServer.ApiError(-1, "不支持的支付方式");
            }
            order.addProperty("channel", channel);
            return toPay;
        });
        s.route("GET", "/edu/api/v1/order/status", true, c -> {
            JsonObject order = order(s, c);
            String tradeNo = c.str("tradeNo");
            // the channel is asked about the trade (or, with no trade number, about the order's trades)
            if (order.get("status").getAsInt() == UNPAID && order.has("channel")) {
                String channel = order.get("channel").getAsString();
                for (var trade : trades(s).entrySet()) {
                    JsonObject t = trade.getValue().getAsJsonObject();
                    if (t.get("orderId").getAsString().equals(order.get("orderId").getAsString()) && t.get("channel").getAsString().equals(channel)
                            && (tradeNo == null || tradeNo.equals(trade.getKey()))) {
                        settle(s, order, channel, trade.getKey());
                        break;
                    }
                }
            }
            boolean paid = order.get("status").getAsInt() == PAID
                    && (tradeNo == null || order.has("tradeNo") && tradeNo.equals(order.get("tradeNo").getAsString()));
            JsonObject status = new JsonObject();
            status.addProperty("status", paid ? PAID : UNPAID);
            return status;
        });
        s.route("GET", "/edu/api/v1/order/page", true, c -> {
            JsonArray all = s.data().getAsJsonArray("payOrders"), mine = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (!all.get(i).getAsJsonObject().get("phone").getAsString().equals(c.user().phone)) continue;
                JsonObject order = find(s, all.get(i).getAsJsonObject().get("orderId").getAsString());
                expire(order);
                mine.add(orderDto(s, order));
            }
            return WebRoutes.page(mine, (int) c.num("pageIndex"), (int) c.num("pageSize"));
        });
        s.route("GET", "/edu/api/v1/balance", true, c -> {
            JsonObject result = new JsonObject();
            result.add("accountId", c.user().info.get("accountId"));
            result.addProperty("availableBalance", balance(s, c.user()));
            return result;
        });
    }

    /**
     * The billing channel's word that the user paid the order through it as trade tradeNo (for a test
     * to call: Alipay and WeChat themselves can't be had). The order is settled when its status is
     * next checked, if it is still open and its pay request went to that channel.
     */
    public static void channelPaid(BackendServer s, String channel, String orderId, String tradeNo) {
        synchronized (s) {
            JsonObject trade = new JsonObject();
            trade.addProperty("channel", channel);
            trade.addProperty("orderId", orderId);
            trades(s).add(tradeNo, trade);
        }
    }

    /** The paid trades the channels told of, by trade number. */
    static JsonObject trades(BackendServer s) {
        if (!s.data().has("payTrades")) s.data().add("payTrades", new JsonObject());
        return s.data().getAsJsonObject("payTrades");
    }

    /** The caller's own order named by the orderId parameter; an unpaid order past its time is closed. */
    static JsonObject order(BackendServer s, BackendServer.Call c) {
        JsonObject order = find(s, c.str("orderId"));
        if (order == null || !order.get("phone").getAsString().equals(c.user().phone))
            throw new BackendServer.ApiError(-1, "订单不存在");
        expire(order);
        return order;
    }

    static JsonObject find(BackendServer s, String orderId) {
        for (JsonElement e : s.data().getAsJsonArray("payOrders"))
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                JsonObject order = e.getAsJsonObject();
                // a seeded order's pay time runs from the first time it is read
                if (!order.has("expiresAt"))
                    order.addProperty("expiresAt", System.currentTimeMillis() + order.get("minutesLeft").getAsLong() * 60_000L);
                return order;
            }
        return null;
    }

    /** Closes an unpaid order whose pay time has run out. */
    static void expire(JsonObject order) {
        if (order.get("status").getAsInt() == UNPAID && order.get("expiresAt").getAsLong() <= System.currentTimeMillis())
            order.addProperty("status", CLOSED);
    }

    /** An order as the app's OrderDTO: its term's names and teachers; status 0 unpaid, 1 paid, 4 closed. */
    static JsonObject orderDto(BackendServer s, JsonObject order) {
        JsonObject course = CourseRoutes.course(s, order.get("termId").getAsLong());
        JsonObject category = CourseRoutes.category(s, course.get("categoryId").getAsLong());
        int status = order.get("status").getAsInt();
        JsonObject dto = new JsonObject();
        dto.add("categoryId", course.get("categoryId"));
        dto.addProperty("categoryName", category == null ? "" : category.get("name").getAsString());
        dto.add("lessonUnitName", course.get("name"));
        dto.add("liveStartTime", course.get("startTime"));
        dto.add("liveEndTime", course.get("endTime"));
        dto.add("orderAmount", order.get("amount"));
        dto.addProperty("orderCreateAt", order.get("expiresAt").getAsLong() - PAY_WINDOW_MS);
        // a paid order's bill ran until it was paid
        dto.add("orderExpirationAt", order.get(status == PAID && order.has("paidAt") ? "paidAt" : "expiresAt"));
        dto.add("orderId", order.get("orderId"));
        dto.addProperty("orderStatus", status == PAID ? 1 : status == CLOSED ? 4 : 0);
        dto.addProperty("orderType", course.get("presentPrice").getAsDouble() == 0 ? 2 : 1);
        dto.addProperty("productType", "term");
        dto.add("teachers", CourseRoutes.teachers(s, course));
        dto.addProperty("termSign", course.has("termSign") ? course.get("termSign").getAsString() : "");
        return dto;
    }

    static BigDecimal balance(BackendServer s, BackendServer.User user) {
        JsonObject balances = s.data().getAsJsonObject("payBalances");
        return balances.has(user.phone) ? balances.get(user.phone).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** Marks the order paid: the balance pays what it covers, and the user is enrolled in the term. */
    static void settle(BackendServer s, JsonObject order, String channel, String tradeNo) {
        BackendServer.User user = s.users.get(order.get("phone").getAsString());
        BigDecimal balance = balance(s, user);
        s.data().getAsJsonObject("payBalances").addProperty(user.phone, balance.subtract(balance.min(order.get("amount").getAsBigDecimal())));
        order.addProperty("status", PAID);
        order.addProperty("paidAt", System.currentTimeMillis());
        order.addProperty("channel", channel);
        if (tradeNo != null) order.addProperty("tradeNo", tradeNo);
        JsonObject all = s.data().getAsJsonObject("courseEnrolments");
        if (!all.has(user.phone)) all.add(user.phone, new JsonArray());
        JsonObject enrolment = CourseRoutes.enrolment(s, user, order.get("termId").getAsLong());
        if (enrolment == null) {
            enrolment = new JsonObject();
            enrolment.add("termId", order.get("termId"));
            all.getAsJsonArray(user.phone).add(enrolment);
        }
        // a bought trial becomes a full enrolment, its period running from now
        enrolment.remove("trial");
        enrolment.addProperty("daysAgo", 0);
    }
}
