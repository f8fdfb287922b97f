/*
 * Drives the feedback screens end to end under Robolectric, against the server returned by
 * TestServer.start(). openFeedback signs in through the My tab and has the server post staff
 * replies. It then builds the FeedbackActivity that the tap started. items reads the adapter's
 * model list, so assertions check content and tags as well as rendered rows. Each test chains
 * screens by popping the started Intent from the shadow and building the next activity from it.
 * Results go back by hand with receiveResult, because Robolectric does not route activity results
 * between built activities.
 */
package com.belvitec.supero;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.model.FeedbackInfo;
import com.belvitec.supero.ui.activity.AddFeedbackActivity;
import com.belvitec.supero.ui.activity.FeedbackActivity;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.adapter.list.FeedbackAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.belvitec.supero.AccountTest.signedInMyTab;
import static com.belvitec.supero.TestServer.drag;
import static com.belvitec.supero.TestServer.row;
import static com.belvitec.supero.TestServer.tap;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Reset runs before every test, so counts such as the two stored feedback entries asserted
        // later start from a known state rather than from what an earlier test left behind.
        server.reset();
    }

    /** Signs in, lets the staff post that many replies, and opens the list from the My tab. */
    private FeedbackActivity openFeedback(int replies) {
        MainActivity main = signedInMyTab(server);
        // Replies are numbered from 1, so with 22 the server holds texts 回复1 to 回复22, which the
        // paging assertions in the last test rely on.
        for (int i = 1; i <= replies; i++) {
            server.addFeedbackReply(UserManager.getInstance().getToken(), "回复" + i);
        }
        tap(main.findViewById(R.id.tv_my_feedback));
        // getNextStartedActivity pops the Intent the tap started, and setup() takes the new
        // activity through create, start and resume, so its first load request is already under
        // way.
        FeedbackActivity list = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // One page shows at most 20 entries. With 22 replies the wait is for 20, and with 0 it is
        // for an empty list.
        TestServer.awaitTrue("feedback list", () -> items(list).size() == Math.min(replies, 20));
        return list;
    }

    private static List<FeedbackInfo> items(FeedbackActivity list) {
        RecyclerView view = (RecyclerView) list.findViewById(R.id.feedbackRecyclerView);
        // The cast assumes the list's adapter is a FeedbackAdapter. getItems exposes the models
        // behind the rows, so content and tag can be checked without rendering.
        return ((FeedbackAdapter) view.getAdapter()).getItems();
    }

    @Test
    public void feedbackWithTypeAndPicturesIsUploadedSentAndListed() throws Exception {
        // The seeded reply carries tag 2, while the user's own entry shows tag 1 further down; the
        // assertions tell the two apart by that field.
        FeedbackActivity list = openFeedback(1);
        String token = UserManager.getInstance().getToken();
        assertEquals("回复1", items(list).get(0).content);
        assertEquals(2, items(list).get(0).tag);

        tap(list.findViewById(R.id.btn_add_feedback));
        Intent open = shadowOf(list).getNextStartedActivity();
        AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class, open).setup().get();
        ((EditText) add.findViewById(R.id.et_feedback_content)).setText("付款后没有收到工具");
        // Clicking list position 1 in the type dialog is stored as type 2 on the server (position
        // plus one), while in the next test position 0 is chosen.
        tap(add.findViewById(R.id.tv_feedback_select_type));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Idling the main looper runs the dialog's queued click handling before the images are
        // picked.
        shadowOf(Looper.getMainLooper()).idle();

        tap(add.findViewById(R.id.tv_feedback_select_images));
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The picker is asked to allow at most three pictures.
        assertEquals(3, pick.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"red.png", "blue.png"}) {
            // Each temp file is filled with the bytes of a seed image from the server's object
            // store, so the upload sends real image data; the image name becomes the file suffix.
            File file = File.createTempFile("pick", name);
            Files.write(file.toPath(), server.object("Public/Uploads/seed/" + name));
            paths.add(file.getPath());
        }
        // The "select_result" extra hands the paths back as if the picker had returned them.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        tap(add.findViewById(R.id.btn_feedback_commit));
        // The add screen finishes only after a successful send; the next test shows that a refused
        // send leaves it open.
        TestServer.awaitTrue("feedback sent", add::isFinishing);

        List<JsonObject> stored = server.feedback(token);
        // The server holds the seeded reply plus the new entry, so the new one sits at index 1.
        assertEquals(2, stored.size());
        JsonObject sent = stored.get(1);
        assertEquals("付款后没有收到工具", sent.get("content").getAsString());
        assertEquals(2, sent.get("type").getAsInt());
        List<String> keys = server.uploadedKeys();
        assertEquals(2, keys.size());
        assertEquals(2, sent.getAsJsonArray("pics").size());
        for (int i = 0; i < 2; i++) {
            String pic = sent.getAsJsonArray("pics").get(i).getAsString();
            // Each picture path starts with /Public/Uploads/userFeedback/ and, with its leading
            // slash dropped, equals an uploaded key. The feedback therefore references exactly the
            // files that were uploaded.
            assertTrue(pic, pic.startsWith("/Public/Uploads/userFeedback/") && keys.contains(pic.substring(1)));
        }

        // The add screen's result code and Intent are forwarded to the list by hand, and the list
        // grows from one entry to two with the returned info.
        shadowOf(list).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(2, items(list).size());
        FeedbackInfo shown = items(list).get(1);
        assertEquals("付款后没有收到工具", shown.content);
        assertEquals(1, shown.tag);
        assertEquals(2, shown.pics.size());
        View row = row((RecyclerView) list.findViewById(R.id.feedbackRecyclerView), 1);
        assertEquals("付款后没有收到工具", text(row, R.id.tv_content));
        // The row's picture grid has one cell per uploaded picture.
        assertEquals(2, ((GridView) row.findViewById(R.id.gv_images)).getAdapter().getCount());
    }

    @Test
    public void addFeedbackRefusesEmptyTextAndMissingType() {
        // With no replies the list starts empty.
        FeedbackActivity list = openFeedback(0);
        tap(list.findViewById(R.id.btn_add_feedback));
        AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EditText content = (EditText) add.findViewById(R.id.et_feedback_content);
        // A whitespace-only text counts as empty.
        content.setText("   ");
        tap(add.findViewById(R.id.btn_feedback_commit));
        assertEquals(add.getString(R.string.feedback_content_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        content.setText("有问题");
        tap(add.findViewById(R.id.btn_feedback_commit));
        // The text now passes, but no type has been chosen, so the second check stops the send.
        assertEquals(add.getString(R.string.please_select_feedback_type), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No dialog has appeared at all, so neither attempt reached the sending step, and the
        // server holds nothing for this token.
        assertNull(ShadowDialog.getLatestDialog());
        String token = UserManager.getInstance().getToken();
        assertTrue(server.feedback(token).isEmpty());

        // The server refuses it (the session ended meanwhile): the screen stays, nothing is returned.
        tap(add.findViewById(R.id.tv_feedback_select_type));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Logging out on the server invalidates the token the screen still holds, so the commit
        // below is refused.
        TestServer.post("http://server.example/Mobile/user/logout", "token", token);
        tap(add.findViewById(R.id.btn_feedback_commit));
        // The wait ends once the latest dialog is no longer showing, after the refused answer has
        // been handled.
        TestServer.awaitTrue("refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
        // No result Intent is set, so the list screen would receive nothing.
        assertNull(shadowOf(add).getResultIntent());
    }

    /** The pull ends in the refresh spinner's animation, which ends only when really drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listKeepsTwentyEntriesAndPullDownLoadsOlderPage() {
        // Both switches are static. The finally block turns them back off so later tests keep
        // Robolectric's defaults.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        try {
            FeedbackActivity list = openFeedback(22);
            // The first page holds the newest 20 of the 22 replies, oldest first, so it begins at
            // 回复3.
            assertEquals("回复3", items(list).get(0).content);
            FeedbackInfo info = new FeedbackInfo();
            info.content = "新反馈";
            info.tag = 1;
            tap(list.findViewById(R.id.btn_add_feedback));
            Intent add = shadowOf(list).getNextStartedActivity();
            // The result is handed in as if the add screen had returned this entry; no add screen
            // is built.
            shadowOf(list).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("feedback_info", info));
            // The list stays at 20 entries: the new entry goes last at index 19 and the oldest,
            // 回复3, drops out, so 回复4 now leads.
            assertEquals(20, items(list).size());
            assertEquals("回复4", items(list).get(0).content);
            assertEquals("新反馈", items(list).get(19).content);

            // Back at the top of the list (as the user scrolls there), a pull down asks for more.
            ((RecyclerView) list.findViewById(R.id.feedbackRecyclerView)).scrollToPosition(0);
            // The list is scrolled to its top first, and idling lets that scroll settle before the
            // drag.
            shadowOf(Looper.getMainLooper()).idle();
            // A downward drag over the refresh layout starts the pull.
            drag(list.findViewById(R.id.msgSwipeRefreshLayout), 10, 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the spinner's settle animation
            // The older page brings back 回复1 and 回复2 in front of the 20 shown: 20 + 2 = 22.
            TestServer.awaitTrue("older page", () -> items(list).size() == 22);
            assertEquals("回复1", items(list).get(0).content);
            assertEquals("回复2", items(list).get(1).content);
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }
}
