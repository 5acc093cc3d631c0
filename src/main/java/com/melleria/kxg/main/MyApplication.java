/*
 * Sets up the shared helpers when the app starts and keeps the login state in static fields,
 * loading them from saved preferences so a login survives restarts.
 */
package com.melleria.kxg.main;

import android.app.Application;

import com.base.BaseValue;
import com.melleria.kxg.bean.UserInfo;
import com.melleria.kxg.utils.SPutils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {
    /**
     * Empty when logged out.
     */
    public static String token = "";
    public static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseValue.init(this);
        SPutils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Read after SPutils.init, which has to run first.
        token = SPutils.getToken();
        userInfo = SPutils.getUserInfo();
    }

    /**
     * Keeps the account for later starts too.
     */
    public static void setLogin(String token, UserInfo userInfo) {
        // The static fields change first, so isLogined sees the new token at once.
        MyApplication.token = token;
        MyApplication.userInfo = userInfo;
        SPutils.setToken(token);
        SPutils.setUserInfo(userInfo);
    }
}
