package com.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Values shared by the whole app; set up once by MyApplication through init.
 */
public class BaseValue {
    public static Gson gson = new Gson();
    public static RequestQueue mQueue;
    public static InputMethodManager imm;

    public static void init(Context context) {
        mQueue = Volley.newRequestQueue(context);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void setOutPrintln(String str) {
        Log.i("kxg", str);
    }

    /**
     * Image options that show resId while loading, on an empty url and on failure.
     */
    public static DisplayImageOptions getOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
