package com.belvitec.supero;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once per JVM and points Java's HTTP proxy at it, so the app's fixed
 * hosts reach it; and waits for work on other threads by idling the main looper.
 */
public final class TestServer {
    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized StandInServer start() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (IOException e) {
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
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** As idleUntil, failing the test when the condition never holds. */
    public static void awaitTrue(String what, BooleanSupplier condition) {
        if (!idleUntil(condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }
}
