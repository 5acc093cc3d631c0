/*
 * Serves one shared set of server-given web addresses, answering from memory or the saved copy and
 * refreshing from the server at most once per run unless a fetch fails.
 */
package com.melleria.kxg.utils;

import android.content.Context;

import com.base.http.HttpForVolley;
import com.melleria.kxg.bean.MyUrlInfo;

/**
 * The web addresses the server names. getMyUrl answers at once from the saved copy and, once a
 * run, asks the server for fresh ones.
 */
public class MyUrls {
    private static MyUrls instance;
    private MyUrlInfo myUrlInfo;
    private boolean loaded;

    public static synchronized MyUrls getInstance() {
        if (instance == null) {
            instance = new MyUrls();
        }
        return instance;
    }

    public MyUrlInfo getMyUrl(Context context) {
        // Falls back to the saved copy, and then to an empty MyUrlInfo when nothing is saved.
        if (myUrlInfo == null) {
            myUrlInfo = SPutils.getMyUrl();
            if (myUrlInfo == null) {
                myUrlInfo = new MyUrlInfo();
            }
        }
        if (!loaded) {
            // Set before the request so that calls made during the fetch do not start another; the
            // caller still gets the older copy this time.
            loaded = true;
            MyHttp.getMyUrl(new HttpForVolley(context), null, new MyHttp.MyHttpResult<MyUrlInfo>() {
                @Override
                public void httpResult(Integer which, int code, String msg, MyUrlInfo bean) {
                    if (code == 0) {
                        myUrlInfo = bean;
                        SPutils.setMyUrl(bean);
                    } else {
                        // A failed answer clears the flag so the next call tries again.
                        loaded = false;
                    }
                }
            });
        }
        return myUrlInfo;
    }
}
