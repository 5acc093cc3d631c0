/*
 * Covers the search screens: the hot-word and history tag views on NewSearchActivity, keyword
 * search handing off to NewSearchResultActivity, voice input through an AlertDialog, and, on
 * SelfActivity, the sort buttons, the search box and a three-level category dialog. The goods
 * lists live in a GoodsFragment inside each activity, so goods() finds that fragment among the
 * support fragments before reading its list. Visible hot words are counted after measuring the tag
 * view at a fixed 120-pixel width, so the result does not depend on the screen size. These tests
 * do not log in.
 */
package com.melleria.kxg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.base.views.MyTagView;
import com.melleria.kxg.home.GoodsFragment;
import com.melleria.kxg.home.NewSearchActivity;
import com.melleria.kxg.home.NewSearchResultActivity;
import com.melleria.kxg.home.selfgoods.SelfActivity;
import com.melleria.kxg.utils.SPutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestSupport {

    /**
     * Measures at exactly 120 px wide with an unbounded height, then counts the visible children.
     * The test relies on MyTagView setting its tags' visibility while it measures, so the count
     * only means something after this call.
     */
    private static int shownTags(MyTagView tags) {
        tags.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int shown = 0;
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown += tags.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /**
     * Idles after the text change so listeners and posted work see the new text before the next
     * step.
     */
    private static void type(EditText editText, String text) {
        editText.setText(text);
        idle();
    }

    /**
     * Says words to the speech stand-in's dialog.
     */
    private static void speak(String words) {
        // The latest alert dialog is the one the voice button has just opened. If no dialog has
        // been shown, this is null and the next line throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(words);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the list of the first GoodsFragment found. It fails the test instead of returning
     * null when no such fragment is attached.
     */
    private static RecyclerView goods(android.support.v4.app.FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no goods list");
    }

    @Test
    public void hotWordsShowThreeRowsThenSevenAndFillTheBox() {
        NewSearchActivity search = start(NewSearchActivity.class);
        MyTagView hot = search.findViewById(R.id.tagView2);
        // The server sends 24 hot words; the wait ends when all of them are added as tags.
        waitFor("the hot words", () -> hot.getChildCount() == 24);
        int threeRows = shownTags(hot);
        click(search, R.id.openTv);
        int sevenRows = shownTags(hot);
        // The assertion only requires the expanded view to show more tags, capped at 24, and fixes
        // no exact counts, since the tags per row depend on the word widths.
        assertTrue(threeRows + " then " + sevenRows, threeRows > 0 && threeRows < sevenRows && sevenRows <= 24);
        assertEquals(View.GONE, search.findViewById(R.id.openTv).getVisibility());
        // Tapping a tag copies its word into the search box; in the server data, tag 1 is T恤.
        hot.getChildAt(1).performClick();
        assertEquals("T恤", ((EditText) search.findViewById(R.id.searchEt)).getText().toString());
    }

    @Test
    public void searchesAreKeptNewestFirstWithoutRepeatsAndCleared() {
        NewSearchActivity search = start(NewSearchActivity.class);
        EditText box = search.findViewById(R.id.searchEt);
        // Searching 连衣裙, T恤 and then 连衣裙 again opens the results each time with that keyword.
        // History keeps each word once with the newest first, so the repeat moves 连衣裙 to the
        // front.
        for (String keyword : new String[]{"连衣裙", "T恤", "连衣裙"}) {
            type(box, keyword);
            click(search, R.id.searchTv);
            Intent results = shadowOf(search).getNextStartedActivity();
            assertEquals(keyword, results.getStringExtra("keyword"));
        }
        // History is stored as one comma-joined string that ends with a comma.
        assertEquals("T恤,连衣裙,", SPutils.getSearchHistory());
        MyTagView history = search.findViewById(R.id.tagView1);
        assertEquals(2, history.getChildCount());
        View first = history.getChildAt(0);
        // The first tag sits at the top-left padding corner and fills the height inside the
        // padding, which shows that the two tags share a single row.
        assertTrue(first.getLeft() == history.getPaddingLeft() && first.getTop() == history.getPaddingTop()
                && first.getBottom() == history.getHeight() - history.getPaddingBottom());
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyLayout).getVisibility());
        // A keyword of only spaces starts no results screen.
        type(box, "  ");
        click(search, R.id.searchTv);
        assertNull(shadowOf(search).getNextStartedActivity());
        click(search, R.id.deleteImg);
        assertEquals("", SPutils.getSearchHistory());
        assertEquals(View.GONE, search.findViewById(R.id.historyLayout).getVisibility());
    }

    @Test
    public void theResultsScreenListsTheGoodsThatMatch() {
        // The keyword 茶 matches one good and also becomes the screen's title.
        NewSearchResultActivity results = start(NewSearchResultActivity.class, new Intent().putExtra("keyword", "茶"));
        RecyclerView list = goods(results);
        waitFor("the results", () -> count(list) == 1);
        assertEquals("茶叶", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.nameTv));
        assertEquals("茶", text(results.getWindow().getDecorView(), R.id.title_text));
    }

    @Test
    public void voiceInputJoinsTheRecognisedWordsWithoutPunctuation() {
        NewSearchActivity search = start(NewSearchActivity.class);
        click(search, R.id.xunfeiImg);
        speak("纯棉 T恤");
        // The recognised 纯棉 T恤 reaches the box as 纯棉T恤, with the space removed.
        assertEquals("纯棉T恤", ((EditText) search.findViewById(R.id.searchEt)).getText().toString());
    }

    @Test
    public void selfGoodsSortSearchAndSpeak() {
        SelfActivity self = start(SelfActivity.class);
        RecyclerView list = goods(self);
        // The default hot sort lists ten goods with 茶叶 first, and the new sort puts 衣架 first.
        waitFor("hot goods", () -> count(list) == 10);
        assertEquals("茶叶", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.nameTv));
        click(self, R.id.newRb);
        waitFor("new goods", () -> "衣架".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.nameTv)));
        type(self.findViewById(R.id.searchEt), "茶");
        click(self, R.id.searchTv);
        waitFor("茶", () -> count(list) == 1);
        // The spoken words fill the search box, and searchTv then filters the list down to the
        // single matching good.
        click(self, R.id.xunfeiImg);
        speak("坚果");
        click(self, R.id.searchTv);
        waitFor("坚果", () -> count(list) == 1 && "坚果".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.nameTv)));
    }

    @Test
    public void theCategoryDialogShowsEachLevelsChildrenAndCancelSendsNothing() {
        SelfActivity self = start(SelfActivity.class);
        RecyclerView list = goods(self);
        waitFor("all self goods", () -> count(list) == 10);
        // The tap is repeated inside the wait until a dialog exists, because the dialog appears
        // only once the categories have arrived from the server.
        waitFor("the categories", () -> {
            click(self, R.id.filterLayout);
            return ShadowDialog.getLatestDialog() != null;
        });
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GridView level1 = dialog.findViewById(R.id.gridView1), level2 = dialog.findViewById(R.id.gridView2),
                level3 = dialog.findViewById(R.id.gridView3);
        // There are three top-level categories, and level two stays hidden until one of them is
        // chosen.
        assertEquals(3, level1.getAdapter().getCount());
        assertEquals(View.GONE, level2.getVisibility());
        // getView builds a cell directly from the adapter, so its click runs without the grid
        // being laid out. Item 0 has two children, and its name appears in the level-two header.
        level1.getAdapter().getView(0, null, level1).findViewById(R.id.textView).performClick();
        assertEquals(2, level2.getAdapter().getCount());
        assertEquals("服饰", text(dialog, R.id.textView2));
        // Choosing a child that has children shows level three, with the path joined by a slash.
        level2.getAdapter().getView(0, null, level2).findViewById(R.id.textView).performClick();
        assertEquals(View.VISIBLE, level3.getVisibility());
        assertEquals("服饰/上衣", text(dialog, R.id.textView3));
        // Second-level item 1 has no children, so level three hides again; the same holds one
        // level up for top-level item 2.
        level2.getAdapter().getView(1, null, level2).findViewById(R.id.textView).performClick();
        assertEquals(View.GONE, level3.getVisibility());
        level1.getAdapter().getView(2, null, level1).findViewById(R.id.textView).performClick();
        assertEquals(View.GONE, level2.getVisibility());
        level1.getAdapter().getView(1, null, level1).findViewById(R.id.textView).performClick();
        // Confirming top-level item 1 filters the list to its six goods.
        dialog.findViewById(R.id.sureBtn).performClick();
        waitFor("家居", () -> count(list) == 6);
        // The test keeps using the views it found earlier, which relies on the second tap reusing
        // the same dialog; cancel restores all ten goods and hides level two.
        click(self, R.id.filterLayout);
        dialog.findViewById(R.id.cancelBtn).performClick();
        waitFor("all again", () -> count(list) == 10);
        assertEquals(View.GONE, level2.getVisibility());
    }
}
