/*
 * Keeps the login token, the user, the server's URL set, the search history, a recharge phone
 * number and one flag in a single private SharedPreferences file. Objects are stored as Gson JSON
 * strings. Every accessor goes through the static sp, so init must run before the first get or
 * set, or the call fails with a NullPointerException.
 */
package com.melleria.kxg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.BaseValue;
import com.melleria.kxg.bean.MyUrlInfo;
import com.melleria.kxg.bean.UserInfo;

/**
 * The app's saved values, in one SharedPreferences file; set up by MyApplication through init.
 */
public class SPutils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("kxg", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A key that was never written reads as the empty string, never as null.
        return sp.getString(key, "");
    }

    private static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public static boolean getIsToNgt() {
        return sp.getBoolean("isToNgt", false);
    }

    public static void setIsToNgt(boolean isToNgt) {
        sp.edit().putBoolean("isToNgt", isToNgt).apply();
    }

    public static String getRechargePhoneNum() {
        return get("rchargePhoneNum");
    }

    public static void setRechargePhoneNum(String phoneNum) {
        put("rchargePhoneNum", phoneNum);
    }

    /**
     * Comma-separated keywords, newest first.
     */
    public static String getSearchHistory() {
        return get("searchHistory");
    }

    public static void setSearchHistory(String history) {
        put("searchHistory", history);
    }

    public static String getToken() {
        return get("token");
    }

    public static void setToken(String token) {
        put("token", token);
    }

    public static UserInfo getUserInfo() {
        // With nothing saved, Gson parses the empty string to null, so callers get null rather
        // than an empty UserInfo; getMyUrl behaves the same way.
        return BaseValue.gson.fromJson(get("userInfo"), UserInfo.class);
    }

    public static void setUserInfo(UserInfo userInfo) {
        put("userInfo", BaseValue.gson.toJson(userInfo));
    }

    public static MyUrlInfo getMyUrl() {
        return BaseValue.gson.fromJson(get("myUrl"), MyUrlInfo.class);
    }

    public static void setMyUrl(MyUrlInfo myUrl) {
        put("myUrl", BaseValue.gson.toJson(myUrl));
    }
}
