package com.belvitec.supero;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the Search tab's tag lists and the search results screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestServer.start().reset();
    }

    @Test
    public void searchTabShowsTagListsAndOpensResults() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_tab_search));
        TagFlowLayout tags = (TagFlowLayout) main.findViewById(R.id.tagFlowLayout);
        TestServer.awaitTrue("tags", () -> tags.getChildCount() > 0);
        assertEquals(Arrays.asList("旅行", "美食", "摄影", "风景"), texts(tags));

        IndicatorLayout indicator = (IndicatorLayout) main.findViewById(R.id.indicatorLayout);
        click(main.findViewById(R.id.tv_search_text));
        assertEquals(Arrays.asList("日常", "心情", "语录"), texts(tags));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, indicator.getSelectedTab());
        View cursor = indicator.getChildAt(0);
        assertTrue(cursor.getWidth() > 0);
        assertEquals(cursor.getWidth(), cursor.getTranslationX(), 0.5f);
        click(main.findViewById(R.id.tv_search_video));
        assertEquals(Arrays.asList("搞笑", "音乐"), texts(tags));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, indicator.getSelectedTab());

        // A tag opens the results found for it.
        click(tags.getChildAt(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals("音乐", ((EditText) results.findViewById(R.id.et_search)).getText().toString());
        RecyclerView list = (RecyclerView) results.findViewById(R.id.searchRecyclerView);
        TestServer.awaitTrue("results", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("夜市小吃", ((TextView) row(list, 0).findViewById(R.id.tv_article_title)).getText().toString());

        // The search entry opens an empty search screen.
        click(main.findViewById(R.id.tv_search));
        intent = shadowOf(main).getNextStartedActivity();
        results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals("", ((EditText) results.findViewById(R.id.et_search)).getText().toString());
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.searchRecyclerView)).getAdapter().getItemCount());
    }


    @Test
    public void typedKeywordIsSearchedAndPagedToItsEnd() {
        SearchResultActivity results = openEmptySearch();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.searchRecyclerView);
        ((EditText) results.findViewById(R.id.et_search)).setText("日常");
        click(results.findViewById(R.id.tv_search_confirm));
        TestServer.awaitTrue("first page", () -> list.getAdapter().getItemCount() == 30);
        assertEquals("小记 31", ((TextView) row(list, 0).findViewById(R.id.tv_article_title)).getText().toString());

        pullUp((PullToRefreshLayout) results.findViewById(R.id.searchPtrLayout), list);
        TestServer.awaitTrue("second page", () -> list.getAdapter().getItemCount() == 31);
        assertEquals("小记 1", ((TextView) row(list, 30).findViewById(R.id.tv_article_title)).getText().toString());

        // The last page has come, so a further pull asks nothing and says so.
        pullUp((PullToRefreshLayout) results.findViewById(R.id.searchPtrLayout), list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(31, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordIsRefusedAndKeyboardSearches() {
        SearchResultActivity results = openEmptySearch();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.searchRecyclerView);
        EditText box = (EditText) results.findViewById(R.id.et_search);
        PullToRefreshLayout ptr = (PullToRefreshLayout) results.findViewById(R.id.searchPtrLayout);

        click(results.findViewById(R.id.tv_search_confirm));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2, ShadowToast.shownToastCount());
        // A pull before any search only ends the pull.
        pullUp(ptr, list);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, ptr.getScrollY());

        // The keyboard's done key searches too; the new keyword replaces the old rows.
        box.setText("美食");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.awaitTrue("found", () -> list.getAdapter().getItemCount() == 2);
        box.setText("心情");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.awaitTrue("replaced", () -> list.getAdapter().getItemCount() == 10);

        click(results.findViewById(R.id.iv_search_clear));
        assertEquals("", box.getText().toString());
    }

    private static SearchResultActivity openEmptySearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_tab_search));
        click(main.findViewById(R.id.tv_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** Scrolls the list to its end, then drags the layout up far enough to load more. */
    static void pullUp(PullToRefreshLayout layout, RecyclerView list) {
        if (list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        float y = layout.getHeight() * 3 / 4f;
        float[] steps = {y, y - 50, y - 300, y - 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent event = MotionEvent.obtain(0, i * 20, actions[i], layout.getWidth() / 2f, steps[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        try {
            Thread.sleep(310); // ClickUtils drops taps within 300 ms of the last one
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            list.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
