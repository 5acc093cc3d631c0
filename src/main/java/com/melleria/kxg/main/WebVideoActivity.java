/*
 * Shows a page in an embedded web view, taking the URL and an optional title from the launching
 * intent. onCreate reads the extras, configures the view, then loads the URL. When logged in,
 * links on MyHttp.HOST get the app token appended. Navigation URLs containing a "$$" marker become
 * native actions such as login, close, payment, sharing or opening other screens; other URLs load
 * in place. A file-chooser request from the page launches an image picker, and the picked file is
 * returned through the stored callback in onActivityResult.
 */
package com.melleria.kxg.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.views.MyWebView;
import com.base.webview.ImageUtil;
import com.base.webview.ReWebChomeClient;
import com.melleria.kxg.R;
import com.melleria.kxg.center.LoginActivity;
import com.melleria.kxg.center.PhoneRechargeActivity;
import com.melleria.kxg.home.WebPushUtils;
import com.melleria.kxg.utils.MyHttp;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

//【】多窗口文本，视频播放
public class WebVideoActivity extends MyActivity implements ReWebChomeClient.OpenFileChooserCallBack {
    /**
     * An empty title lets onPageFinished use the page's own title; a non-empty title from the
     * intent is kept.
     */
    private String title = "";
    private String url = "";
    private MyWebView webview;
    /**
     * Callback from the page's file chooser; each request is answered with a file Uri or null in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMsg;
    private final static int REQUEST_CODE_PICK_IMAGE = 0;
    private final static int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Kept so ImageUtil.retrievePath can resolve the result against the intent that started the
     * picker.
     */
    private Intent mSourceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_web);
        // Order matters: InitView uses the title read here, and loading needs the web view that
        // InitView finds.
        getData();
        InitView();
        loading();
    }

    private void getData() {
        try {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {

        }
    }

    // 【】已登录时给本站链接附加 token 后加载，外站链接不带 token
    private void loading() {
        // Example: when logged in, HOST + "/a?id=3" becomes HOST + "/a?id=3&token=" plus the
        // token, and a URL without "?" gets "?token=" instead. A URL that already contains "token"
        // anywhere is left unchanged.
        if (isLogined() && !url.contains("token") && url.startsWith(MyHttp.HOST))
            if (url.contains("?"))
                url += "&token=" + MyApplication.token;
            else
                url += "?token=" + MyApplication.token;
        webview.loadUrl(url);

    }

    private void InitView() {
        webview = (MyWebView) findViewById(R.id.webview);
        if (!TextUtils.isEmpty(title)) {
            setMyTitle(title);
        }
        WebSettings s = webview.getSettings();
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSavePassword(true);
        s.setSaveFormData(true);
        s.setJavaScriptEnabled(true);
        // enable navigator.geolocation
        s.setGeolocationEnabled(true);
        s.setAppCacheEnabled(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Geolocation data is stored in a private app directory named "geolocation".
        s.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        // enable Web Storage: localStorage, sessionStorage
        s.setDomStorageEnabled(true);

        webview.requestFocus();
        {
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Markers are tested in order with contains, so the first match wins.
                    // Returning true means this client handles every URL itself, including plain
                    // ones loaded at the end.
                    if (url.contains("$$login")) {
                        startActivity(new Intent(WebVideoActivity.this, LoginActivity.class));
                    } else if (url.contains("$$close")) {
                        finish();
                    } else if (url.contains("$$push_jkj")) {
                        // Switches the main screen's pager to page index 1 without animation, then
                        // closes this screen.
                        NgtAty.instance.ngt_pager.setCurrentItem(1, false);
                        finish();
                    } else if (url.contains("$$push_share")) {
                        WebPushUtils.pushShare(WebVideoActivity.this, webview, url);
                    } else if (url.contains("$$push_pay")) {
                        WebPushUtils.pushPay(http, url, WebVideoActivity.this.webview);
                    } else if (url.contains("$$push_other")) {
                        // Opens the full marker URL in a new instance of this screen without a
                        // title, so that screen takes its title from the loaded page.
                        Intent intent = new Intent(WebVideoActivity.this, WebVideoActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (url.contains("$$push_app_chongzhi")) {
                        // The recharge screen opens only when needLogin() returns true.
                        if (needLogin()) {
                            Intent intent = new Intent(WebVideoActivity.this, PhoneRechargeActivity.class);
                            startActivity(intent);
                        }
                    } else if (url.contains("$$push_shop")) {
                        WebPushUtils.pushShop(url, WebVideoActivity.this);
                    } else if (url.contains("$$push_goods")) {
                        WebPushUtils.pushGoods(url, WebVideoActivity.this);
                    } else if (url.contains("$$push_article")) {
                        WebPushUtils.pushArticle(url, WebVideoActivity.this);
                    } else if (url.contains("$$push_images_share")) {
                        WebPushUtils.pushMorePicShare(http, url);
                    } else {
                        view.loadUrl(url);// 其他链接在该页面进行加载
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (TextUtils.isEmpty(title)) // 如果是从接口获取过来的标题就不用改标题
                    {
                        if (!TextUtils.isEmpty(view.getTitle()))
                            setMyTitle(view.getTitle());
                    }
                }

            });
        }
        webview.setWebChromeClient(new ReWebChomeClient(this));
    }

    /**
     * 清除所有 cookie
     */
    public void clearWebViewCache() {
        CookieSyncManager.createInstance(this);
		/* 移除所有 cookie */
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including a cancelled picker, still answers the pending callback with
        // null, so the page is not left waiting.
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadMsg != null)
                mUploadMsg.onReceiveValue(null);
            return;
        }
        switch (requestCode) {
            // Both request codes share one path, but this class starts only
            // REQUEST_CODE_PICK_IMAGE.
            case REQUEST_CODE_IMAGE_CAPTURE:
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    if (null != mUploadMsg) {
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        // An empty path, or a path naming no existing file, is answered with null
                        // instead of a file Uri.
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            mUploadMsg.onReceiveValue(uri);
                        } else {
                            mUploadMsg.onReceiveValue(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mUploadMsg.onReceiveValue(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Stored before the picker is launched so that onActivityResult can answer it.
        mUploadMsg = uploadMsg;
        mSourceIntent = ImageUtil.choosePicture();
        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
    }

}
