/*
 * Drives the settings screen from the main screen's My tab. It checks the version label and turns
 * off push messages, confirming that the choice is stored and that a new screen reads it back. It
 * then taps update and expects no dialog, fills Glide's disk cache and clears it through the
 * confirm dialog, and follows the help and about entries. Every tap goes through TestServer.tap,
 * so the app's click guards have expired and the click's posted work has run on the main looper
 * before the next assertion.
 */
package com.belvitec.supero;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.belvitec.supero.ui.activity.AboutActivity;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.SettingsActivity;
import com.belvitec.supero.ui.activity.WebViewActivity;
import com.belvitec.supero.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static com.belvitec.supero.TestServer.tap;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsSwitchVersionUpdateCacheHelpAndAbout() throws Exception {
        // Starting the server also points the JVM's HTTP proxy at it, so requests made by the
        // screens below reach it rather than the real hosts.
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_tab_my));
        tap(main.findViewById(R.id.tv_my_settings));
        // Under Robolectric the settings entry only records the intent, so the test builds
        // SettingsActivity from that intent itself.
        Intent open = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();

        assertEquals("当前版本 v1.0.0", text(settings.findViewById(R.id.tv_settings_version)));
        assertTrue(settings.findViewById(R.id.cb_settings_push_message).isSelected());
        tap(settings.findViewById(R.id.cb_settings_push_message));
        assertFalse(PreferenceUtil.getBooleanPreference(settings, "isPushMessage", true));
        // A second SettingsActivity built from the same intent reads the stored preference anew,
        // so an unselected switch here shows the value was saved, not just the first view's state.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertFalse(again.findViewById(R.id.cb_settings_push_message).isSelected());

        // The stand-in update service finds this version current: nothing pops up.
        tap(settings.findViewById(R.id.fl_settings_update));
        assertNull(ShadowDialog.getLatestDialog());

        // A picture in Glide's disk cache (Glide lives across tests, so its folder is found this way).
        FutureTarget<File> download = Glide.with(settings)
                .load("http://res.app.example/Public/Uploads/seed/red.png").downloadOnly(10, 10);
        // download.get() blocks until the file is fetched, so it runs on its own thread while
        // awaitTrue keeps idling the main looper, which Glide's callbacks may need.
        Future<File> file = Executors.newSingleThreadExecutor().submit(() -> download.get());
        TestServer.awaitTrue("picture cached", file::isDone);
        File cached = file.get();
        assertTrue(cached.exists());
        tap(settings.findViewById(R.id.fl_settings_clean));
        // Cleaning asks for confirmation first; the latest dialog is that confirm, and its
        // positive button starts the clearing.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast comes only once clearing has finished, so waiting for it comes before checking
        // that the cached file is gone.
        TestServer.awaitTrue("cache cleaned toast", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());

        tap(settings.findViewById(R.id.tv_settings_help));
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help screen receives its address through the "arguments_url" extra; ViewerTest's
        // HELP constant expects the same address.
        assertEquals("http://api.app.example/Mobile/Info/help?type=android", help.getStringExtra("arguments_url"));

        tap(settings.findViewById(R.id.tv_settings_about));
        // The about entry's started intent is built into a real AboutActivity, whose title must
        // equal the about string resource.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.about), text(about.findViewById(R.id.tv_title)));
    }
}
