/*
 * Stand-in for the Alipay SDK's PayTask, which is not served here: a billing service that answers
 * unpaid ("6001", cancelled) unless a test's own call sets another result. Not the real SDK.
 */
package com.alipay.sdk.app;

import android.app.Activity;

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
        return result;
    }
}
