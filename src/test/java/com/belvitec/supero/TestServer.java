/*
 * Tests call start() before anything touches the network. Every waiting helper works by idling
 * Robolectric's main looper, because app callbacks posted from background threads run only when
 * the test idles it. The input helpers build on one another: drag ends with settle, pullUp scrolls
 * and then drags, and row scrolls and settles inside awaitTrue until a holder exists. The single
 * server field is the only shared state, and start() sets it.
 */
package com.belvitec.supero;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvitec.supero.api.UserManager;
import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once per JVM and points Java's HTTP proxy at it, so the app's fixed
 * hosts reach it; and waits for work on other threads by idling the main looper. Also holds the
 * tests' shared steps: signing in, posting to the server, taps, drags and reading views.
 */
public final class TestServer {
    /**
     * Created lazily by start() and reused for every later call within this copy of the class;
     * only start() writes it, under the class lock.
     */
    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized StandInServer start() {
        // Only the first call starts a server; later calls reuse it, yet still rewrite the proxy
        // properties below.
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (IOException e) {
                // The IOException is wrapped in an unchecked exception so that callers and tests
                // need no throws clause.
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        // Each Robolectric sandbox (another @Config or @GraphicsMode) loads this class anew with
        // its own server, so the JVM-wide proxy is pointed at this sandbox's server on every start.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Idles the main looper until the condition holds or about 10 s pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // Up to 500 rounds with a 20 ms sleep gives roughly the 10 s limit, plus whatever time the
        // idles themselves take.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and stops waiting early; the final idle and check below
                // still decide the result.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // One last idle and check after the loop, so work posted during the final sleep is still
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** As idleUntil, failing the test when the condition never holds. */
    public static void awaitTrue(String what, BooleanSupplier condition) {
        if (!idleUntil(condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Signs in as the user of that code through the app's own authorisation; returns the token. */
    static String signIn(String code) {
        StandInServer server = start();
        // A My tab left by another test must not hear of this sign-in.
        UserManager.getInstance().setListener(null);
        UserManager.getInstance().authorize(code);
        // Matching the server's last issued token against the one UserManager holds shows that the
        // app stored the token from this authorisation, not merely that some token is present.
        awaitTrue("sign-in", () -> server.lastIssuedToken() != null
                && server.lastIssuedToken().equals(UserManager.getInstance().getToken()));
        return server.lastIssuedToken();
    }

    /** Sends a form POST straight to the server (test data, not the app's own request). */
    static String post(String url, String... pairs) {
        RequestParams params = new RequestParams();
        // Arguments alternate between key and value, so ("token", t, "type", "1") gives two
        // parameters; an odd count throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        try {
            // Runs synchronously on the test thread and returns whatever execute() returns; an I/O
            // failure fails the test.
            return new RequestBuilder().url(url).params(params).build().execute();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds and starts the screen the intent names. */
    static Activity open(Intent intent) {
        // A null intent means the previous screen started nothing; asserting here fails with a
        // clear message instead of a NullPointerException below.
        assertNotNull(intent);
        try {
            // The activity class comes from the intent's component, so the intent must name its
            // target explicitly.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has due within the next 100 ms. */
    static void settle() {
        // Advances the looper clock by 100 ms and runs delayed posts that fall due in that window,
        // not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits out both click guards (ClickUtils' 300 ms, ButterKnife's posted re-enable), then taps. */
    static void tap(View view) {
        try {
            // 310 ms is just over ClickUtils' 300 ms guard.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Idling before the click runs ButterKnife's posted re-enable; idling after it runs
        // whatever the click itself posted.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener is set, so a tap on a view without
        // one fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag from fromY to toY over the view, then released. */
    static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        // For fromY 450 and toY 150 this gives 450, 430, 150, 150: a down, a 20 px move in the
        // drag's direction, a jump to toY, and a release at the same place.
        int[] ys = {fromY, fromY + (toY > fromY ? 20 : -20), toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Event times are 10 ms apart from the same down time, x stays at 100, and meta state
            // is 0.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Scrolls the list to its end, then drags its layout up far enough to load more. */
    static void pullUp(View layout, RecyclerView list) {
        if (list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // For a layout 800 px high, y is 600 and the drag goes up to 300.
        int y = layout.getHeight() * 3 / 4;
        drag(layout, y, y - 300);
    }

    /** The row view at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling sits inside the condition, so it is retried on every round, because the list
        // may get its items or layout only after later idles.
        awaitTrue("row " + position, () -> {
            list.scrollToPosition(position);
            settle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Cannot be null here, since awaitTrue above returned only once this holder existed.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with that id inside the view. */
    static String text(View view, int id) {
        return text(view.findViewById(id));
    }
}
