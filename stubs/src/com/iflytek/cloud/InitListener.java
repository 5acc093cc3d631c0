/*
 * Stand-in for the iFlytek speech SDK, which is not served here: typed words stand for speech and
 * come back in the SDK's JSON result form. Not the real SDK.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
