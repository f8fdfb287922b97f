/*
 * Checks app start-up under Robolectric: which screen SplashActivity opens on a first and on a
 * later launch, and how its token check against the server treats a stored session. started pops
 * the next Intent an activity launched and reduces it to a class name. It returns null when
 * nothing was started yet, so timing can be asserted. tokenChecks counts log lines under tag
 * SuperO that start with "test token : result". That count is what the tests use to see that a
 * check's answer has arrived.
 */
package com.belvitec.supero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.ui.activity.GuideActivity;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import standin.StandInServer;

import static com.belvitec.supero.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null stands for "nothing launched yet", which is checked at 2900 ms below.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchGoesThroughGuideAndLaterLaunchWaitsOnSplash() {
        // Robolectric gives each test a fresh application and preferences, so the first splash
        // sees no remembered visit and goes to the guide.
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_guide);
        // The guide has three pages, and the enter button is reached after paging to the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // performClick returns true only when a click listener is attached, so this also proves
        // the button is wired.
        assertTrue(pager.findViewById(R.id.iv_guide_enter).performClick());
        assertEquals(MainActivity.class.getName(), started(guide));
        assertTrue(guide.isFinishing());

        // The visit is remembered: the next launch shows the splash, then opens the main screen.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the later launch the splash content is visible.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.contentView_splash).getVisibility());
        // Nothing is started at 2900 ms, and MainActivity is started by 3100 ms, so the splash
        // delay lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        // Both launches checked the token; waited for so no answer arrives during a later test.
        TestServer.awaitTrue("token checks", () -> tokenChecks() >= 2);
    }

    /**
     * Filtering the SuperO log by message prefix counts every check that logged a result, across
     * all splash launches of the test.
     */
    private static long tokenChecks() {
        return ShadowLog.getLogsForTag("SuperO").stream()
                .filter(log -> log.msg.startsWith("test token : result")).count();
    }

    @Test
    public void tokenCheckClearsOnlyATokenTheServerAnswersWithCode100() {
        UserManager user = UserManager.getInstance();
        StandInServer server = TestServer.start();
        server.reset();
        // signIn stores a token before the splash is built, so the splash checks that session.
        String token = signIn("launch-code");

        Robolectric.buildActivity(SplashActivity.class).setup();
        // After a check the server accepts, the token stays both in UserManager and in the default
        // SharedPreferences under "token".
        TestServer.awaitTrue("token check", () -> tokenChecks() >= 1);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(token, user.getToken());
        assertEquals(token, prefs.getString("token", null));

        server.reset(); // the server forgets the token
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Once the server no longer knows the token, the check logs the user out and the stored
        // "token" key is removed.
        TestServer.awaitTrue("session cleared", () -> !user.isLoggedIn());
        assertFalse(prefs.contains("token"));
    }
}
