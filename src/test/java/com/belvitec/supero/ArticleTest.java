/*
 * Robolectric tests that drive article rows on the main screen against the local test server:
 * favouriting while signed out and in, confirmed removal, the copy and title dialogs, tag search,
 * picture preview and saving, and the adapter's favourite-count bookkeeping. Each screen test
 * starts the server and builds MainActivity, then waits in articleList until the first page of
 * rows is on screen before touching them. Results that arrive asynchronously are polled with
 * TestServer.awaitTrue rather than asserted at once. Taps on dialog lines go through operate,
 * which settles both before and after the click.
 */
package com.belvitec.supero;

import android.Manifest;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.activity.ImageListPreviewActivity;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.SearchResultActivity;
import com.belvitec.supero.ui.adapter.list.ArticleListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static com.belvitec.supero.DiscoverTest.articleList;
import static com.belvitec.supero.TestServer.row;
import static com.belvitec.supero.TestServer.settle;
import static com.belvitec.supero.TestServer.signIn;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** Taps the one line of the SingleOperationDialog shown under the tag; returns its text. */
    private static String operate(MainActivity main, String tag) {
        // Settling first lets the dialog from the preceding long click be found under its tag; if
        // it is absent, findFragmentByTag gives null and the next line fails with a
        // NullPointerException.
        settle();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
        TextView line = (TextView) dialog.getDialog().findViewById(R.id.tv_article_operation);
        // The text is read before the click, because the click's handler may close the dialog.
        String text = line.getText().toString();
        line.performClick();
        settle();
        return text;
    }

    /**
     * Pops the next started intent from the shadow's queue and keeps it in into[0], so the caller
     * can build the target activity from it. If nothing was started, the result is null and the
     * call fails.
     */
    private static String startedClass(MainActivity main, Intent[] into) {
        into[0] = shadowOf(main).getNextStartedActivity();
        return into[0].getComponent().getClassName();
    }

    @Test
    public void favouriteCopyTitleAndTagActions() {
        // The server is reset and any earlier login dropped, because UserManager is a shared
        // instance and favourite counts must start from the seed (first row at 1).
        StandInServer server = TestServer.start();
        server.reset();
        UserManager user = UserManager.getInstance();
        if (user.isLoggedIn()) {
            user.logout();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articleList(main, 0);
        assertEquals("夜市小吃", text(row(list, 0), R.id.tv_article_title));
        assertEquals("1", text(row(list, 0), R.id.tv_article_favorite));

        // While signed out, the tap only shows the login toast.
        row(list, 0).findViewById(R.id.tv_article_favorite).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The token from signing in is the key used to read the server's favourites for this user.
        String token = signIn("article-code");
        row(list, 0).findViewById(R.id.tv_article_favorite).performClick();
        // The first row's article is the one the server records as "37"; its count moves from 1 to
        // 2 only after the server has saved it.
        TestServer.awaitTrue("saved", () -> server.favorites(token).contains("37"));
        TestServer.awaitTrue("count up", () -> "2".equals(text(row(list, 0), R.id.tv_article_favorite)));
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());

        // Removing asks first.
        row(list, 0).findViewById(R.id.tv_article_favorite).performClick();
        // A tap on an already favourited row opens a confirmation, and the server keeps the
        // favourite until the positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(server.favorites(token).contains("37"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.awaitTrue("removed", () -> !server.favorites(token).contains("37"));
        TestServer.awaitTrue("count down", () -> "1".equals(text(row(list, 0), R.id.tv_article_favorite)));

        // A long click on the content opens CopyDialog, and its single line puts the whole row
        // content on the clipboard.
        row(list, 0).findViewById(R.id.tv_article_content).performLongClick();
        assertEquals("复制", operate(main, "CopyDialog"));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row(list, 0), R.id.tv_article_content),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A long click on the title opens ShowTextDialog, whose line shows the title itself.
        row(list, 0).findViewById(R.id.tv_article_title).performLongClick();
        assertEquals("夜市小吃", operate(main, "ShowTextDialog"));

        // Tags are drawn between '#' marks, and tapping one starts SearchResultActivity for that
        // tag.
        ViewGroup tags = (ViewGroup) row(list, 0).findViewById(R.id.singleLineLayout);
        assertEquals("#美食#", text(tags.getChildAt(0)));
        tags.getChildAt(0).performClick();
        Intent[] search = new Intent[1];
        assertEquals(SearchResultActivity.class.getName(), startedClass(main, search));
        // Robolectric only records started intents, so the search screen is built by hand from the
        // captured intent.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search[0]).setup().get();
        RecyclerView found = (RecyclerView) results.findViewById(R.id.searchRecyclerView);
        // The tag matches two seeded articles, and they are listed with the first row's article
        // first.
        TestServer.awaitTrue("search results", () -> found.getAdapter().getItemCount() == 2);
        List<Article> items = ((ArticleListAdapter) found.getAdapter()).getItems();
        assertEquals("夜市小吃", items.get(0).title);
        assertEquals("一桌家常菜", items.get(1).title);
    }

    @Test
    public void picturesOpenInPreviewAndSaveUnderPictures() throws Exception {
        // Without a reset, this test relies only on the seeded pictures and not on favourite
        // state.
        StandInServer server = TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articleList(main, 0);
        ViewGroup grid = (ViewGroup) row(list, 0).findViewById(R.id.grid_article_images);
        // The third cell of the six-picture grid in the first row.
        grid.getChildAt(2).performClick();
        Intent[] preview = new Intent[1];
        assertEquals(ImageListPreviewActivity.class.getName(), startedClass(main, preview));
        ImageListPreviewActivity previewScreen =
                Robolectric.buildActivity(ImageListPreviewActivity.class, preview[0]).setup().get();
        ViewPager pager = (ViewPager) previewScreen.findViewById(R.id.viewpager_preview);
        // The preview holds all six pictures and opens on the tapped index, 2.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Pages scrolled far off are taken out, so coming back shows each page once.
        pager.setCurrentItem(5, false);
        // A ViewPager keeps one page on each side by default, so after jumping to page 5 and back
        // to 2 only pages 1, 2 and 3 remain as children (3), not leftovers from the jump.
        settle();
        pager.setCurrentItem(2, false);
        settle();
        assertEquals(3, pager.getChildCount());

        // Storage mounted but not writable yet: the permission is asked for and nothing is saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SuperO_Images");
        grid.getChildAt(2).performLongClick();
        assertEquals("下载", operate(main, "DownloadDialog"));
        // The download asks for storage permission with request code 1 and writes nothing.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(new File(dir, "orange.png").exists());

        // Once the permission is granted, the same long click and download write the picture.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.getChildAt(2).performLongClick();
        operate(main, "DownloadDialog");
        TestServer.awaitTrue("saved", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must match, byte for byte, the object the server serves for that picture.
        assertArrayEquals(server.object("Public/Uploads/seed/orange.png"),
                Files.readAllBytes(new File(dir, "orange.png").toPath()));

        // A one-picture row: the same from its single picture.
        View picture = row(list, 2).findViewById(R.id.iv_article_image);
        picture.performClick();
        assertEquals(ImageListPreviewActivity.class.getName(), startedClass(main, preview));
        // A one-picture row sends a single URL under the same preview extra.
        ArrayList<String> urls = preview[0].getStringArrayListExtra("arg_image_url_list");
        assertEquals(1, urls.size());
        assertTrue(urls.get(0).contains("/Public/Uploads/seed/green.png"));
        picture.performLongClick();
        operate(main, "DownloadDialog");
        // The single-picture download reports with a different toast from the grid download.
        TestServer.awaitTrue("downloaded", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(dir, "green.png").exists());
    }

    /**
     * Builds a type "1" article with an empty tag list and the given favourite count, enough for
     * the adapter's favourite callbacks.
     */
    private static Article article(String id, String count) {
        Article a = new Article();
        a.id = id;
        a.type = "1";
        a.collect_count = count;
        a.tag = new ArrayList<>();
        return a;
    }

    @Test
    public void collectCountFollowsFavouriteResultsEvenWhenTheRowMoved() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Article a = article("1", "12");
        Article b = article("2", "0");
        List<Article> items = new ArrayList<>(Arrays.asList(a, b));
        ArticleListAdapter adapter = new ArticleListAdapter(main, items);

        // Count strings are parsed and stepped: "12" becomes "13".
        adapter.onFavorited(0, "1");
        assertTrue(a.collect);
        assertEquals("13", a.collect_count);
        // b was favourited at position 1, but a new row came in front before the answer.
        items.add(0, article("3", "5"));
        // Position 1 now holds a, yet b (id "2", now at 2) is marked and "0" becomes "1", so the
        // adapter finds the article by id, not by position.
        adapter.onFavorited(1, "2");
        assertTrue(b.collect);
        assertEquals("1", b.collect_count);
        assertEquals("13", a.collect_count);
        adapter.onUnfavorited(2, "2");
        // Position 0 holds article "3", but id "1" brings a back to "12", while article "3" keeps
        // "5".
        adapter.onUnfavorited(0, "1");
        assertFalse(a.collect || b.collect);
        assertEquals("12", a.collect_count);
        assertEquals("0", b.collect_count);
        assertEquals("5", items.get(0).collect_count);
    }
}
