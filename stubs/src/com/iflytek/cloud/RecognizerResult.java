/*
 * Stand-in for the iFlytek speech SDK, which is not served here: typed words stand for speech and
 * come back in the SDK's JSON result form. Not the real SDK.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
