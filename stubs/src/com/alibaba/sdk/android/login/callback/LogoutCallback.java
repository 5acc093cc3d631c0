/*
 * Stand-in for the Alibaba (Taobao) trade and login SDK, which is not served here: a sign-in
 * service that is never signed in unless a test's own call signs it in. Not the real SDK.
 */
package com.alibaba.sdk.android.login.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
