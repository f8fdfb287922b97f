/*
 * Both fields are set elsewhere. enabled starts false, so nothing is written until it is switched
 * on.
 */
package com.belvitec.supero.util;

import android.util.Log;

/**
 * Debug log that writes only while enabled, under the app's tag or a given one.
 */
public class Logger {
    public static boolean enabled;
    public static String tag;

    public static void log(String message) {
        logWithTag(tag, message);
    }

    public static void logWithTag(String tag, String message) {
        if (enabled) {
            // A null message is logged as the text null.
            Log.d(tag, String.valueOf(message));
        }
    }
}
