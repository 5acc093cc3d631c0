/*
 * Stand-in for the Alibaba (Taobao) trade and login SDK, which is not served here: a sign-in
 * service that is never signed in unless a test's own call signs it in. Not the real SDK.
 */
package com.alibaba.sdk.android;

import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.TradeService;

public class AlibabaSDK {
    private static final LoginService loginService = new LoginService();
    private static final TradeService tradeService = new TradeService();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == LoginService.class) {
            return (T) loginService;
        }
        if (type == TradeService.class) {
            return (T) tradeService;
        }
        return null;
    }
}
