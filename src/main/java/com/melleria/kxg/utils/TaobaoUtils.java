/*
 * Opens the trade SDK's cart page and order-list page over a given activity, but only on devices
 * below Android 7.0 (N, API 24). On N or later, each entry point shows a long toast and returns
 * without calling the SDK. showOrderPage and showWlPage both go through showTaobaoPage and differ
 * only in the page type they pass: 0 and 3.
 */
package com.melleria.kxg.utils;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;

/**
 * 只能在7.0以前的手机上使用
 *
 */
public class TaobaoUtils {
    public static void showMyCartsPage(Activity activity) {
        // The check is >= N, so API 24 devices are already refused, and only API 23 and below
        // reach the SDK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Toast.makeText(activity, "暂时不支持此功能", Toast.LENGTH_LONG).show();
            return;
        }
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);
        MyCartsPage myCartsPage = new MyCartsPage();
        // This assigns a static field, so the value stays in effect for every later trade call in
        // the process, not only for this page.
        TradeConfigs.defaultISVCode = "kdkdkdkd";
        //打开CartList
        tradeService.show(myCartsPage, null, activity, null, new TradeProcessCallback() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onPaySuccess(TradeResult tradeResult) {

            }
        });
    }

    public static void showOrderPage(Activity activity) {
        showTaobaoPage(activity, 0);
    }

    public static void showWlPage(Activity activity) {
        showTaobaoPage(activity, 3);
    }

    /**
     * Shared body of the order entry points. The type number goes straight into MyOrdersPage, so
     * callers choose the page only through this value.
     */
    private static void showTaobaoPage(Activity activity, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Toast.makeText(activity, "暂时不支持此功能", Toast.LENGTH_LONG).show();
            return;
        }
        //查看订单列表
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);
        MyOrdersPage myOrdersPage = new MyOrdersPage(type, false);
        tradeService.show(myOrdersPage, null, activity, null, new TradeProcessCallback() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onPaySuccess(TradeResult tradeResult) {

            }
        });
    }
}
