/*
 * Flags taps that land less than 300 ms after the last accepted one, using one static timestamp
 * shared by all callers.
 */
package com.belvitec.supero.ui.util;

public final class ClickUtils {

    private static long lastClickTime = 0L;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long elapsed = time - lastClickTime;
        // Rejected taps don't move the timestamp. Example: a tap accepted at 1000, then 1200 is
        // rejected (200) and 1350 is accepted (350). An elapsed time of zero or below counts as
        // accepted.
        if (0L < elapsed && elapsed < 300L) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
