/*
 * Stand-in for the Alipay SDK's PayTask, which is not served here: a billing service that answers
 * unpaid ("6001", cancelled) unless a test's own call sets another result. Once paid ("9000") it
 * does what Alipay's server does: it tells the order string's notify_url which out_trade_no was
 * paid. Not the real SDK.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus of the next payV2 call.
     */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus == null ? "6001" : nextResultStatus);
        result.put("memo", "");
        result.put("result", "");
        nextResultStatus = null;
        if ("9000".equals(result.get("resultStatus"))) {
            notifyPaid(orderInfo);
        }
        return result;
    }

    private static void notifyPaid(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(fields.get("out_trade_no"), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // As with Alipay, the app's result does not depend on the notice reaching its server.
        }
    }
}
