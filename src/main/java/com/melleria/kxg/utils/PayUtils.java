package com.melleria.kxg.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.melleria.kxg.bean.PayInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Pays a PayInfo with Alipay or WeChat and reports the outcome: -1 paid, -2 processing, -3
 * cancelled, -4 failed.
 */
public class PayUtils {
    public interface PayResult {
        void payResult(int result);
    }

    private static PayResult wxPayResult;

    /**
     * PayTask blocks, so it runs on its own thread; the result comes back on the main thread.
     */
    public static void pay2Ali(final Activity activity, final PayInfo payInfo, final PayResult payResult) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo.order_string, true);
                final String status = result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            payResult.payResult(-1);
                        } else if ("8000".equals(status)) {
                            payResult.payResult(-2);
                        } else if ("6001".equals(status)) {
                            payResult.payResult(-3);
                        } else {
                            payResult.payResult(-4);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Without WeChat on the phone the payment fails at once; otherwise the result arrives through
     * WXPayEntryActivity.
     */
    public static void pay2WX(Activity activity, PayInfo payInfo, PayResult payResult) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payInfo.appid);
        api.registerApp(payInfo.appid);
        if (!api.isWXAppInstalled()) {
            payResult.payResult(-4);
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = payInfo.pay_package;
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        wxPayResult = payResult;
        api.sendReq(req);
    }

    /**
     * WeChat's errCode: 0 paid, -2 cancelled by the user, anything else failed.
     */
    public static void onWXResult(int errCode) {
        if (wxPayResult == null) {
            return;
        }
        PayResult payResult = wxPayResult;
        wxPayResult = null;
        payResult.payResult(errCode == BaseResp.ErrCode.ERR_OK ? -1 : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? -3 : -4);
    }
}
