/*
 * Covers the Search tab and SearchResultActivity against the server from TestServer.start(), reset
 * before each test. The first test switches the tag categories and follows a tag into the results
 * screen. The others open an empty search through openEmptySearch and drive the keyword box, the
 * confirm button and the keyboard's done key. They page results by pulling up on the
 * PullToRefreshLayout. texts turns a view group's children into their shown strings, so a whole
 * tag list is compared in one assertion.
 */
package com.belvitec.supero;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.SearchResultActivity;
import com.belvitec.supero.ui.widget.IndicatorLayout;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belvitec.supero.TestServer.pullUp;
import static com.belvitec.supero.TestServer.row;
import static com.belvitec.supero.TestServer.tap;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Search tab's tag lists and the search results screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestServer.start().reset();
    }

    @Test
    public void searchTabShowsTagListsAndOpensResults() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_tab_search));
        TagFlowLayout tags = (TagFlowLayout) main.findViewById(R.id.tagFlowLayout);
        // The tags arrive from the server after the tab is shown.
        TestServer.awaitTrue("tags", () -> tags.getChildCount() > 0);
        assertEquals(Arrays.asList("旅行", "美食", "摄影", "风景"), texts(tags));

        IndicatorLayout indicator = (IndicatorLayout) main.findViewById(R.id.indicatorLayout);
        tap(main.findViewById(R.id.tv_search_text));
        // The tags are replaced at once, before any idling. The 400 ms idle that follows lets the
        // indicator's cursor move.
        assertEquals(Arrays.asList("日常", "心情", "语录"), texts(tags));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, indicator.getSelectedTab());
        View cursor = indicator.getChildAt(0);
        assertTrue(cursor.getWidth() > 0);
        // The cursor moves one tab width per tab, so for tab 1 a width w gives translationX w,
        // within half a pixel.
        assertEquals(cursor.getWidth(), cursor.getTranslationX(), 0.5f);
        tap(main.findViewById(R.id.tv_search_video));
        assertEquals(Arrays.asList("搞笑", "音乐"), texts(tags));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, indicator.getSelectedTab());

        // A tag opens the results found for it.
        tap(tags.getChildAt(1));
        // Child 1 of the video tags is 音乐, which becomes the keyword of the results screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals("音乐", text(results.findViewById(R.id.et_search)));
        RecyclerView list = (RecyclerView) results.findViewById(R.id.searchRecyclerView);
        // That keyword matches one article.
        TestServer.awaitTrue("results", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("夜市小吃", text(row(list, 0), R.id.tv_article_title));

        // The search entry opens an empty search screen.
        tap(main.findViewById(R.id.tv_search));
        // The search entry opens the same screen with an empty keyword and no rows.
        intent = shadowOf(main).getNextStartedActivity();
        results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals("", text(results.findViewById(R.id.et_search)));
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.searchRecyclerView)).getAdapter().getItemCount());
    }


    @Test
    public void typedKeywordIsSearchedAndPagedToItsEnd() {
        SearchResultActivity results = openEmptySearch();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.searchRecyclerView);
        ((EditText) results.findViewById(R.id.et_search)).setText("日常");
        // The confirm button searches the typed keyword.
        tap(results.findViewById(R.id.tv_search_confirm));
        // The first page holds 30 results, newest first, so 小记 31 leads.
        TestServer.awaitTrue("first page", () -> list.getAdapter().getItemCount() == 30);
        assertEquals("小记 31", text(row(list, 0), R.id.tv_article_title));

        pullUp(results.findViewById(R.id.searchPtrLayout), list);
        // The second page adds the last result, 小记 1, for 31 in all.
        TestServer.awaitTrue("second page", () -> list.getAdapter().getItemCount() == 31);
        assertEquals("小记 1", text(row(list, 30), R.id.tv_article_title));

        // The last page has come, so a further pull asks nothing and says so.
        pullUp(results.findViewById(R.id.searchPtrLayout), list);
        // No request is made, and the count stays at 31.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(31, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordIsRefusedAndKeyboardSearches() {
        SearchResultActivity results = openEmptySearch();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.searchRecyclerView);
        EditText box = (EditText) results.findViewById(R.id.et_search);
        PullToRefreshLayout ptr = (PullToRefreshLayout) results.findViewById(R.id.searchPtrLayout);

        // Confirming with an empty box is refused.
        tap(results.findViewById(R.id.tv_search_confirm));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A whitespace-only keyword is refused too. The toast count is checked because the text
        // repeats.
        assertEquals(2, ShadowToast.shownToastCount());
        // A pull before any search only ends the pull.
        pullUp(ptr, list);
        // The pull shows no toast and returns the layout to rest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, ptr.getScrollY());

        // The keyboard's done key searches too; the new keyword replaces the old rows.
        box.setText("美食");
        // The done key runs the search just as the confirm button does.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.awaitTrue("found", () -> list.getAdapter().getItemCount() == 2);
        box.setText("心情");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The new keyword's 10 rows replace the earlier 2 rather than adding up to 12.
        TestServer.awaitTrue("replaced", () -> list.getAdapter().getItemCount() == 10);

        tap(results.findViewById(R.id.iv_search_clear));
        // The clear icon empties the keyword box.
        assertEquals("", box.getText().toString());
    }

    private static SearchResultActivity openEmptySearch() {
        // A fresh MainActivity is built each time, and the search entry on the Search tab starts
        // the results screen with no keyword.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_tab_search));
        tap(main.findViewById(R.id.tv_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> list = new ArrayList<>();
        // Each child is read through text(), in layout order.
        for (int i = 0; i < group.getChildCount(); i++) {
            list.add(text(group.getChildAt(i)));
        }
        return list;
    }
}
