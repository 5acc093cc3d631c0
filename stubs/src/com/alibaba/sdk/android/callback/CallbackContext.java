/*
 * Stand-in for the Alibaba (Taobao) trade and login SDK, which is not served here: a sign-in
 * service that is never signed in unless a test's own call signs it in. Not the real SDK.
 */
package com.alibaba.sdk.android.callback;

import android.content.Intent;

public class CallbackContext {
    /**
     * The stand-in opens no pages of its own, so no result is ever its.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
