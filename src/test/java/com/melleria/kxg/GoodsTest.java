/*
 * Robolectric tests of the goods lists. They cover the 9.9 tab's two GoodsFragment lists with
 * their radio-button switch, the category filters from the bar and from the dialog, and paging and
 * pull-to-refresh. They also cover the home tab's headline ticker and entry points. Each test
 * starts NgtAty afresh and checks row counts and texts from the loaded data: the 9.9 list has 10
 * rows on page 1 and 5 more on page 2, and the 19.9 list has 5.
 */
package com.melleria.kxg;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melleria.kxg.home.GoodsFragment;
import com.melleria.kxg.home.KXHeadActivity;
import com.melleria.kxg.home.NewSearchActivity;
import com.melleria.kxg.home.selfgoods.SelfActivity;
import com.melleria.kxg.main.NgtAty;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.nine.NineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends TestSupport {
    private NgtAty ngt;

    /**
     * Sets the ngt field as a side effect and switches the pager to index 1. It then collects
     * every GoodsFragment in the fragment manager's order. The tests take the first as the 9.9
     * list and the second as the 19.9 list, so they depend on that order.
     */
    private List<GoodsFragment> nineLists() {
        ngt = start(NgtAty.class);
        ngt.ngt_pager.setCurrentItem(1, false);
        idle();
        List<GoodsFragment> lists = new ArrayList<>();
        for (Fragment fragment : ngt.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsFragment) {
                lists.add((GoodsFragment) fragment);
            }
        }
        return lists;
    }

    private static RecyclerView list(Fragment fragment) {
        // getView is null until the fragment's view exists, so this only works after the pager has
        // created the page.
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static String firstName(Fragment fragment) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row 0
        // must already be on screen.
        return text(list(fragment).findViewHolderForAdapterPosition(0).itemView, R.id.nameTv);
    }

    private static TextView footer(Fragment fragment) {
        return footer(fragment.getView().findViewById(R.id.refreshLayout));
    }

    /**
     * Sends a down, two moves and an up at x 100, 10 ms apart, starting at y 10. For a distance of
     * 400 the moves go to y 210 and then to y 410, and the up is at y 410.
     */
    private static void pullDown(View layout, float distance) {
        long now = System.currentTimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void nineTabShowsTwoListsSwitchedByTheRadioButtons() {
        List<GoodsFragment> lists = nineLists();
        assertEquals(2, lists.size());
        GoodsFragment jkj = lists.get(0), sjkj = lists.get(1);
        // Only the first list is visible until the 19.9 radio button swaps which fragment is
        // shown.
        waitFor("both lists", () -> count(list(jkj)) == 10 && count(list(sjkj)) == 5);
        assertTrue(jkj.isVisible() && !sjkj.isVisible());
        ngt.findViewById(R.id.sjkjRb).performClick();
        idle();
        assertTrue(sjkj.isVisible() && !jkj.isVisible());
        assertEquals("袜子", firstName(sjkj));
        clickRow(list(sjkj), 0);
        // Tapping a row opens WebVideoActivity with the goods' name as title and a goods page url
        // that ends in its id, here 16.
        android.content.Intent goods = shadowOf(ngt).getNextStartedActivity();
        assertEquals(WebVideoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("袜子", goods.getStringExtra("title"));
        assertTrue(goods.getStringExtra("url").endsWith("/page/goods?id=16"));
    }

    @Test
    public void aCategoryFromTheBarOrTheDialogFiltersTheVisibleList() {
        List<GoodsFragment> lists = nineLists();
        GoodsFragment jkj = lists.get(0), sjkj = lists.get(1);
        RecyclerView bar = ngt.findViewById(R.id.classifyRv);
        waitFor("the categories", () -> count(bar) == 5 && count(list(jkj)) == 10);
        // Picking row 1 of the five-entry bar narrows only the visible 9.9 list, from 10 rows to
        // 4. It also shows that row's imageView marker, while the hidden 19.9 list keeps its 5
        // rows.
        clickRow(bar, 1);
        waitFor("女装 of 9.9", () -> count(list(jkj)) == 4);
        assertEquals(View.VISIBLE, bar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).getVisibility());
        assertEquals(5, count(list(sjkj)));

        ngt.findViewById(R.id.sjkjRb).performClick();
        click(ngt, R.id.filterLayout);
        RecyclerView dialogList = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor("the dialog's categories", () -> count(dialogList) == 5);
        // Picking row 4 in the dialog closes the dialog and filters the now-visible 19.9 list to 2
        // rows. The 9.9 list keeps the earlier filter's 4.
        clickRow(dialogList, 4);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        waitFor("美食 of 19.9", () -> count(list(sjkj)) == 2);
        assertEquals("袜子", firstName(sjkj));
        assertEquals(4, count(list(jkj)));
    }

    @Test
    public void theListsEndLoadsTheNextPageAndPullingDownStartsAgain() {
        GoodsFragment jkj = nineLists().get(0);
        waitFor("page 1", () -> count(list(jkj)) == 10);
        // A footer click loads page 2, so 10 plus 5 gives 15 rows. The next click adds nothing and
        // the footer shows the end text.
        footer(jkj).performClick();
        waitFor("page 2", () -> count(list(jkj)) == 15);
        footer(jkj).performClick();
        waitFor("the end", () -> "没有更多了".equals(footer(jkj).getText().toString()));
        assertEquals(15, count(list(jkj)));
        // A 400-pixel pull reloads from page 1, which drops the list back to 10 rows and restores
        // the footer's load-more text.
        pullDown(jkj.getView().findViewById(R.id.refreshLayout), 400);
        waitFor("page 1 again", () -> count(list(jkj)) == 10);
        assertEquals("上拉加载更多", footer(jkj).getText().toString());
    }

    @Test
    public void homeTabOpensSearchHeadlinesAndSelfGoods() {
        ngt = start(NgtAty.class);
        RecyclerView headRv = ngt.findViewById(R.id.headRv);
        TextView hotTv = ngt.findViewById(R.id.hotTv);
        waitFor("the headlines", () -> hotTv.getText().toString().equals("[热门] 新人专享红包"));
        // Advancing the main looper by 3 seconds makes the headline ticker move on to its next
        // entry.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("[最新] 9.9包邮上新", hotTv.getText().toString());
        clickRow(headRv, 0);
        assertEquals(KXHeadActivity.class.getName(), shadowOf(ngt).getNextStartedActivity().getComponent().getClassName());
        click(ngt, R.id.searchLayout);
        assertEquals(NewSearchActivity.class.getName(), shadowOf(ngt).getNextStartedActivity().getComponent().getClassName());
        click(ngt, R.id.selfLayout);
        next(ngt, SelfActivity.class);
    }

    @Test
    public void theNineFragmentAddsItsTwoListsOnce() {
        // After the tab is shown, the manager must hold exactly two GoodsFragment objects, which
        // proves NineFragment does not add its lists a second time; NineFragment.fragment must be
        // set by then.
        nineLists();
        int lists = 0;
        for (Fragment fragment : ngt.getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof GoodsFragment ? 1 : 0;
        }
        assertEquals(2, lists);
        assertTrue(NineFragment.fragment != null);
    }
}
