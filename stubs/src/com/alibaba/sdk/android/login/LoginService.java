/*
 * Stand-in for the Alibaba (Taobao) trade and login SDK, which is not served here: a sign-in
 * service that is never signed in unless a test's own call signs it in. Not the real SDK.
 */
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;

public class LoginService {
    private final Session session = new Session();
    private String acceptedNick;

    public Session getSession() {
        return session;
    }

    /**
     * For tests only: the next showLogin signs in as this nick.
     */
    public void acceptNextLogin(String nick) {
        acceptedNick = nick;
    }

    public void showLogin(Activity activity, LoginCallback callback) {
        if (acceptedNick == null) {
            callback.onFailure(10004, "淘宝登录不可用");
            return;
        }
        session.signIn(acceptedNick);
        acceptedNick = null;
        callback.onSuccess(session);
    }

    public void logout(Activity activity, LogoutCallback callback) {
        session.signIn(null);
        callback.onSuccess();
    }
}
