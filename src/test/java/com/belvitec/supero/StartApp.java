/*
 * Follows the launch path from the launcher intent through splash and guide to the Discover list,
 * building each screen from the intent the previous one started and printing its class name, the
 * guide pages and the article titles.
 */
package com.belvitec.supero;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.activity.SplashActivity;
import com.belvitec.supero.ui.adapter.list.ArticleListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, with the server stand-in running, and goes on as a
 * first-time user: the guide, its enter button, then the Discover list. Prints what it reaches.
 * Run with {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * TestServer.open fails the run when the given screen started nothing, so each call both
     * proves a screen change happened and returns the new screen.
     */
    private static Activity next(Activity from) {
        Activity next = TestServer.open(shadowOf(from).getNextStartedActivity());
        System.out.println("Screen: " + next.getClass().getSimpleName());
        return next;
    }

    @Test
    public void start() {
        TestServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("Screen: SplashActivity");

        screen = next(screen);
        ViewPager guide = (ViewPager) screen.findViewById(R.id.viewPager_guide);
        // Page 0 is already showing, so the loop starts at 1; with a three-page adapter it calls
        // setCurrentItem(1) and (2) and prints "Guide page 2" and "Guide page 3".
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            System.out.println("Guide page " + (page + 1));
        }
        // The enter button is looked up among the pager's page views; its click starts the screen
        // that the next call builds.
        guide.findViewById(R.id.iv_guide_enter).performClick();

        screen = next(screen);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.articleRecyclerView);
        // Articles arrive from the server on another thread, so the list is read only once its
        // adapter reports at least one item.
        TestServer.awaitTrue("the Discover list", () -> list.getAdapter().getItemCount() > 0);
        System.out.println("Discover articles:");
        for (Article article : ((ArticleListAdapter) list.getAdapter()).getItems()) {
            System.out.println("  " + article.title);
        }
    }
}
