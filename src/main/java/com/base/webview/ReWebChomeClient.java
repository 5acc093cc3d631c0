package com.base.webview;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands a page's file input to the activity that picks the file.
 */
public class ReWebChomeClient extends WebChromeClient {
    private OpenFileChooserCallBack callBack;

    public ReWebChomeClient(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    /**
     * Newer web cores ask here; the picked Uri is handed back as a one-element array.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        callBack.openFileChooserCallBack(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri uri) {
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        }, "image/*");
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
    }
}
