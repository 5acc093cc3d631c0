/*
 * Stand-in for the Alibaba (Taobao) trade and login SDK, which is not served here: a sign-in
 * service that is never signed in unless a test's own call signs it in. Not the real SDK.
 */
package com.alibaba.sdk.android.session.model;

public class Session {
    private User user;

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    /**
     * A null nick signs out.
     */
    public void signIn(String nick) {
        if (nick == null) {
            user = null;
        } else {
            user = new User();
            user.nick = nick;
        }
    }
}
