/*
 * Drives the phone top-up flow on the JVM: typing and formatting a number on
 * PhoneRechargeActivity, loading its six options, filling the number from a picked contact,
 * handing an option to PhoneRechargePayActivity, the toast for each payment status, the success
 * screen and the paged log. Before each test, TestSupport resets the server's data and this class
 * logs in, so every test sees the same options and log pages. A screen that another screen asks
 * for is opened with next, which first checks the class in the last started intent. Server answers
 * arrive off the main thread, so checks that depend on them go through waitFor.
 */
package com.melleria.kxg;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melleria.kxg.bean.PhoneRechargeStatusInfo;
import com.melleria.kxg.bean.RechargeListInfo;
import com.melleria.kxg.center.PhoneRechargeActivity;
import com.melleria.kxg.center.PhoneRechargeLogActivity;
import com.melleria.kxg.center.PhoneRechargePayActivity;
import com.melleria.kxg.center.PhoneRechargeSuccessActivity;
import com.melleria.kxg.main.NgtAty;
import com.melleria.kxg.utils.SPutils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under RobolectricTestRunner, so the activities are built and their main looper is driven in
 * the JVM, with no device.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends TestSupport {

    /**
     * The phone's contacts: one person, whose number is written the way people write it.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the activity's projection, and the row fills the
            // first two in order, a name then a number; MatrixCursor.addRow throws when the
            // projection does not have exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number carries a country code, a space and dashes, yet the contact test expects
            // 138-0000-0002, so the screen has to drop all of these before it regroups the digits.
            cursor.addRow(new Object[]{"李四", "+86 138-0000-0002"});
            return cursor;
        }

        /**
         * Only query is used by the contact test; this and the remaining overrides return null or
         * zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void loggedIn() {
        login();
    }

    /**
     * Sets the number field and idles one frame, so any reformatting triggered by the change has
     * run. It returns what the field then shows, which is what the assertions compare against.
     */
    private static String typed(PhoneRechargeActivity recharge, String s) {
        TextView phone = recharge.findViewById(R.id.phoneEt);
        phone.setText(s);
        idle();
        return phone.getText().toString();
    }

    /**
     * The first option row's layout stands for every option. The row must already be laid out,
     * because getChildAt(0) returns null otherwise and this throws.
     */
    private static boolean optionsEnabled(PhoneRechargeActivity recharge) {
        RecyclerView options = recharge.findViewById(R.id.recyclerView);
        return options.getChildAt(0).findViewById(R.id.layout).isEnabled();
    }

    @Test
    public void typingFormatsTheNumberAndACompleteOneLoadsItsOptions() {
        PhoneRechargeActivity recharge = start(PhoneRechargeActivity.class);
        RecyclerView options = recharge.findViewById(R.id.recyclerView);
        // Eleven digits are grouped 3-4-4, so 13800000001 shows as 138-0000-0001, and a complete
        // number asks the server for its options.
        assertEquals("138-0000-0001", typed(recharge, "13800000001"));
        waitFor("the options", () -> count(options) == 6);
        assertTrue(optionsEnabled(recharge));
        assertEquals(View.INVISIBLE, recharge.findViewById(R.id.tipsLayout).getVisibility());
        // row binds position 1 directly, so the check works whether or not that row is on screen.
        assertEquals("19.90", text(row(options, 1), R.id.paymoneyTv));
        assertEquals("186-1234-5678", typed(recharge, "18612345678"));
        // The wait keys on the price and not on the count, because the count is already six from
        // the previous number and would pass at once.
        waitFor("the other carrier's options", () -> "19.80".equals(text(row(options, 1), R.id.paymoneyTv)));
        typed(recharge, "10012345678");
        waitForToast("暂不支持该号段充值");
        // An incomplete number, here shown as 138-0000, disables the options and shows the tips
        // layout.
        assertEquals("138-0000", typed(recharge, "2380000"));
        assertFalse(optionsEnabled(recharge));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tipsLayout).getVisibility());
        // A twelfth digit is kept in the last group, and the number no longer counts as complete.
        assertEquals("138-0000-00012", typed(recharge, "138000000012"));
        assertFalse(optionsEnabled(recharge));
        assertEquals("138", typed(recharge, "138"));
        // The delete button clears the field; typed("") then reads it back as empty, and the tips
        // layout is hidden again.
        click(recharge, R.id.deleteImg);
        assertEquals("", typed(recharge, ""));
        assertEquals(View.INVISIBLE, recharge.findViewById(R.id.tipsLayout).getVisibility());
    }

    @Test
    public void anOptionOpensPaymentWithTheNumberAndTheOption() {
        PhoneRechargeActivity recharge = start(PhoneRechargeActivity.class);
        RecyclerView options = recharge.findViewById(R.id.recyclerView);
        typed(recharge, "13800000001");
        waitFor("the options", () -> count(options) == 6);
        // Child 1 is the second option. The server data gives it card id C20, which the pay intent
        // carries as a serialized RechargeListInfo next to the dashed number.
        options.getChildAt(1).findViewById(R.id.layout).performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals("138-0000-0001", pay.getStringExtra("phoneNum"));
        assertEquals("C20", ((RechargeListInfo) pay.getSerializableExtra("data")).cardid);
    }

    @Test
    public void thePickedContactFillsTheNumberAndShowsTheName() {
        // The provider is registered under the contacts authority before the screen starts, so the
        // screen's contact lookup reaches Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        PhoneRechargeActivity recharge = start(PhoneRechargeActivity.class);
        click(recharge, R.id.contactImg);
        Intent pick = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a picked phone the way the picker would. Contacts.query ignores the URI and
        // returns its one row every time.
        shadowOf(recharge).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        idle();
        assertEquals("138-0000-0002", text(recharge.getWindow().getDecorView(), R.id.phoneEt));
        assertEquals("李四", text(recharge.getWindow().getDecorView(), R.id.nameTv));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.nameTv).getVisibility());
    }

    @Test
    public void theLastPaidNumberComesBackAndTheLogEntryOpensTheLog() {
        // The stored last number ends in "--", the same form the paid flow saves. The screen is
        // expected to show it formatted without the suffix and to load its options straight away.
        SPutils.setRechargePhoneNum("13800000002--");
        PhoneRechargeActivity recharge = start(PhoneRechargeActivity.class);
        assertEquals("138-0000-0002", text(recharge.getWindow().getDecorView(), R.id.phoneEt));
        waitFor("the options", () -> count(recharge.findViewById(R.id.recyclerView)) == 6);
        click(recharge, R.id.logLayout);
        next(recharge, PhoneRechargeLogActivity.class);
    }

    /**
     * Builds the intent the recharge screen would send: the dashed number plus a 20-unit option
     * priced 19.90 with card id C20.
     */
    private PhoneRechargePayActivity payScreen() {
        RechargeListInfo option = new RechargeListInfo();
        option.cardnum = "20";
        option.cardid = "C20";
        option.inprice = "19.90";
        return start(PhoneRechargePayActivity.class, new Intent().putExtra("phoneNum", "138-0000-0001").putExtra("data", option));
    }

    @Test
    public void eachPaymentResultShowsItsToast() {
        PhoneRechargePayActivity pay = payScreen();
        // The pay screen shows the number with its dashes removed.
        assertEquals("13800000001", text(pay.getWindow().getDecorView(), R.id.phoneTv));
        // Each pair is the status handed to PayTask and the toast expected for it: null, 8000 and
        // 4000 give the cancel, pending and failure toasts.
        String[][] results = {{null, "支付取消"}, {"8000", "支付正在处理"}, {"4000", "支付失败"}};
        for (String[] result : results) {
            PayTask.setNextResultStatus(result[0]);
            click(pay, R.id.aliLayout);
            waitForToast(result[1]);
            // Clearing the toast record stops the next wait from matching the previous toast.
            org.robolectric.shadows.ShadowToast.reset();
        }
        // The wx button is also expected to toast 支付失败. That is the same text as the 4000 turn, so
        // only the reset at the end of the loop keeps this wait from passing on the old toast.
        click(pay, R.id.wxLayout);
        waitForToast("支付失败");
        // A payment that is not paid keeps the screen open and leaves the stored last number
        // empty.
        assertFalse(pay.isFinishing());
        assertEquals("", SPutils.getRechargePhoneNum());
    }

    @Test
    public void aPaidTopUpOpensTheSuccessScreenWhichReturnsToTheTabs() {
        PhoneRechargePayActivity pay = payScreen();
        PayTask.setNextResultStatus("9000");
        click(pay, R.id.aliLayout);
        // The screen finishes only after the order status comes back from the server, so the test
        // waits for it.
        waitFor("the status", pay::isFinishing);
        // Payment stores the digits followed by "--", the form the last test reads back in.
        assertEquals("13800000001--", SPutils.getRechargePhoneNum());
        PhoneRechargeSuccessActivity success = next(pay, PhoneRechargeSuccessActivity.class);
        View screen = success.getWindow().getDecorView();
        // The success screen is built from the order status: 20 units shown as 话费充值20元, the paid
        // price, the plain number and the pay method, with an order number starting with TR.
        assertEquals("话费充值20元", text(screen, R.id.infoTv));
        assertEquals("19.90", text(screen, R.id.moneyTv));
        assertEquals("13800000001", text(screen, R.id.phoneTv));
        assertEquals("支付宝支付", text(screen, R.id.statusTv));
        assertTrue(text(screen, R.id.orderTv).startsWith("TR"));
        assertEquals(1, ((PhoneRechargeStatusInfo) success.getIntent().getSerializableExtra("PhoneRechargeStatusInfo")).status);
        click(success, R.id.returnBtn);
        // The return button leads to the tab screen NgtAty.
        next(success, NgtAty.class);
        RecyclerView log = start(PhoneRechargeLogActivity.class).findViewById(R.id.recyclerView);
        // The paid order now heads page one of the log, which still holds five rows, and its
        // status reads 付款成功.
        waitFor("the log", () -> count(log) == 5);
        assertEquals("付款成功", text(row(log, 0), R.id.statusTv));
    }

    @Test
    public void theSuccessScreenNamesWeChatForAnyOtherTradeType() {
        PhoneRechargeStatusInfo info = new PhoneRechargeStatusInfo();
        // trade_type 2 is expected to show 微信支付, while the paid flow above shows 支付宝支付.
        info.trade_type = 2;
        PhoneRechargeSuccessActivity success = start(PhoneRechargeSuccessActivity.class, new Intent().putExtra("PhoneRechargeStatusInfo", info));
        assertEquals("微信支付", text(success.getWindow().getDecorView(), R.id.statusTv));
    }

    @Test
    public void theLogLoadsPagesOfFiveWithEachStatusAndCallsService() {
        PhoneRechargeLogActivity log = start(PhoneRechargeLogActivity.class);
        RecyclerView list = log.findViewById(R.id.recyclerView);
        waitFor("page 1", () -> count(list) == 5);
        // Page one holds one row per status, in this order, each with its own text colour;
        // 0xFF999999 is shared by the second and the fourth status.
        String[] statuses = {"充值中", "运营商维护,账户余额不足", "充值失败", "已退款", "充值成功"};
        int[] colours = {0xFFFCBC24, 0xFF999999, 0xFFE91501, 0xFF999999, 0xFF3BCC3B};
        for (int i = 0; i < statuses.length; i++) {
            TextView status = row(list, i).findViewById(R.id.statusTv);
            assertEquals(statuses[i], status.getText().toString());
            assertEquals(colours[i], status.getCurrentTextColor());
        }
        // footer is the RefreshLayout's last child, and tapping it asks for the next page. Page
        // two adds two rows, so the count goes from 5 to 7, and the last of them reads 待付款.
        footer(log.findViewById(R.id.refreshLayout)).performClick();
        waitFor("page 2", () -> count(list) == 7);
        assertEquals("待付款", text(row(list, 6), R.id.statusTv));
        // A third tap finds no more rows, and the footer changes its text to 没有更多了.
        footer(log.findViewById(R.id.refreshLayout)).performClick();
        waitFor("no more", () -> "没有更多了".equals(footer(log.findViewById(R.id.refreshLayout)).getText().toString()));
        assertEquals("联系客服", text(log.getWindow().getDecorView(), R.id.title_right_text));
        click(log, R.id.title_right_text);
        Intent dial = shadowOf(log).getNextStartedActivity();
        // The title button opens the dialler with the number filled in, through ACTION_DIAL, and
        // does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400 000 0000", dial.getData().toString());
    }
}
