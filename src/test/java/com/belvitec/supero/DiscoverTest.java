/*
 * Robolectric tests of the Discover screen and the pieces its article list is built from:
 * bottom-tab switching, per-category lists with paging and pull-to-refresh, the end-of-data
 * behaviour of ArticlePager, the row kind the adapter chooses, tag binding on reused rows, and how
 * SingleLineLayout and NineGridLayout measure. Tests that reach the server start TestServer first,
 * and the adapter and layout tests build their own Article objects with the local article helper.
 * articleList is shared with ArticleTest and is the usual way to wait until a category's first
 * page is on screen.
 */
package com.belvitec.supero;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvitec.supero.api.ArticlePager;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.adapter.list.ArticleListAdapter;
import com.belvitec.supero.ui.article.ArticleImageAdapter;
import com.belvitec.supero.ui.widget.NineGridLayout;
import com.belvitec.supero.ui.widget.SingleLineLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.belvitec.supero.TestServer.drag;
import static com.belvitec.supero.TestServer.row;
import static com.belvitec.supero.TestServer.settle;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /** The article list of a Discover category page, once its first page has arrived. */
    static RecyclerView articleList(MainActivity main, int category) {
        // The category is the ViewPager position: FragmentPagerAdapter tags each page
        // "android:switcher:" + pager id + ":" + position, which is looked up here in Discover's
        // child fragment manager.
        Fragment discover = main.getSupportFragmentManager().findFragmentByTag("fragment_discover");
        Fragment page = discover.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + category);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.articleRecyclerView);
        // Waits until at least one row is laid out, so the callers can read rows at once.
        TestServer.awaitTrue("articles of category " + category, () -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void bottomBarSwitchesTabs() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment discover = fm.findFragmentByTag("fragment_discover");
        assertTrue(discover.isVisible());
        // The tabs are clicked in this order, ending back on Discover. After each click, exactly
        // the clicked tab is selected and only its fragment is visible. For example, after Search
        // is clicked, Tools, My and Discover are all unselected.
        int[] tabs = {R.id.tv_main_tab_search, R.id.tv_main_tab_tools, R.id.tv_main_tab_my, R.id.tv_main_tab_discover};
        String[] tags = {"fragment_search", "fragment_tools", "fragment_my", "fragment_discover"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(tags[j], i == j, main.findViewById(tabs[j]).isSelected());
                Fragment f = fm.findFragmentByTag(tags[j]);
                // A fragment that has not been created yet counts as not visible.
                assertEquals(tags[j], i == j, f != null && f.isVisible());
            }
        }
        // Returning to Discover gives the same fragment instance, so it is shown again rather than
        // created anew.
        assertTrue(fm.findFragmentByTag("fragment_discover") == discover);
        // The Search tab shows the server's tags.
        ViewGroup tagFlow = (ViewGroup) fm.findFragmentByTag("fragment_search").getView().findViewById(R.id.tagFlowLayout);
        TestServer.awaitTrue("search tags", () -> tagFlow.getChildCount() > 0);
    }

    @Test
    public void discoverListsEachCategoryAndPagesThroughIt() {
        TestServer.start().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView all = articleList(main, 0);
        // Newest first: a grid row (6 pictures), a grid row (2), a one-picture row, then text rows further down.
        assertEquals(30, all.getAdapter().getItemCount());
        assertEquals("夜市小吃", text(row(all, 0), R.id.tv_article_title));
        assertEquals(6, ((ViewGroup) row(all, 0).findViewById(R.id.grid_article_images)).getChildCount());
        assertEquals(View.VISIBLE, row(all, 2).findViewById(R.id.iv_article_image).getVisibility());
        assertEquals("文字", text(row(all, 6), R.id.tv_article_category));
        assertEquals(View.GONE, row(all, 6).findViewById(R.id.fl_article_content_parent).getVisibility());

        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        // Child 1 of the strip is the text category's tab, the same as pager position 1.
        assertEquals("文字", text(tabStrip.getChildAt(1)));
        tabStrip.getChildAt(1).performClick();
        RecyclerView texts = articleList(main, 1);
        assertEquals(30, texts.getAdapter().getItemCount());
        assertEquals("小记 31", text(row(texts, 0), R.id.tv_article_title));
        View layout = (View) texts.getParent();

        // The last row is reached first, so the upward drag pulls at the end of the list.
        row(texts, 29);
        drag(layout, 300, 100); // pull up at the end: the next page
        // The category has 31 articles: page 1 gives 30, page 2 gives the oldest, and a third pull
        // only shows the end-of-data toast, leaving 31.
        TestServer.awaitTrue("page 2", () -> texts.getAdapter().getItemCount() == 31);
        assertEquals("小记 1", text(row(texts, 30), R.id.tv_article_title));
        drag(layout, 300, 100);
        TestServer.awaitTrue("end of data", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(31, texts.getAdapter().getItemCount());

        row(texts, 0);
        drag(layout, 100, 300); // pull down at the top: page 1 again
        // Pulling down at the top reloads page 1 and replaces the list, so the count falls back
        // from 31 to 30.
        TestServer.awaitTrue("refresh", () -> texts.getAdapter().getItemCount() == 30);

        tabStrip.getChildAt(2).performClick();
        RecyclerView pictures = articleList(main, 2);
        assertEquals(3, pictures.getAdapter().getItemCount());
        assertEquals("街角的颜色", text(row(pictures, 0), R.id.tv_article_title));
    }

    @Test
    public void pagingStopsAtTheLastPageAndRefreshStartsOver() {
        TestServer.start().reset();
        List<List<Article>> pages = new ArrayList<>();
        // Type "3" has three articles, which fit on one page.
        ArticlePager pager = new ArticlePager("3");
        pager.setListener(pages::add);
        pager.loadNextPage();
        TestServer.awaitTrue("page 1", () -> pages.size() == 1);
        assertEquals(3, pages.get(0).size());
        // The call is not awaited: once the last page is passed, the listener gets null
        // synchronously.
        pager.loadNextPage(); // past the last page: answered at once, without asking the server
        assertEquals(2, pages.size());
        assertNull(pages.get(1));
        // refresh starts from page 1 again and asks the server anew.
        pager.refresh();
        TestServer.awaitTrue("page 1 again", () -> pages.size() == 3);
        assertEquals(3, pages.get(2).size());

        ArticlePager empty = new ArticlePager("9");
        empty.setListener(pages::add);
        empty.loadNextPage();
        // A type with no articles delivers an empty list first, not null; only the next call gives
        // the null end marker.
        TestServer.awaitTrue("empty type", () -> pages.size() == 4);
        assertTrue(pages.get(3).isEmpty());
        empty.loadNextPage();
        assertEquals(5, pages.size());
        assertNull(pages.get(4));
    }

    /**
     * Builds an article of the given type whose picture list holds that many copies of one seeded
     * URL.
     */
    private static Article article(String type, int pictures) {
        Article a = new Article();
        a.type = type;
        a.tag = new ArrayList<>();
        a.pics = new ArrayList<>(Collections.nCopies(pictures, "/Public/Uploads/seed/red.png"));
        return a;
    }

    @Test
    public void rowKindFollowsTypeAndPictureCount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Article> articles = Arrays.asList(article("1", 0), article("1", 2), article("2", 1),
                article("3", 1), article("2", 2), article("3", 9));
        ArticleListAdapter adapter = new ArticleListAdapter(main, articles);
        // Type "1" is always a text row, whatever its pictures. Types "2" and "3" give a
        // one-picture row for one picture and a grid for two or more, such as ("3", 9) giving 2.
        int[] kinds = {0, 0, 1, 1, 2, 2}; // text, one picture, grid
        for (int i = 0; i < kinds.length; i++) {
            assertEquals("article " + i, kinds[i], adapter.getItemViewType(i));
        }
    }

    @Test
    public void reusedRowShowsOnlyItsOwnTags() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Article tagged = article("1", 0);
        tagged.title = "夜市小吃";
        tagged.tag.addAll(Arrays.asList("美食", "小吃"));
        Article untitled = article("1", 0);
        Article noTags = article("1", 0);
        noTags.tag = null;
        ArticleListAdapter adapter = new ArticleListAdapter(main, Arrays.asList(tagged, untitled, noTags));
        // One view-type-0 holder is bound three times, as RecyclerView does when it reuses a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(main), 0);
        ViewGroup tags = (ViewGroup) holder.itemView.findViewById(R.id.singleLineLayout);
        adapter.bindViewHolder(holder, 0);
        assertEquals(2, tags.getChildCount());
        adapter.bindViewHolder(holder, 1);
        // Binding clears the previous tags. A null tag list also leaves the row empty rather than
        // failing.
        assertEquals(0, tags.getChildCount());
        adapter.bindViewHolder(holder, 2);
        assertEquals(0, tags.getChildCount());
    }

    /**
     * Adds a plain view of the given size with margin params, which the row uses to place its
     * children.
     */
    private static View child(SingleLineLayout row, int width, int height) {
        View view = new View(row.getContext());
        row.addView(view, new ViewGroup.MarginLayoutParams(width, height));
        return view;
    }

    @Test
    public void tagRowShowsTheLeadingTagsThatFitInsideItsPadding() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SingleLineLayout row = new SingleLineLayout(main);
        row.setPadding(10, 0, 0, 0);
        // Trace at width 200 with left padding 10: tall fills 10 to 90, and its right margin of 10
        // starts low at 100, which then ends at 160. wide would end at 290, past 200.
        View tall = child(row, 80, 40), low = child(row, 60, 20), wide = child(row, 130, 20), narrow = child(row, 30, 20);
        ((ViewGroup.MarginLayoutParams) tall.getLayoutParams()).rightMargin = 10;
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 200, row.getMeasuredHeight());
        // The row is as tall as its tallest child, 40. low is centred vertically: (40 - 20) / 2 =
        // 10.
        assertEquals(40, row.getHeight());
        assertEquals(10, tall.getLeft());
        assertEquals(80, tall.getWidth());
        assertEquals(100, low.getLeft());
        assertEquals(10, low.getTop());
        assertEquals(20, low.getHeight());
        // The first tag that does not fit ends the row, even where a later one would fit.
        assertEquals(0, wide.getWidth());
        assertEquals(0, narrow.getWidth());
    }

    @Test
    public void nineGridColumnsFollowPictureCount() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // cells of 96 px with 4 px between them (mdpi)
        int[][] cases = {{1, 96, 96}, {2, 196, 96}, {3, 296, 96}, {4, 196, 196}, {5, 296, 196}, {7, 296, 296}};
        for (int[] c : cases) {
            NineGridLayout grid = (NineGridLayout) LayoutInflater.from(main).inflate(R.layout.item_article_grid, null);
            ArticleImageAdapter images = new ArticleImageAdapter(main, null);
            grid.setCustomAdapter(images);
            // The adapter is created without data; the pictures are set later, and refresh pushes
            // them into the grid before measuring.
            images.setDatas(new ArrayList<>(Collections.nCopies(c[0], "/Public/Uploads/seed/red.png")));
            images.refresh();
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertEquals(c[0] + " pictures", c[1], grid.getMeasuredWidth());
            assertEquals(c[0] + " pictures", c[2], grid.getMeasuredHeight());
            assertEquals(c[0] + " pictures", 96, grid.getChildAt(c[0] - 1).getMeasuredWidth());
        }
        // No pictures: the grid takes the sizes it is offered, without the specs' mode bits.
        NineGridLayout empty = (NineGridLayout) LayoutInflater.from(main).inflate(R.layout.item_article_grid, null);
        empty.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // The full measured values equal the plain sizes, so neither dimension carries a state bit
        // such as MEASURED_STATE_TOO_SMALL.
        assertEquals(1000, empty.getMeasuredWidthAndState());
        assertEquals(50, empty.getMeasuredHeightAndState());
        // A narrow width shrinks the cells to fit three columns.
        NineGridLayout grid = (NineGridLayout) LayoutInflater.from(main).inflate(R.layout.item_article_grid, null);
        ArticleImageAdapter images = new ArticleImageAdapter(main, new ArrayList<>(Collections.nCopies(3, "/a.png")));
        grid.setCustomAdapter(images);
        images.refresh();
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, grid.getMeasuredWidth());
        // Three columns in 200 px leave (200 - 2 × 4) / 3 = 64 px cells, and one row of them is 64
        // high.
        assertEquals(64, grid.getMeasuredHeight());
    }
}
