/*
 * Tests the web page screen and the picture preview under Robolectric. It covers the help page's
 * title and address, the loading dialog around following a link, the hand-off of downloads, and
 * back walking the page history before leaving. It also opens a feedback picture in the preview
 * and takes the save flow through a denied and then a granted storage permission. webViewOf finds
 * the WebView inside its container, and pressBackKey sends a full back key press.
 */
package com.belvitec.supero;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.belvitec.supero.ui.activity.FeedbackActivity;
import com.belvitec.supero.ui.activity.ImagePreviewActivity;
import com.belvitec.supero.ui.activity.SettingsActivity;
import com.belvitec.supero.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.StandInServer;

import static com.belvitec.supero.MyPagesTest.fetch;
import static com.belvitec.supero.MyPagesTest.openFromMyTab;
import static com.belvitec.supero.TestServer.post;
import static com.belvitec.supero.TestServer.row;
import static com.belvitec.supero.TestServer.signIn;
import static com.belvitec.supero.TestServer.tap;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen and the picture preview. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Same help address that SettingsTest expects the settings screen to pass to WebViewActivity.
     */
    private static final String HELP = "http://api.app.example/Mobile/Info/help?type=android";
    private static final String TERMS = "http://api.app.example/Mobile/Info/terms";

    /**
     * Set in setUp and reset before each test, so feedback and files from other tests are gone.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    @Test
    public void helpPageLoadsUnderItsTitleAndHandsDownloadsOn() throws IOException {
        SettingsActivity settings = (SettingsActivity) openFromMyTab(null, R.id.tv_my_settings);
        tap(settings.findViewById(R.id.tv_settings_help));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("帮助", text(web.findViewById(R.id.tv_title)));
        WebView webView = webViewOf(web);
        assertEquals(HELP, shadowOf(webView).getLastLoadedUrl());
        // The shadow WebView fetches nothing, so the page's title is checked by fetching the
        // address from the server directly.
        assertTrue(fetch(HELP).contains("<title>帮助</title>"));

        // A link followed in the page shows the loading dialog until the page has finished.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(TERMS);
        TestServer.awaitTrue("page finished", () -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());

        // A download link goes to an app that can view it.
        String file = "http://res.app.example/Public/Uploads/seed/red.png";
        // A 68-byte PNG with an empty content disposition; the screen is expected to start an
        // ACTION_VIEW intent for the file's address.
        shadowOf(webView).getDownloadListener().onDownloadStart(file, "agent", "", "image/png", 68);
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(file), view.getData());
    }

    @Test
    public void backWalksPageHistoryBeforeLeaving() {
        // A plain host Activity lets WebViewActivity.start be called and captures the intent it
        // builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, "帮助", HELP);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Without history the back key leaves at once.
        WebViewActivity plain = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Both key down and key up are sent, so a screen reacting to either one is covered.
        pressBackKey(plain);
        assertTrue(plain.isFinishing());

        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = controller.get();
        ShadowWebView history = shadowOf(webViewOf(web));
        history.pushEntryToHistory(HELP);
        history.pushEntryToHistory(TERMS);
        history.pushEntryToHistory(TERMS + "?page=2");
        // History is HELP, TERMS, TERMS?page=2; this tap and the key press each go back one step,
        // giving 2 calls, and the next tap finds no earlier page, so it finishes without a third
        // call.
        tap(web.findViewById(R.id.iv_back));
        pressBackKey(web);
        assertEquals(2, history.getGoBackInvocations());
        assertFalse(web.isFinishing());
        tap(web.findViewById(R.id.iv_back));
        assertEquals(2, history.getGoBackInvocations());
        assertTrue(web.isFinishing());
        controller.destroy();
        // Destroying the activity must also destroy its WebView.
        assertTrue(history.wasDestroyCalled());
    }

    @Test
    public void feedbackPictureOpensInPreviewAndDownloadableOneIsSaved() throws IOException {
        String token = signIn("t2-preview");
        // The feedback carries one picture path, so the list shows one entry whose grid has one
        // image.
        post("http://server.example/Mobile/Feedback/setFeedback", "token", token, "content", "截图",
                "type", "1", "p1", "/Public/Uploads/seed/gray.png");
        FeedbackActivity feedback = (FeedbackActivity) openFromMyTab(null, R.id.tv_my_feedback);
        RecyclerView list = (RecyclerView) feedback.findViewById(R.id.feedbackRecyclerView);
        TestServer.awaitTrue("feedback", () -> list.getAdapter().getItemCount() == 1);
        GridView grid = (GridView) row(list, 0).findViewById(R.id.gv_images);
        tap(grid.getChildAt(0).findViewById(R.id.iv_feedback_image));
        Intent intent = shadowOf(feedback).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ImageView picture = (ImageView) preview.findViewById(R.id.iv_preview);
        TestServer.awaitTrue("picture", () -> picture.getDrawable() != null);
        // Opened from feedback, the preview hides its download button.
        assertEquals(View.GONE, preview.findViewById(R.id.iv_preview_download).getVisibility());

        // Where the caller allows it, the picture is saved once storage may be written.
        String url = intent.getStringExtra("image_path");
        // Reopens the same picture address with the third argument true, which shows the download
        // button.
        ImagePreviewActivity.start(feedback, url, true);
        ImagePreviewActivity saving = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(feedback).getNextStartedActivity()).setup().get();
        // Storage must report itself as mounted before saving is attempted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(saving.findViewById(R.id.iv_preview_download));
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The tap only asks for write permission; nothing has been saved yet.
        assertArrayEquals(asked, shadowOf(saving).getLastRequestedPermission().requestedPermissions);
        // The request code passed here is 1, and a denied result must give the no-permission toast
        // without saving.
        saving.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有存储权限，无法保存图片", ShadowToast.getTextOfLatestToast());

        // The permission is granted in the shadow application too, so the screen's own checks pass
        // once it is told the request succeeded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        saving.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // Saving finishes on another thread, so the test waits for the saved toast before reading
        // the file.
        TestServer.awaitTrue("saved", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "SuperO_Images/gray.png");
        // The saved file must match the server's stored object byte for byte.
        assertArrayEquals(server.object("Public/Uploads/seed/gray.png"), Files.readAllBytes(saved.toPath()));
    }

    private static WebView webViewOf(WebViewActivity web) {
        // The WebView is the first child of the fl_webview_parent container, and the assert fails
        // the test when it is missing.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview_parent)).getChildAt(0);
        assertNotNull(webView);
        return webView;
    }

    private static void pressBackKey(WebViewActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
