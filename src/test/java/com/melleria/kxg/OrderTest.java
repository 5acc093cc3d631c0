/*
 * Tests the order flow as a logged-in user, since @Before logs in before each test. It covers the
 * list's cards per status with their buttons, paging, the cancel and confirm-receipt dialogs and
 * the reloads after them, and the logistics dialog. It also covers the detail screen and
 * PayActivity's results, including which screen a paid order reloads. In the data, page 1 has 10
 * cards and page 2 adds 2. Order 1 is unpaid at 11.00, order 2 is shipped and order 3 is complete.
 */
package com.melleria.kxg;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.melleria.kxg.bean.UserInfo;
import com.melleria.kxg.center.order.OrderDetailActivity;
import com.melleria.kxg.center.order.OrderListActivity;
import com.melleria.kxg.center.order.OrderListBean;
import com.melleria.kxg.center.order.WuLiuDialog;
import com.melleria.kxg.main.MyApplication;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.pay.PayActivity;
import com.melleria.kxg.utils.MyHttp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends TestSupport {
    private OrderListActivity orders;
    private RecyclerView list;

    @Before
    public void loggedIn() {
        login();
    }

    private void openList() {
        orders = start(OrderListActivity.class);
        list = orders.findViewById(R.id.recyclerview);
        waitFor("page 1", () -> count(list) == 10);
    }

    /**
     * Scrolls and idles before the lookup, because a row the RecyclerView has not laid out has no
     * view holder.
     */
    private View card(int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Answers the latest confirm dialog with OK, after checking its question.
     */
    private static void confirm(String question) {
        // Uses the latest dialog, so it must be called right after the click that opens the
        // confirm dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.textView));
        dialog.findViewById(R.id.sureBtn).performClick();
        idle();
    }

    private static LinearLayout parcels() {
        // The dialog does not appear at once after the click, so this waits until the latest
        // dialog is a WuLiuDialog.
        waitFor("the parcels", () -> ShadowDialog.getLatestDialog() instanceof WuLiuDialog);
        return ShadowDialog.getLatestDialog().findViewById(R.id.listLayout);
    }

    private static OrderDetailActivity detailOf(TestSupport test, String orderId) {
        OrderDetailActivity detail = test.start(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        // An order number that is no longer empty means the order has loaded into the screen.
        waitFor("the order", () -> !text(detail.getWindow().getDecorView(), R.id.orderNumTv).isEmpty());
        return detail;
    }

    @Test
    public void cardsShowEachStatusWithItsButtons() {
        openList();
        // The first six cards carry six different statuses, and only the unpaid card 0 and the
        // shipped card 1 show a button row.
        String[] labels = {"等待支付", "已发货", "完成", "已取消", "已支付", "发货中"};
        for (int i = 0; i < labels.length; i++) {
            View card = row(list, i);
            assertEquals(labels[i], text(card, R.id.payTypeTv));
            assertEquals(i == 0 || i == 1, shown(card, R.id.buttonLayout));
        }
        View unpaid = row(list, 0), shipped = row(list, 1);
        assertTrue(shown(unpaid, R.id.cancelTv) && shown(unpaid, R.id.toPayTv) && !shown(unpaid, R.id.lookTv) && !shown(unpaid, R.id.sureTv));
        assertTrue(!shown(shipped, R.id.cancelTv) && !shown(shipped, R.id.toPayTv) && shown(shipped, R.id.lookTv) && shown(shipped, R.id.sureTv));
        assertEquals("推广专区", text(unpaid, R.id.goodsTypeTv));
        assertEquals("自营专区", text(shipped, R.id.goodsTypeTv));
        assertEquals("11.00", text(unpaid, R.id.orderMoneyTv));
        assertEquals(1, ((LinearLayout) unpaid.findViewById(R.id.viewLayout)).getChildCount());
        // A fresh holder is bound first to the unpaid card, then to card 5 with order_status
        // forced to 3. It must end with an empty status text, so the earlier card's 等待支付 must not
        // remain on the reused view.
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(recycled, 0);
        ((OrderListBean) row(list, 5).getTag()).order_status = 3;
        list.getAdapter().bindViewHolder(recycled, 5);
        assertEquals("", text(recycled.itemView, R.id.payTypeTv));
    }

    @Test
    public void theListLoadsMorePagesAndCardsOpenPaymentAndDetail() {
        openList();
        footer(orders.findViewById(R.id.refreshLayout)).performClick();
        // Page 2 takes the count from 10 to 12, and the next footer click reaches the end.
        waitFor("page 2", () -> count(list) == 12);
        footer(orders.findViewById(R.id.refreshLayout)).performClick();
        waitFor("no more", () -> "没有更多了".equals(footer(orders.findViewById(R.id.refreshLayout)).getText().toString()));
        card(0).findViewById(R.id.toPayTv).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        // From the list, the pay intent carries the card's amount as text, its order_id and
        // fromWhere 0; the detail sends 1.
        assertEquals("11.00", pay.getStringExtra("money"));
        assertEquals("1", pay.getStringExtra("order_id"));
        assertEquals(0, pay.getIntExtra("fromWhere", -1));
        card(2).performClick();
        assertEquals("3", next(orders, OrderDetailActivity.class).getIntent().getStringExtra("order_id"));
    }

    @Test
    public void cancelAndConfirmReceiptAskTheirOwnQuestionAndReload() {
        openList();
        card(0).findViewById(R.id.cancelTv).performClick();
        confirm("确认取消订单吗?");
        waitForToast("订单取消成功!");
        // After each action the list reloads, order 1's card reads cancelled and order 2's card
        // reads completed.
        waitFor("the reload", () -> "已取消".equals(text(card(0), R.id.payTypeTv)));
        card(1).findViewById(R.id.sureTv).performClick();
        confirm("你确定已收到宝贝了吗?");
        waitForToast("确认收货成功!");
        waitFor("the reload", () -> "完成".equals(text(card(1), R.id.payTypeTv)));
        card(0).findViewById(R.id.cancelTv).performClick();
        // A further cancel click must ask the cancel question again, not the receipt question that
        // was asked last.
        assertEquals("确认取消订单吗?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView));
    }

    @Test
    public void aRefreshThatFindsNoOrdersEmptiesTheList() {
        openList();
        // Switching to another account's token and refreshing gives an empty answer, and all 10
        // cards are removed.
        MyApplication.setLogin("token-13800000002", new UserInfo());
        orders.refresh();
        waitFor("the empty list", () -> count(list) == 0);
    }

    @Test
    public void aRecreatedListAsksWithItsOwnDialog() {
        openList();
        controllers.get(0).recreate();
        // The test takes the new activity from the controller. The confirm dialog must belong to
        // it, not to the destroyed one.
        orders = (OrderListActivity) controllers.get(0).get();
        list = orders.findViewById(R.id.recyclerview);
        waitFor("page 1", () -> count(list) == 10);
        card(0).findViewById(R.id.cancelTv).performClick();
        // A dialog's context wraps the activity, so the test compares the base context.
        assertSame(orders, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        confirm("确认取消订单吗?");
        waitForToast("订单取消成功!");
    }

    @Test
    public void logisticsListsTheParcelsAndARowOpensItsTrackingPage() {
        openList();
        card(1).findViewById(R.id.lookTv).performClick();
        LinearLayout parcels = parcels();
        idle();
        assertEquals("顺丰速运", text(parcels.getChildAt(0), R.id.nameTv));
        assertEquals("SF000002", text(parcels.getChildAt(0), R.id.numTv));
        // getGlobalVisibleRect returning true means the number is on screen and not clipped away.
        assertTrue(parcels.getChildAt(0).findViewById(R.id.numTv).getGlobalVisibleRect(new Rect()));
        parcels.getChildAt(0).performClick();
        Intent tracking = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebVideoActivity.class.getName(), tracking.getComponent().getClassName());
        // The tracking page is MyHttp.HOST followed by page/wuliu?sn= and the parcel's number.
        assertEquals(MyHttp.HOST + "page/wuliu?sn=SF000002", tracking.getStringExtra("url"));
    }

    @Test
    public void theDetailShowsAnUnpaidOrderAndItsGoodsOpenTheirPage() {
        OrderDetailActivity detail = detailOf(this, "1");
        View screen = detail.getWindow().getDecorView();
        assertEquals("KX20260001", text(screen, R.id.orderNumTv));
        assertEquals("等待支付", text(screen, R.id.orderTypeTv));
        assertEquals("需付款:", text(screen, R.id.payMoneyTypeTv));
        assertEquals("¥ 11.00", text(screen, R.id.payMoneyTv));
        assertEquals("收货地址: 幸福路1号", text(screen, R.id.addressTv));
        // The expected text formats epoch seconds 1797000000 minus 3600, times 1000 for Date's
        // milliseconds, as yyyy-MM-dd HH:mm in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((1797000000L - 3600) * 1000)), text(screen, R.id.timeTv));
        // An unpaid order shows cancel and pay and hides the payment number row.
        assertTrue(shown(screen, R.id.cancelTv) && shown(screen, R.id.toPayTv) && !shown(screen, R.id.payNumLayout));
        ((LinearLayout) detail.findViewById(R.id.viewLayout)).getChildAt(0).performClick();
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals("连衣裙", goods.getStringExtra("title"));
        assertTrue(goods.getStringExtra("url").endsWith("/page/goods?id=1"));
        click(detail, R.id.toPayTv);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        // From the detail screen, PayActivity gets fromWhere 1.
        assertEquals(1, pay.getIntExtra("fromWhere", -1));
        assertEquals("11.00", pay.getStringExtra("money"));
    }

    @Test
    public void theDetailOfAShippedOrderShowsItsPaymentsAndConfirmsReceipt() {
        // The list is opened first so the test can check that confirming receipt on the detail
        // also reloads the list.
        openList();
        OrderDetailActivity detail = detailOf(this, "2");
        View screen = detail.getWindow().getDecorView();
        assertEquals("已发货", text(screen, R.id.orderTypeTv));
        assertEquals("微信交易号:", text(screen, R.id.payNumNameTv));
        assertEquals("TX0002", text(screen, R.id.payNumTv));
        assertEquals("¥ 12.00", text(screen, R.id.payMoneyTv));
        assertEquals("¥ 0.00", text(screen, R.id.overMoneyTv));
        assertTrue(shown(screen, R.id.payNumLayout) && shown(screen, R.id.lookTv) && !shown(screen, R.id.cancelTv));
        click(detail, R.id.lookTv);
        // Order 2 has one parcel.
        assertEquals(1, parcels().getChildCount());
        ShadowDialog.getLatestDialog().dismiss();
        click(detail, R.id.sureTv);
        confirm("你确定已收到宝贝了吗?");
        waitFor("the detail's reload", () -> "完成".equals(text(screen, R.id.orderTypeTv)));
        assertTrue(!shown(screen, R.id.buttonLayout));
        waitFor("the list's reload", () -> "完成".equals(text(row(list, 1), R.id.payTypeTv)));
    }

    @Test
    public void cancellingAnOrderThatIsNoLongerUnpaidIsRefused() {
        // The detail loads order 1 while it is still unpaid. Cancelling it from the list first
        // means the detail's own cancel is refused.
        OrderDetailActivity detail = detailOf(this, "1");
        openList();
        card(0).findViewById(R.id.cancelTv).performClick();
        confirm("确认取消订单吗?");
        waitForToast("订单取消成功!");
        click(detail, R.id.cancelTv);
        confirm("确认取消订单吗?");
        waitForToast("该订单不能取消");
    }

    @Test
    public void paymentShowsTheAmountAndAPaidOrderReloadsTheListItCameFrom() {
        openList();
        footer(orders.findViewById(R.id.refreshLayout)).performClick();
        waitFor("page 2", () -> count(list) == 12);
        // PayActivity is started directly with the extras the list would send, including fromWhere
        // 0.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("money", "11.00").putExtra("order_id", "1").putExtra("fromWhere", 0));
        assertEquals("¥ 11.00", text(pay.getWindow().getDecorView(), R.id.moneyTv));
        // Before any preset result, the ali button ends in a cancel and the wx button ends in a
        // failure. setNextResultStatus("9000") then makes the next ali payment succeed.
        click(pay, R.id.aliLayout);
        waitForToast("支付取消");
        click(pay, R.id.wxLayout);
        waitForToast("支付失败");
        PayTask.setNextResultStatus("9000");
        click(pay, R.id.aliLayout);
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());
        // A success finishes PayActivity and reloads the list from page 1. The count drops from 12
        // to 10, and order 1 reads paid with no buttons.
        waitFor("the list's reload", () -> count(list) == 10 && "已支付".equals(text(row(list, 0), R.id.payTypeTv)));
        assertTrue(!shown(row(list, 0), R.id.buttonLayout));
    }

    @Test
    public void aPaidOrderFromTheDetailReloadsTheDetail() {
        OrderDetailActivity detail = detailOf(this, "7");
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("money", "17.00").putExtra("order_id", "7").putExtra("fromWhere", 1));
        PayTask.setNextResultStatus("9000");
        click(pay, R.id.aliLayout);
        // With fromWhere 1, the open detail reloads and shows the order as paid without buttons.
        waitFor("the detail's reload", () -> "已支付".equals(text(detail.getWindow().getDecorView(), R.id.orderTypeTv)));
        assertTrue(!shown(detail.getWindow().getDecorView(), R.id.buttonLayout));
    }

    @Test
    public void aPaidOrderIsNotPaidAgain() {
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("money", "13.00").putExtra("order_id", "3"));
        click(pay, R.id.aliLayout);
        // Order 3 is already complete, so the payment is refused with a toast before any payment
        // runs; ShadowToast.reset then clears the recorded toasts.
        waitForToast("该订单不需要支付");
        ShadowToast.reset();
    }
}
