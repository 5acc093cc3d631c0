/*
 * Stand-in for the iFlytek speech SDK, which is not served here: typed words stand for speech and
 * come back in the SDK's JSON result form. Not the real SDK.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
