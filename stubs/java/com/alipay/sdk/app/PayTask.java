/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask (alipaysdk-android): the real one hands the order to the
 * Alipay app or its cashier page and Alipay's servers, a billing service that can't be had here. It answers
 * as a user who cancels (resultStatus "6001") unless a test's own call to answer() sets another answer; a
 * "9000" (paid) answer carries the trade read from the order string, under the trade number the test gives.
 * This class replaces the AAR's PayTask on the class path.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";
    private static String tradeNo;

    /**
     * The activity is ignored; the SDK's PayTask uses it to open Alipay.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: the answer of the next payments, "9000" paid (with Alipay's trade number), "4000" failed or "6001" cancelled. */
    public static synchronized void answer(String status, String trade) {
        resultStatus = status;
        tradeNo = trade;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status;
        String trade;
        synchronized (PayTask.class) {
            status = resultStatus;
            trade = tradeNo;
        }
        // Answers at once and ignores showPayLoading; the SDK's payV2 blocks until the payment
        // ends.
        result.put("resultStatus", status);
        result.put("memo", "");
        result.put("result", "9000".equals(status) ? tradeResult(orderInfo, trade) : "");
        return result;
    }

    /** The signed result of a paid order string (app_id=..&biz_content={..}&charset=..&timestamp=..), unsigned here. */
    private static String tradeResult(String orderInfo, String trade) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        try {
            JSONObject biz = new JSONObject(order.getOrDefault("biz_content", "{}"));
            JSONObject response = new JSONObject()
                    .put("code", "10000").put("msg", "Success")
                    .put("app_id", order.get("app_id")).put("auth_app_id", order.get("app_id"))
                    .put("charset", order.get("charset")).put("timestamp", order.get("timestamp"))
                    .put("out_trade_no", biz.optString("out_trade_no")).put("total_amount", biz.optString("total_amount"))
                    .put("trade_no", trade).put("seller_id", "");
            return new JSONObject().put("alipay_trade_app_pay_response", response)
                    .put("sign", "").put("sign_type", order.get("sign_type")).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("not an Alipay order string: " + orderInfo, e);
        }
    }
}
