/*
 * Tests the me tab, the NewCenterFragment on page 2 of NgtAty's pager. The tests cover its
 * logged-out state, and how a cached login is shown and then replaced by the server's refresh.
 * They also cover a screen rebuilt or closed before the answer arrives, and where each entry
 * leads. cachedLogin installs a user with 1.00 money and an empty alias before the tab starts.
 * When the tab later shows 35.50, 12.80 and the alias 小开, that proves the refresh answer was
 * applied.
 */
package com.melleria.kxg;

import android.content.Intent;
import android.view.View;

import com.melleria.kxg.bean.UserInfo;
import com.melleria.kxg.center.ApprenticeActivity;
import com.melleria.kxg.center.EarningsActivity;
import com.melleria.kxg.center.InformationActivity;
import com.melleria.kxg.center.LoginActivity;
import com.melleria.kxg.center.MyloveActivity;
import com.melleria.kxg.center.NewCenterFragment;
import com.melleria.kxg.center.PhoneRechargeActivity;
import com.melleria.kxg.center.SettingActivity;
import com.melleria.kxg.center.order.OrderListActivity;
import com.melleria.kxg.main.MyApplication;
import com.melleria.kxg.main.NgtAty;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.utils.MyUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends TestSupport {
    private static final String TOKEN = "token-" + PHONE;
    private NgtAty ngt;

    private View meTab() {
        ngt = start(NgtAty.class);
        return shownMeTab();
    }

    /**
     * Scans the fragment manager for the NewCenterFragment after switching to page 2, and fails
     * the test if none is attached.
     */
    private View shownMeTab() {
        ngt.ngt_pager.setCurrentItem(2, false);
        idle();
        for (Object fragment : ngt.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewCenterFragment) {
                return ((NewCenterFragment) fragment).getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /**
     * A cached user whose balances differ from the server's.
     */
    private static void cachedLogin(String store) {
        UserInfo user = new UserInfo();
        user.alias = "";
        user.user_name = "kx" + PHONE;
        user.is_promoter = 0;
        user.app_money = "1.00";
        user.store = store;
        // setLogin installs the token and the user as the app's login state. The store argument
        // picks between the my-shop path of openLayout, when store holds a url, and the open-shop
        // path, when store is empty.
        MyApplication.setLogin(TOKEN, user);
    }

    /**
     * Returns the next intent started by ngt. It is null when the click started nothing, so a
     * following getComponent fails the test.
     */
    private Intent clickOn(View tab, int id) {
        tab.findViewById(id).performClick();
        idle();
        return shadowOf(ngt).getNextStartedActivity();
    }

    @Test
    public void loggedOutShowsZerosAndLoginText() {
        View tab = meTab();
        assertEquals("0", text(tab, R.id.moneyTv));
        assertEquals("我要开店", text(tab, R.id.openTv));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.loginTv).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.nameLayout).getVisibility());
    }

    @Test
    public void loggedInShowsTheCachedUserThenTheServersBalances() {
        cachedLogin("");
        View tab = meTab();
        assertEquals("kx" + PHONE, text(tab, R.id.nameTv));
        assertEquals(View.GONE, tab.findViewById(R.id.tgrTv).getVisibility());
        // The name comes from the cached user at once, while the money changes only when the
        // refresh answers.
        waitFor("the refresh", () -> "35.50".equals(text(tab, R.id.moneyTv)));
        assertEquals("12.80", text(tab, R.id.balanceTv));
        assertEquals("我的店铺", text(tab, R.id.openTv));
        assertEquals("小开", MyApplication.userInfo.alias);
        // Leaving the tab and coming back rebinds it from the refreshed user, so the alias and the
        // tgrTv label now appear.
        ngt.ngt_pager.setCurrentItem(0, false);
        ngt.ngt_pager.setCurrentItem(2, false);
        assertEquals("小开", text(tab, R.id.nameTv));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tgrTv).getVisibility());
    }

    @Test
    public void theRebuiltTabScreenRefreshesTheMeTabItShows() {
        cachedLogin("");
        ActivityController<NgtAty> controller = Robolectric.buildActivity(NgtAty.class).setup();
        controllers.add(controller);
        // recreate swaps in a new activity, as a configuration change would. The refresh must then
        // reach the tab of the new instance, not the old one.
        ngt = controller.recreate().get();
        idle();
        View tab = shownMeTab();
        waitFor("the refresh", () -> "35.50".equals(text(tab, R.id.moneyTv)));
        assertEquals("kx" + PHONE, text(tab, R.id.nameTv));
    }

    @Test
    public void anAnswerForAClosedTabScreenIsNotDelivered() throws InterruptedException {
        cachedLogin("");
        ActivityController<NgtAty> controller = Robolectric.buildActivity(NgtAty.class).setup();
        controller.get().ngt_pager.setCurrentItem(2, false);
        // The activity is destroyed before the refresh can answer. About one second of idling, 50
        // rounds of 20 ms, gives the answer time to arrive. An alias that is still empty shows the
        // answer was not applied to the shared user.
        controller.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("", MyApplication.userInfo.alias);
    }

    @Test
    public void aRefusedRefreshKeepsTheCachedValuesAndShowsTheMessage() {
        cachedLogin("");
        // The server refuses this token, so the tab keeps the cached 1.00 and shows the refusal as
        // a toast.
        MyApplication.token = "expired";
        View tab = meTab();
        waitForToast("请先登录");
        assertEquals("1.00", text(tab, R.id.moneyTv));
    }

    @Test
    public void loggedOutEveryEntryButTheFaqAsksForLogin() {
        View tab = meTab();
        // Each of these 18 entries must open LoginActivity while logged out, whereas the FAQ entry
        // opens its web page even without a login.
        int[] entries = {R.id.setImg, R.id.headImg, R.id.singinImgBtn, R.id.moneyLayout, R.id.balanceLayout, R.id.integralLayout,
                R.id.detailLayout, R.id.orderLayout, R.id.cartLayout, R.id.wlLayout, R.id.bindLayout, R.id.makeLayout,
                R.id.withdrawLayout, R.id.openLayout, R.id.listLayout, R.id.likeLayout, R.id.topupLayout, R.id.newcomerLayout};
        for (int id : entries) {
            assertEquals(LoginActivity.class.getName(), clickOn(tab, id).getComponent().getClassName());
        }
        Intent faq = clickOn(tab, R.id.questionLayout);
        assertEquals(WebVideoActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("常见问题", faq.getStringExtra("title"));
    }

    @Test
    public void webEntriesOpenTheServersAddressesWithTheToken() {
        cachedLogin("");
        View tab = meTab();
        waitFor("the web addresses", () -> MyUrls.getInstance().getMyUrl(ngt).signLog != null);
        // The base is the signLog address with "signLog" removed. If signLog is base/signLog, then
        // withdraw is expected at base/withdraw?token= followed by TOKEN.
        String base = MyUrls.getInstance().getMyUrl(ngt).signLog.replace("signLog", "");
        String[][] entries = {{"签到", "signLog"}, {"现金记录", "userAppMoneyLog"}, {"佣金记录", "rebateMoneyLog"},
                {"积分记录", "userPointsLog"}, {"提现", "withdraw"}, {"每日红包", "myRed"}, {"常见问题", "problem"}};
        int[] ids = {R.id.singinImgBtn, R.id.moneyLayout, R.id.balanceLayout, R.id.integralLayout, R.id.withdrawLayout,
                R.id.newcomerLayout, R.id.questionLayout};
        Intent intent = null;
        for (int i = 0; i < ids.length; i++) {
            intent = clickOn(tab, ids[i]);
            assertEquals(entries[i][0], intent.getStringExtra("title"));
            assertEquals(base + entries[i][1] + "?token=" + TOKEN, intent.getStringExtra("url"));
        }
        // The last intent, the FAQ one, is started to check that WebVideoActivity loads exactly
        // that address.
        WebVideoActivity web = start(WebVideoActivity.class, intent);
        assertEquals(base + "problem?token=" + TOKEN, loadedUrl(web));
    }

    @Test
    public void myShopKeepsTheStoresQueryAndNoShopOpensTheOpenShopPage() {
        cachedLogin("http://127.0.0.1:18386/page/shop?id=5");
        View tab = meTab();
        waitFor("the refresh, which replaces the cached user", () -> "35.50".equals(text(tab, R.id.moneyTv)));
        // A store url that already has a query gets "&token=", and one without a query gets
        // "?token=". A later cachedLogin takes effect on the next click without reloading the tab.
        assertEquals("http://127.0.0.1:18386/page/shop?id=5&token=" + TOKEN, clickOn(tab, R.id.openLayout).getStringExtra("url"));
        cachedLogin("http://127.0.0.1:18386/page/shop");
        assertEquals("http://127.0.0.1:18386/page/shop?token=" + TOKEN, clickOn(tab, R.id.openLayout).getStringExtra("url"));
        cachedLogin("");
        // With no store, the click shows the no-shop toast and opens the server's open-shop
        // address titled 我要开店 instead.
        waitFor("the web addresses", () -> MyUrls.getInstance().getMyUrl(ngt).openShop != null);
        Intent open = clickOn(tab, R.id.openLayout);
        assertEquals("我要开店", open.getStringExtra("title"));
        assertEquals("您还没有店铺!", ShadowToast.getTextOfLatestToast());
        assertEquals(MyUrls.getInstance().getMyUrl(ngt).openShop, open.getStringExtra("url"));
    }

    @Test
    public void screenEntriesOpenTheirScreens() {
        cachedLogin("");
        View tab = meTab();
        Object[][] entries = {{R.id.setImg, SettingActivity.class, "设置"}, {R.id.nameLayout, InformationActivity.class, "个人资料"},
                {R.id.detailLayout, EarningsActivity.class, "收益明细"}, {R.id.makeLayout, ApprenticeActivity.class, "我的徒弟"},
                {R.id.listLayout, OrderListActivity.class, "所有订单"}, {R.id.topupLayout, PhoneRechargeActivity.class, "手机充值"}};
        for (Object[] entry : entries) {
            Intent intent = clickOn(tab, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // Each target screen is started from its intent, and its title_text must show the
            // expected title.
            assertEquals(entry[2], text(start((Class<android.app.Activity>) entry[1], intent).getWindow().getDecorView(), R.id.title_text));
        }
        Intent likes = clickOn(tab, R.id.likeLayout);
        // The likes entry passes MyloveActivity.goodsType as the type extra, and the screen it
        // starts lists three liked goods.
        assertEquals(MyloveActivity.goodsType, likes.getIntExtra("type", -1));
        MyloveActivity love = start(MyloveActivity.class, likes);
        android.support.v7.widget.RecyclerView list = love.findViewById(R.id.recyclerView);
        waitFor("the liked goods", () -> list.getAdapter().getItemCount() == 3);
        assertNotNull(list);
    }
}
