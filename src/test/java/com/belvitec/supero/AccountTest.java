/*
 * Robolectric tests of the account flows on the My tab. They run against a StandInServer that is
 * started and reset before each test, with taps, sign-in and waiting done through TestServer
 * helpers. One test drives WeChat login from the login dialog through WXEntryActivity to the
 * nickname, saved token and avatar, then logs out. Others edit the profile and pick an avatar,
 * then check what the server stored and received. One checks that bad input is refused and that a
 * failed upload is reported. The last checks that, when logged out, every menu entry except
 * settings asks for login. UserManager is a singleton that outlives a test, so tests needing a
 * logged-out start log out first.
 */
package com.belvitec.supero;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.ProfileActivity;
import com.belvitec.supero.ui.activity.SettingsActivity;
import com.belvitec.supero.util.PreferenceUtil;
import com.belvitec.supero.wxapi.WXEntryActivity;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import standin.StandInServer;

import static com.belvitec.supero.TestServer.signIn;
import static com.belvitec.supero.TestServer.tap;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // The reset before every test gives each test the same server state to begin from.
        server = TestServer.start();
        server.reset();
    }

    @Test
    public void loginThroughWeChatShowsUserThenLogoutClears() {
        UserManager users = UserManager.getInstance();
        // The singleton may still hold a login from an earlier test.
        if (users.isLoggedIn()) {
            users.logout();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the My tab adds the fragment tagged fragment_my.
        tap(main.findViewById(R.id.tv_main_tab_my));
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("fragment_my");
        View root = my.getView();
        TextView login = (TextView) root.findViewById(R.id.btn_my_login);
        // While logged out, the button shows the login text.
        assertEquals(main.getString(R.string.login), login.getText().toString());

        tap(login);
        DialogFragment dialog = (DialogFragment) my.getChildFragmentManager().findFragmentByTag("LoginDialog");
        assertNotNull(dialog);
        // Confirming in the dialog shows a progress dialog and starts an activity. The test then
        // builds WXEntryActivity from that intent, as if WeChat had returned to it.
        tap(dialog.getView().findViewById(R.id.btn_login));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        // The entry activity finishes as soon as it has handled the response.
        assertTrue(entry.isFinishing());
        // Advances the main looper's clock by three seconds so posted work runs, after which the
        // progress dialog must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(progress.isShowing());

        TextView nickname = (TextView) root.findViewById(R.id.tv_my_nickname);
        TestServer.awaitTrue("nickname", () -> nickname.getText().length() > 0);
        // The app must have saved the token the server issued for this sign-in under the
        // preference key token.
        String token = server.lastIssuedToken();
        assertEquals(token, PreferenceUtil.getStringPreference(main, "token", ""));
        // The shown nickname must equal the server's record for that token.
        assertEquals(server.user(token).get("nickname").getAsString(), nickname.getText().toString());
        assertEquals(main.getString(R.string.logout), login.getText().toString());
        ImageView avatar = (ImageView) root.findViewById(R.id.iv_my_avatar);
        // The server's picture, not the placeholder (faded in, or at once from Glide's memory cache).
        TestServer.awaitTrue("avatar", () -> avatar.getDrawable() instanceof GlideDrawable
                || avatar.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) avatar.getDrawable()).getDrawable(1) instanceof GlideDrawable);

        // The same button now logs out. Local state clears at once, but the server session ends
        // later, so the test waits for it.
        tap(login);
        assertFalse(users.isLoggedIn());
        assertEquals("", nickname.getText().toString());
        assertEquals(main.getString(R.string.login), login.getText().toString());
        TestServer.awaitTrue("server logout", () -> server.user(token) == null);
    }

    /** Signs in through the app's own authorisation and opens the My tab, whose pull fills the user. */
    static MainActivity signedInMyTab(StandInServer server) {
        // nanoTime makes each sign-in code fresh, so repeated calls never reuse one.
        signIn("code-" + System.nanoTime());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_tab_my));
        // The wait ends when the app's user nickname equals the server's.
        TestServer.awaitTrue("user info", () -> server.user(UserManager.getInstance().getToken())
                .get("nickname").getAsString().equals(UserManager.getInstance().getUser().nickname));
        return main;
    }

    /**
     * The helper taps a profile row, types into the edit dialog it opens and confirms. It then
     * idles the main looper so the screen applies or refuses the value before the caller checks
     * it.
     */
    static void editField(Activity activity, int rowId, String value) {
        tap(activity.findViewById(rowId));
        // The edit dialog is the newest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(value);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileEditsAndPickedAvatarAreUploadedAndSaved() throws Exception {
        MainActivity main = signedInMyTab(server);
        String token = UserManager.getInstance().getToken();
        tap(main.findViewById(R.id.tv_my_profile));
        // The My tab starts ProfileActivity with an intent, and the test builds the activity from
        // that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();

        // The edits stay local until save is tapped.
        editField(profile, R.id.fl_profile_nickname, "新名字");
        editField(profile, R.id.fl_profile_phone, "13912345678");
        editField(profile, R.id.fl_profile_email, "me@mail.example");
        tap(profile.findViewById(R.id.tv_profile_save));
        // Saving sends all three fields. The test waits for the email, then checks the other two,
        // and the screen stays open after a save with no avatar.
        TestServer.awaitTrue("fields saved", () -> "me@mail.example".equals(server.user(token).get("email").getAsString()));
        assertEquals("新名字", server.user(token).get("nickname").getAsString());
        assertEquals("13912345678", server.user(token).get("phone").getAsString());
        assertFalse(profile.isFinishing());

        tap(profile.findViewById(R.id.iv_profile_avatar));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The server's seed picture is used as the picked file so the uploaded bytes can be
        // compared with it.
        File picture = File.createTempFile("pick", ".png");
        byte[] bytes = server.object("Public/Uploads/seed/red.png");
        Files.write(picture.toPath(), bytes);
        // select_result is the extra the picker returns: a list of chosen file paths.
        Intent data = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(picture.getPath())));
        ImageView avatar = (ImageView) profile.findViewById(R.id.iv_profile_avatar);
        Drawable before = avatar.getDrawable();
        // Delivers the picker result to the profile screen as if the user had chosen the file.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, data);
        // The picked file is previewed before anything is uploaded.
        TestServer.awaitTrue("avatar preview", () -> avatar.getDrawable() instanceof GlideDrawable
                && avatar.getDrawable() != before);

        // A second save uploads the picture first, and headimgurl then points under
        // userHeadimgurl.
        tap(profile.findViewById(R.id.tv_profile_save));
        TestServer.awaitTrue("profile saved", () -> server.user(token).get("headimgurl").getAsString()
                .startsWith("/Public/Uploads/userHeadimgurl/"));
        JsonObject user = server.user(token);
        List<String> keys = server.uploadedKeys();
        // There must be exactly one upload, identical to the file, and the stored url must be its
        // key with a leading slash. The earlier nickname edit survives.
        assertEquals(1, keys.size());
        assertTrue(keys.get(0).startsWith("Public/Uploads/userHeadimgurl/"));
        assertArrayEquals(bytes, server.object(keys.get(0)));
        assertEquals("/" + keys.get(0), user.get("headimgurl").getAsString());
        assertEquals("新名字", user.get("nickname").getAsString());
        // A save that includes an avatar closes the screen, and the still-open My tab shows the
        // new name.
        assertTrue(profile.isFinishing());
        TestServer.awaitTrue("My tab shows the new name", () -> "新名字".equals(
                text(main.findViewById(R.id.tv_my_nickname))));
    }

    @Test
    public void profileRefusesBadInputAndReportsFailedAvatarUpload() {
        MainActivity main = signedInMyTab(server);
        tap(main.findViewById(R.id.tv_my_profile));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView nickname = (TextView) profile.findViewById(R.id.tv_profile_nickname);
        TextView phone = (TextView) profile.findViewById(R.id.tv_profile_phone);
        TextView email = (TextView) profile.findViewById(R.id.tv_profile_email);
        // The profile screen opens with the signed-in user's nickname.
        String name = nickname.getText().toString();
        assertFalse(name.isEmpty());

        // A picked picture that is gone by the time of saving: the upload fails, the screen stays.
        tap(profile.findViewById(R.id.iv_profile_avatar));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(new File("/no/such/picture.png").getPath()))));
        // The avatar url before the failed save, kept to check it does not change.
        String avatar = server.user(UserManager.getInstance().getToken()).get("headimgurl").getAsString();
        tap(profile.findViewById(R.id.tv_profile_save));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The failure is reported by the upload_failure toast, after which the progress dialog is
        // gone and the screen stays open.
        TestServer.awaitTrue("failure toast", () -> profile.getString(R.string.upload_failure)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(profile.isFinishing());
        assertEquals(avatar, server.user(UserManager.getInstance().getToken()).get("headimgurl").getAsString());

        // Each bad value is refused with its own toast and leaves the field as it was. The values
        // are an empty nickname, a 10-digit number starting with 2, and an email whose domain has
        // no dot.
        editField(profile, R.id.fl_profile_nickname, "");
        assertEquals(profile.getString(R.string.nickname_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        editField(profile, R.id.fl_profile_phone, "2391234567");
        assertEquals(profile.getString(R.string.please_input_correct_mobile_number), ShadowToast.getTextOfLatestToast());
        editField(profile, R.id.fl_profile_email, "me@mail");
        assertEquals(profile.getString(R.string.please_input_correct_email), ShadowToast.getTextOfLatestToast());
        // Phone and email were never accepted in this test, so they stay empty.
        assertEquals(name, nickname.getText().toString());
        assertEquals("", phone.getText().toString());
        assertEquals("", email.getText().toString());
    }

    @Test
    public void menuEntriesExceptSettingsAskForLogin() {
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().logout();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_tab_my));
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("fragment_my");
        // Each entry opens the login dialog and starts no activity, and the close button removes
        // the dialog again.
        for (int id : new int[]{R.id.tv_my_profile, R.id.tv_my_message, R.id.tv_my_favorites, R.id.tv_my_feedback}) {
            tap(my.getView().findViewById(id));
            DialogFragment dialog = (DialogFragment) my.getChildFragmentManager().findFragmentByTag("LoginDialog");
            assertNotNull(dialog);
            assertNull(shadowOf(main).getNextStartedActivity());
            tap(dialog.getView().findViewById(R.id.iv_login_close));
            assertNull(my.getChildFragmentManager().findFragmentByTag("LoginDialog"));
        }
        // Settings opens without login.
        tap(my.getView().findViewById(R.id.tv_my_settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
