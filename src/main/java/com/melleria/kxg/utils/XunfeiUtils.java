/*
 * Shows a Mandarin speech-recognition dialog and turns its JSON results into one plain string for
 * the caller's XunfeiResult. getInstance sets up the speech SDK with the app id while no instance
 * exists yet, then wraps the given context in a new object. openXunfei parses each result with the
 * shared Gson into a XunfeiBean and appends it to this object's list. When a bean arrives with ls
 * true, it joins every stored word, strips some punctuation and calls back.
 */
package com.melleria.kxg.utils;

import android.content.Context;

import com.base.BaseValue;
import com.melleria.kxg.bean.XunfeiBean;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;

public class XunfeiUtils {
    static String APPID = "YOUR_XUNFEI_APPID";
    static XunfeiUtils instance;
    Context context;
    ArrayList<XunfeiBean> xunfeiBeens = new ArrayList<>();

    public XunfeiUtils(Context context) {
        this.context = context;
    }

    public static synchronized XunfeiUtils getInstance(Context context) {
        if (instance == null) {
            // This runs only while the static instance is still null, which in practice means only
            // on the first call in the process.
            SpeechUtility.createUtility(context, "appid=" + APPID);
        }
        // Every call replaces instance with a new object, so each caller gets one bound to its own
        // context.
        instance = new XunfeiUtils(context);
        return instance;
    }

    public interface XunfeiResult {
        void onResult(String result);
    }

    public void openXunfei(final XunfeiResult xunfeiResult) {
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        //设置accent、language等参数
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin");
        //设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Any exception while parsing or joining is dropped here, and in that case the
                // callback does not fire for that result.
                try {
                    XunfeiBean xunfeiBean = BaseValue.gson.fromJson(recognizerResult.getResultString(), XunfeiBean.class);
                    xunfeiBeens.add(xunfeiBean);
                    // Beans with ls false are only stored; the callback fires only for a bean
                    // whose ls is true.
                    if (xunfeiBean.ls) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Walks every bean held in this object's list in order, then each ws
                        // segment, then each cw entry, appending its w.
                        for (XunfeiBean xunfeiBean1 : xunfeiBeens) {
                            for (XunfeiBean.WsBean wsBean : xunfeiBean1.ws) {
                                for (XunfeiBean.WsBean.CwBean cwBean : wsBean.cw) {
                                    stringBuilder.append(cwBean.w);
                                }
                            }
                        }
                        // Removes only the four full-width marks ？。！ and ，. For example, 你好，世界。
                        // becomes 你好世界.
                        String result = stringBuilder.toString().replaceAll("？|。|！|，", "");
                        xunfeiResult.onResult(result);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        mDialog.show();
    }
}
