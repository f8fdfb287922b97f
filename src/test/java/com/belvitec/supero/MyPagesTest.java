/*
 * Exercises the My tab's message and favourites screens against the server from
 * TestServer.start(), reset before each test. openFromMyTab signs in when given a code and builds
 * a MainActivity. It then taps the My tab and a menu entry, and opens the activity that entry
 * started, so each test reaches its screen the way a user would. Both lists are paged, 20 messages
 * or 30 favourites at a time. The next page is loaded by pulling up on the PullToRefreshLayout.
 * fetch reads a page over HTTP to check what the web view was pointed at.
 */
package com.belvitec.supero;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.ui.activity.FavoritesActivity;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.MessageActivity;
import com.belvitec.supero.ui.activity.WebViewActivity;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import standin.StandInServer;

import static com.belvitec.supero.TestServer.open;
import static com.belvitec.supero.TestServer.post;
import static com.belvitec.supero.TestServer.pullUp;
import static com.belvitec.supero.TestServer.row;
import static com.belvitec.supero.TestServer.signIn;
import static com.belvitec.supero.TestServer.tap;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages and favourites screens of the My tab. */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    @Test
    public void messagesArePagedAndOpenTheirPage() throws IOException {
        // The cast is needed because openFromMyTab returns a plain Activity.
        MessageActivity messages = (MessageActivity) openFromMyTab("t2-messages", R.id.tv_my_message);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.messageRecyclerView);
        // The first page holds 20 of the 22 messages.
        TestServer.awaitTrue("first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("我的消息", text(messages.findViewById(R.id.tv_title)));

        // Type 1 is a text row; type 2 a picture row whose thumbnail comes from the server.
        View text = row(list, 0);
        // Messages are listed newest first, so message 22 heads the list.
        assertEquals("周末活动 22", text(text, R.id.tv_message_title));
        // A text row has no thumbnail view at all, so the lookup gives null rather than an empty
        // image.
        assertNull(text.findViewById(R.id.iv_message_thumb));
        View picture = row(list, 1);
        assertEquals("版本更新说明 21", text(picture, R.id.tv_message_title));
        ImageView thumb = (ImageView) picture.findViewById(R.id.iv_message_thumb);
        // The thumbnail is fetched from the server and arrives after the row is bound.
        TestServer.awaitTrue("thumbnail", () -> thumb.getDrawable() != null);

        PullToRefreshLayout ptr = (PullToRefreshLayout) messages.findViewById(R.id.messagePtrLayout);
        pullUp(ptr, list);
        // The second page adds the remaining two messages (20 + 2 = 22), so row 20 holds message
        // 2.
        TestServer.awaitTrue("second page", () -> list.getAdapter().getItemCount() == 22);
        assertEquals("周末活动 2", text(row(list, 20), R.id.tv_message_title));
        pullUp(ptr, list); // past the last page nothing more comes
        // A scrollY of 0 shows the pull was ended and the layout is back at rest, while the row
        // count stays at 22.
        assertEquals(0, ptr.getScrollY());
        assertEquals(22, list.getAdapter().getItemCount());

        tap(row(list, 0));
        Intent intent = shadowOf(messages).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("我的消息", text(web.findViewById(R.id.tv_title)));
        // The WebView is found as the first child of fl_webview_parent.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview_parent)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL carries the id of the tapped row, message 22.
        assertEquals("http://server.host.example/Mobile/Info/message?id=22", url);
        // Fetching that URL over HTTP confirms the page served is this message's own.
        assertTrue(fetch(url).contains("<title>周末活动 22</title>"));
    }

    @Test
    public void favouritesArePagedAndUnfavouritingRemovesTheRow() throws IOException {
        String token = signIn("t2-favourites");
        // Favourites 1 to 31 are created, one more than a page holds.
        for (int id = 1; id <= 31; id++) {
            post("http://server.example/Mobile/Article/setCollectArticle", "token", token, "aid", String.valueOf(id));
        }
        FavoritesActivity favourites = (FavoritesActivity) openFromMyTab(null, R.id.tv_my_favorites);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        // The first page holds 30 favourites, newest first, so article 31 is at the top.
        TestServer.awaitTrue("first page", () -> list.getAdapter().getItemCount() == 30);
        assertEquals("我的收藏", text(favourites.findViewById(R.id.tv_title)));
        pullUp(favourites.findViewById(R.id.favoritesPtrLayout), list);
        TestServer.awaitTrue("second page", () -> list.getAdapter().getItemCount() == 31);
        // The second page brings the single remaining favourite, article 1, at row 30.
        assertEquals("小记 1", text(row(list, 30), R.id.tv_article_title));

        // Unfavouriting asks first, then the row leaves the list and the server forgets it.
        View first = row(list, 0);
        // The unfavourite control sits on the top row, article 31.
        assertEquals("小记 31", text(first, R.id.tv_article_title));
        tap(first.findViewById(R.id.tv_article_favorite));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Only confirming with the positive button removes anything.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.awaitTrue("row removed", () -> list.getAdapter().getItemCount() == 30);
        // Article 30 moves up to row 0, and the server's list drops id "31", keeping the other 30.
        assertEquals("小记 30", text(row(list, 0), R.id.tv_article_title));
        assertEquals(30, server.favorites(token).size());
        assertFalse(server.favorites(token).contains("31"));
    }

    @Test
    public void favouritesShowEmptyStateOnlyWhenThereAreNone() {
        FavoritesActivity favourites = (FavoritesActivity) openFromMyTab("t2-no-favourites", R.id.tv_my_favorites);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        // With no favourites the RecyclerView is set to GONE.
        TestServer.awaitTrue("empty state", () -> list.getVisibility() == View.GONE);
        // A ViewStub leaves the hierarchy once inflated, so a null stub here means the empty state
        // was inflated.
        assertNull(favourites.findViewById(R.id.stub_no_favorites));
        // The empty-state text is searched in the whole window's text rather than by view id.
        assertTrue(shadowOf(favourites.getWindow().getDecorView()).innerText().contains("还没有收藏"));

        // With one favourite the list shows and the empty state does not.
        post("http://server.example/Mobile/Article/setCollectArticle",
                "token", UserManager.getInstance().getToken(), "aid", "33");
        // A new screen is built directly; the signed-in session in UserManager is still in place.
        favourites = (FavoritesActivity) Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        TestServer.awaitTrue("one row", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // The stub is still present, so the empty state was never inflated.
        assertNotNull(favourites.findViewById(R.id.stub_no_favorites));

        // A session the server no longer knows lists nothing and shows the empty state.
        server.reset();
        // After the server reset the stored token is unknown to it, and the screen lists nothing.
        favourites = (FavoritesActivity) Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView none = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        TestServer.awaitTrue("expired", () -> none.getVisibility() == View.GONE);
        assertEquals(0, none.getAdapter().getItemCount());
    }

    /** Signs in (when a code is given), then opens a menu entry of the My tab and the screen it starts. */
    static Activity openFromMyTab(String code, int entry) {
        if (code != null) {
            signIn(code);
        }
        // A fresh MainActivity is built on each call, so earlier navigation leaves no trace.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_tab_my));
        tap(main.findViewById(entry));
        return open(shadowOf(main).getNextStartedActivity());
    }

    static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // The delimiter "\\A" matches only at the start of input, so next() returns the whole
            // body as one token, read as UTF-8. An empty body makes next() throw.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
