/*
 * Stand-in for the Alibaba (Taobao) trade and login SDK, which is not served here: a sign-in
 * service that is never signed in unless a test's own call signs it in. Not the real SDK.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.page.Page;

import java.util.Map;

public class TradeService {
    /**
     * Taobao's pages can't be had here: every page reports failure.
     */
    public void show(Page page, Object taokeParams, Activity activity, Map<String, String> exParams, TradeProcessCallback callback) {
        callback.onFailure(10005, "淘宝页面不可用");
    }
}
