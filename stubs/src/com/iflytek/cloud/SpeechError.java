/*
 * Stand-in for the iFlytek speech SDK, which is not served here: typed words stand for speech and
 * come back in the SDK's JSON result form. Not the real SDK.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }
}
