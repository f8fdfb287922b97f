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
import android.widget.TextView;

import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.ui.activity.FavoritesActivity;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.MessageActivity;
import com.belvitec.supero.ui.activity.WebViewActivity;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;
import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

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

import static com.belvitec.supero.SearchTest.click;
import static com.belvitec.supero.SearchTest.pullUp;
import static com.belvitec.supero.SearchTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 15: the messages and favourites screens of the My tab. */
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
        MessageActivity messages = (MessageActivity) openFromMyTab("t2-messages", R.id.tv_my_message);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.messageRecyclerView);
        TestServer.awaitTrue("first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("我的消息", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());

        // Type 1 is a text row; type 2 a picture row whose thumbnail comes from the server.
        View text = row(list, 0);
        assertEquals("周末活动 22", ((TextView) text.findViewById(R.id.tv_message_title)).getText().toString());
        assertNull(text.findViewById(R.id.iv_message_thumb));
        View picture = row(list, 1);
        assertEquals("版本更新说明 21", ((TextView) picture.findViewById(R.id.tv_message_title)).getText().toString());
        ImageView thumb = (ImageView) picture.findViewById(R.id.iv_message_thumb);
        TestServer.awaitTrue("thumbnail", () -> thumb.getDrawable() != null);

        PullToRefreshLayout ptr = (PullToRefreshLayout) messages.findViewById(R.id.messagePtrLayout);
        pullUp(ptr, list);
        TestServer.awaitTrue("second page", () -> list.getAdapter().getItemCount() == 22);
        assertEquals("周末活动 2", ((TextView) row(list, 20).findViewById(R.id.tv_message_title)).getText().toString());
        pullUp(ptr, list); // past the last page nothing more comes
        assertEquals(0, ptr.getScrollY());
        assertEquals(22, list.getAdapter().getItemCount());

        click(row(list, 0));
        Intent intent = shadowOf(messages).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("我的消息", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview_parent)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("http://server.host.example/Mobile/Info/message?id=22", url);
        assertTrue(fetch(url).contains("<title>周末活动 22</title>"));
    }

    @Test
    public void favouritesArePagedAndUnfavouritingRemovesTheRow() throws IOException {
        String token = signIn("t2-favourites");
        for (int id = 1; id <= 31; id++) {
            post("http://server.example/Mobile/Article/setCollectArticle", "token", token, "aid", String.valueOf(id));
        }
        FavoritesActivity favourites = (FavoritesActivity) openFromMyTab(null, R.id.tv_my_favorites);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        TestServer.awaitTrue("first page", () -> list.getAdapter().getItemCount() == 30);
        assertEquals("我的收藏", ((TextView) favourites.findViewById(R.id.tv_title)).getText().toString());
        pullUp((PullToRefreshLayout) favourites.findViewById(R.id.favoritesPtrLayout), list);
        TestServer.awaitTrue("second page", () -> list.getAdapter().getItemCount() == 31);
        assertEquals("小记 1", ((TextView) row(list, 30).findViewById(R.id.tv_article_title)).getText().toString());

        // Unfavouriting asks first, then the row leaves the list and the server forgets it.
        View first = row(list, 0);
        assertEquals("小记 31", ((TextView) first.findViewById(R.id.tv_article_title)).getText().toString());
        click(first.findViewById(R.id.tv_article_favorite));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.awaitTrue("row removed", () -> list.getAdapter().getItemCount() == 30);
        assertEquals("小记 30", ((TextView) row(list, 0).findViewById(R.id.tv_article_title)).getText().toString());
        assertEquals(30, server.favorites(token).size());
        assertFalse(server.favorites(token).contains("31"));
    }

    @Test
    public void favouritesShowEmptyStateOnlyWhenThereAreNone() {
        FavoritesActivity favourites = (FavoritesActivity) openFromMyTab("t2-no-favourites", R.id.tv_my_favorites);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        TestServer.awaitTrue("empty state", () -> list.getVisibility() == View.GONE);
        assertNull(favourites.findViewById(R.id.stub_no_favorites));
        assertTrue(shadowOf(favourites.getWindow().getDecorView()).innerText().contains("还没有收藏"));

        // With one favourite the list shows and the empty state does not.
        post("http://server.example/Mobile/Article/setCollectArticle",
                "token", UserManager.getInstance().getToken(), "aid", "33");
        favourites = (FavoritesActivity) Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        TestServer.awaitTrue("one row", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertNotNull(favourites.findViewById(R.id.stub_no_favorites));

        // A session the server no longer knows lists nothing and shows the empty state.
        server.reset();
        favourites = (FavoritesActivity) Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView none = (RecyclerView) favourites.findViewById(R.id.favoritesRecyclerView);
        TestServer.awaitTrue("expired", () -> none.getVisibility() == View.GONE);
        assertEquals(0, none.getAdapter().getItemCount());
    }

    /** Signs in as a new user through the app's authorisation; returns the token. */
    static String signIn(String code) {
        StandInServer server = TestServer.start();
        // A My tab left by another test must not hear of this sign-in.
        UserManager.getInstance().setListener(null);
        UserManager.getInstance().authorize(code);
        TestServer.awaitTrue("sign-in", () -> server.lastIssuedToken() != null
                && server.lastIssuedToken().equals(UserManager.getInstance().getToken()));
        return server.lastIssuedToken();
    }

    /** Signs in (when a code is given), then opens a menu entry of the My tab and the screen it starts. */
    static Activity openFromMyTab(String code, int entry) {
        if (code != null) {
            signIn(code);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_tab_my));
        click(main.findViewById(entry));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a form POST straight to the server (test data, not the app's own request). */
    static String post(String url, String... pairs) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        try {
            return new RequestBuilder().url(url).params(params).build().execute();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
