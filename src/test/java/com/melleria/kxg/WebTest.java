/*
 * Tests WebVideoActivity: the URL it builds to load, the title it shows, and the links ending in a
 * $$ marker that act as commands to log in, open other screens, close, switch tabs, pay or share.
 * Links are followed by calling the WebView client's shouldOverrideUrlLoading directly, and
 * started() reads and removes the next intent the current screen launched, so each assertion sees
 * what the latest link caused. The last tests check the center tab's entries and the bind screen
 * driven through AlibabaSDK's LoginService.
 */
package com.melleria.kxg;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alipay.sdk.app.PayTask;
import com.base.views.MyWebView;
import com.melleria.kxg.bean.ArticleInfo;
import com.melleria.kxg.center.BindTaobaoActivity;
import com.melleria.kxg.center.LoginActivity;
import com.melleria.kxg.center.NewCenterFragment;
import com.melleria.kxg.center.PhoneRechargeActivity;
import com.melleria.kxg.main.NgtAty;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.utils.MyHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest extends TestSupport {
    /**
     * Pages under the API host; the token test shows that only URLs on this host get a token
     * added.
     */
    private static final String PAGE = MyHttp.HOST + "page/";
    /**
     * The screen opened most recently; follow and started always act on it.
     */
    private WebVideoActivity web;

    private WebVideoActivity open(String title, String url) {
        web = start(WebVideoActivity.class, new Intent().putExtra("title", title).putExtra("url", url));
        return web;
    }

    private static android.webkit.WebView system(WebVideoActivity web) {
        // MyWebView wraps the platform WebView, and getView returns the wrapped view the shadows
        // work with.
        return (android.webkit.WebView) ((MyWebView) web.findViewById(R.id.webview)).getView();
    }

    /**
     * The page follows a link, as a tap on it would.
     */
    private void follow(String url) {
        android.webkit.WebView view = system(web);
        // The return value is ignored, so what the link did is read from loaded URLs, started
        // intents and the finishing flag.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        idle();
    }

    private Intent started() {
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void theTokenIsAddedOnlyWhenLoggedInAndNotThereYet() {
        // Logged out, the URL stays unchanged. Logged in, the token is appended after ? or after &
        // when a query exists, an existing token is kept, and a URL on another host stays
        // unchanged.
        assertEquals(PAGE + "a", loadedUrl(open("", PAGE + "a")));
        login();
        assertEquals(PAGE + "a?token=token-" + PHONE, loadedUrl(open("标题", PAGE + "a")));
        assertEquals("标题", text(web.getWindow().getDecorView(), R.id.title_text));
        assertEquals(PAGE + "a?b=1&token=token-" + PHONE, loadedUrl(open("", PAGE + "a?b=1")));
        assertEquals(PAGE + "a?token=x", loadedUrl(open("", PAGE + "a?token=x")));
        assertEquals("https://example.com/a", loadedUrl(open("", "https://example.com/a")));
    }

    @Test
    public void withoutATitleExtraThePagesTitleIsShown() {
        for (String title : new String[]{"", "标题"}) {
            android.webkit.WebView view = system(open(title, PAGE + "a"));
            // onPageFinished is called by hand, because Robolectric loads no page content.
            shadowOf(view).getWebViewClient().onPageFinished(view, PAGE + "a");
            String shown = text(web.getWindow().getDecorView(), R.id.title_text);
            // With an empty title extra, the bar shows the page's title once the page finishes; a
            // given title is kept. The non-empty check rules out both sides being empty.
            assertEquals(title.isEmpty() ? view.getTitle() : title, shown);
            assertTrue(!shown.isEmpty());
        }
    }

    @Test
    public void bridgeLinksOpenScreensCloseOrLoadInPlace() {
        open("", PAGE + "a");
        // The login command opens LoginActivity, and so does the recharge command while logged
        // out.
        follow(PAGE + "b$$login");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        follow(PAGE + "b$$push_app_chongzhi");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login();
        follow(PAGE + "b$$push_app_chongzhi");
        assertEquals(PhoneRechargeActivity.class.getName(), started().getComponent().getClassName());
        // An unknown push command opens another web screen carrying the whole link.
        follow(PAGE + "b$$push_other");
        assertEquals(PAGE + "b$$push_other", started().getStringExtra("url"));
        // A plain link loads in place and starts no screen.
        follow(PAGE + "c");
        assertEquals(PAGE + "c", loadedUrl(web));
        assertNull(started());
        follow(PAGE + "b$$close");
        assertTrue(web.isFinishing());
    }

    @Test
    public void pushJkjShowsTheNineTab() {
        // NgtAty is opened first so the jkj command has a tab screen whose pager it can move to
        // tab 1; the web screen then finishes.
        NgtAty ngt = start(NgtAty.class);
        open("", PAGE + "a");
        follow(PAGE + "b$$push_jkj");
        assertEquals(1, ngt.ngt_pager.getCurrentItem());
        assertTrue(web.isFinishing());
    }

    @Test
    public void goodsShopAndArticleLinksOpenTheWebScreenWithTheTitleTheyCarry() {
        open("", PAGE + "a");
        // goods_name is encoded twice and the title extra is the plain name, so both encodings are
        // undone on the way.
        follow(PAGE + "goods?id=1459&goods_name=" + Uri.encode(Uri.encode("茶叶")) + "$$push_goods");
        Intent goods = started();
        assertEquals(WebVideoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("茶叶", goods.getStringExtra("title"));
        assertEquals("1459", goods.getStringExtra("id"));
        follow(PAGE + "shop?id=2&supplier_name=" + Uri.encode("小店") + "$$push_shop");
        Intent shop = started();
        assertEquals("小店", shop.getStringExtra("title"));
        assertEquals("2", shop.getStringExtra("shop_id"));
        follow(PAGE + "article?id=7&title=好文&share_sum=3&love=5&share_content=C&share_img=I$$push_article");
        Intent article = started();
        assertEquals("好文", article.getStringExtra("title"));
        ArticleInfo info = (ArticleInfo) article.getSerializableExtra("articleInfo");
        // The article URL keeps only the id, and share_sum is read as a number.
        assertEquals(PAGE + "article?id=7", info.article_url);
        assertEquals(3, info.share_sum);
        // A goods link without goods_name and an article whose share_sum is not a number each
        // start nothing. started() returns the oldest queued intent, so a launch from either link
        // would show up here.
        follow(PAGE + "goods?id=1459$$push_goods");
        follow(PAGE + "article?id=7&title=好文&share_sum=many&love=5&share_content=C&share_img=I$$push_article");
        assertNull(started());
    }

    @Test
    public void theFileChooserHandsThePickedImageBack() throws Exception {
        open("", PAGE + "a");
        // A cancelled result with no chooser pending must be ignored without throwing.
        web.onActivityResult(0, android.app.Activity.RESULT_CANCELED, null);
        Uri[][] picked = new Uri[1][];
        android.webkit.WebView view = system(web);
        // The callback stores whatever URIs the screen hands back, so the test can read them after
        // the result.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> picked[0] = uris, null);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File image = File.createTempFile("pick", ".png");
        shadowOf(web).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Uri.fromFile(image), picked[0][0]);
    }

    @Test
    public void pushShareShowsTheImageAndHandsItToTheShareSheet() {
        open("", PAGE + "a");
        follow(PAGE + "s?share_url=" + Uri.encode(PAGE + "g") + "&share_content=好物&share_img=" + Uri.encode(MyHttp.HOST + "img/s.png")
                + "&share_title=分享标题$$push_share");
        // The share popup appears only after its image has loaded from the server, so the test
        // waits for it.
        waitFor("the share", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("分享标题", text(pop, R.id.titleTv));
        assertEquals("好物", text(pop, R.id.contentTv));
        pop.findViewById(R.id.shareBtn).performClick();
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT. Its text
        // joins the title, the content and the share URL with newlines, and the image is attached
        // as a stream.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享标题\n好物\n" + PAGE + "g", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void pushPayLoadsTheSuccessOrTheFailurePage() {
        login();
        open("", PAGE + "a");
        // Status 9000 loads paySuccess with the order id. No new status is set for the next type 1
        // payment, which ends with the cancel toast, and type 2 loads payFail.
        PayTask.setNextResultStatus("9000");
        follow(PAGE + "p?order_id=1&type=1$$push_pay");
        waitFor("the success page", () -> (PAGE + "paySuccess?order_id=1").equals(loadedUrl(web)));
        follow(PAGE + "p?order_id=7&type=1$$push_pay");
        waitForToast("支付取消");
        follow(PAGE + "p?order_id=7&type=2$$push_pay");
        waitFor("the failure page", () -> (PAGE + "payFail?order_id=7").equals(loadedUrl(web)));
    }

    @Test
    public void pushImagesShareSavesTheImagesCopiesTheTextAndSharesThem() {
        open("", PAGE + "a");
        follow(PAGE + "i?goods_id=1$$push_images_share");
        // Saving the images happens in the background, so the test waits for the share intent to
        // be queued.
        waitFor("the share", () -> shadowOf(web).peekNextStartedActivity() != null);
        Intent share = started();
        assertEquals("android.intent.action.SEND_MULTIPLE", share.getAction());
        ArrayList<Uri> images = share.getParcelableArrayListExtra("android.intent.extra.STREAM");
        // Both images are written to files that are not empty, and the clipboard receives the
        // goods name followed by its page URL.
        assertEquals(2, images.size());
        assertTrue(new File(images.get(0).getPath()).length() > 0);
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("连衣裙" + PAGE + "goods?id=1", clipboard.getText().toString());
        // Goods 32 has nothing to share, so the screen only toasts.
        follow(PAGE + "i?goods_id=32$$push_images_share");
        waitForToast("没有可供分享的内容!");
    }

    @Test
    public void taobaoEntriesAreNotSupportedOnThisAndNewerAndroid() {
        login();
        NgtAty ngt = start(NgtAty.class);
        ngt.ngt_pager.setCurrentItem(2, false);
        idle();
        for (Object fragment : ngt.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewCenterFragment) {
                for (int id : new int[]{R.id.orderLayout, R.id.cartLayout, R.id.wlLayout, R.id.bindLayout}) {
                    // Resetting before each tap makes every assertion see the toast from that tap.
                    // The tap is checked without waitFor, so the toast has to appear at once.
                    ShadowToast.reset();
                    ((NewCenterFragment) fragment).getView().findViewById(id).performClick();
                    assertEquals("暂时不支持此功能", ShadowToast.getTextOfLatestToast());
                }
            }
        }
        // None of the four entries started a screen.
        assertNull(shadowOf(ngt).getNextStartedActivity());
    }

    @Test
    public void bindingTaobaoShowsTheNickAndUnbindingSignsOut() {
        BindTaobaoActivity bind = start(BindTaobaoActivity.class);
        assertTrue(bind.findViewById(R.id.unbindLayout).isShown() && !bind.findViewById(R.id.bindLayout).isShown());
        // A bind tap with no accepted login leaves the unbound layout shown. After
        // acceptNextLogin, the next tap binds and shows the nick, and unbinding brings the unbound
        // layout back.
        click(bind, R.id.bindBtn);
        assertTrue(bind.findViewById(R.id.unbindLayout).isShown());
        AlibabaSDK.getService(LoginService.class).acceptNextLogin("淘宝用户");
        click(bind, R.id.bindBtn);
        assertTrue(bind.findViewById(R.id.bindLayout).isShown() && !bind.findViewById(R.id.unbindLayout).isShown());
        assertEquals("淘宝用户", text(bind.getWindow().getDecorView(), R.id.nameTv));
        click(bind, R.id.unbindBtn);
        assertTrue(bind.findViewById(R.id.unbindLayout).isShown() && !bind.findViewById(R.id.bindLayout).isShown());
    }
}
