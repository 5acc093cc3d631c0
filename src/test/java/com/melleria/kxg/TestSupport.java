/*
 * Base for the Robolectric tests. Before each test it makes sure the API server at MyHttp.HOST is
 * running and resets its data; after each test it tears down every screen it started and stops the
 * request queue. Screens are created through start, which records their controllers for that
 * teardown. idle advances the main looper in 17 ms steps so posted and delayed work runs, and
 * waitFor repeats that for up to 20 seconds until a condition holds, which is how tests wait for
 * server answers. The other helpers read texts, rows and footers out of view trees.
 */
package com.melleria.kxg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.BaseValue;
import com.base.views.MyWebView;
import com.melleria.kxg.bean.UserInfo;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.main.MyApplication;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.utils.MyHttp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server with its data as shipped, and waits for the app's answers.
 */
public abstract class TestSupport {
    /**
     * The user's number. login builds the token token-13800000001 from it, and the web tests
     * expect that token in URLs.
     */
    protected static final String PHONE = "13800000001";
    /**
     * JUnit creates a new instance for each test, so this list holds only the screens of the
     * current test.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        ApiServer.ensureStarted(MyHttp.HOST);
        // Reading a byte waits for the server's answer, so the reset has finished before the test
        // begins; the body is ignored.
        try (InputStream in = new URL(MyHttp.HOST + "reset").openStream()) {
            in.read();
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            // Runs every screen of the test down through pause, stop and destroy, in the order
            // they were started.
            controller.pause().stop().destroy();
        }
        // activityMap is static, so without this, screens from this test would still be listed in
        // the next one.
        MyActivity.activityMap.clear();
        // Drops pending requests and stops the queue, so answers meant for this test cannot arrive
        // during the next one.
        BaseValue.mQueue.cancelAll(request -> true);
        BaseValue.mQueue.stop();
    }

    protected static void login() {
        UserInfo user = new UserInfo();
        user.alias = "小开";
        MyApplication.setLogin("token-" + PHONE, user);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; one idle then runs what the
        // screen posted while being created.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /**
     * Starts the screen that activity asked for last.
     */
    protected <T extends Activity> T next(Activity activity, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the one
        // started after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        // The failure message is the class that was actually started.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    protected static String loadedUrl(WebVideoActivity web) {
        MyWebView webView = web.findViewById(R.id.webview);
        // MyWebView wraps a platform WebView, and the shadow reports the last URL that view was
        // asked to load.
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    /**
     * Runs what is due on the main thread, a frame on.
     */
    protected static void idle() {
        // Advances the paused main looper by 17 ms, about one 60 Hz frame, and runs every task
        // that is due by then, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    /**
     * The load-more state at the end of a RefreshLayout.
     */
    protected static TextView footer(View refreshLayout) {
        // Assumes the footer is the layout's last child and a TextView; otherwise the cast throws.
        ViewGroup layout = (ViewGroup) refreshLayout;
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Row position as the list's adapter binds it, whether on screen or not.
     */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound outside the list, so no layout or scrolling is
        // needed, and the returned view is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Taps row position of a list that shows it.
     */
    protected static void clickRow(RecyclerView list, int position) {
        // Scrolling and then idling lays the row out. Without that,
        // findViewHolderForAdapterPosition returns null and the tap throws.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idles before every check, so callbacks posted by background threads run before the
            // condition is read.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails once the 20-second deadline has passed without the condition holding.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The short sleep gives background threads, such as server requests, time to
                // finish before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text satisfies this
        // unless ShadowToast.reset ran in between.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Every text the view tree shows on screen, in order.
     */
    public static List<String> texts(View view, List<String> into) {
        // A view that is not visible, or has no visible rect on screen, adds nothing, and its
        // children are skipped with it.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() != 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
