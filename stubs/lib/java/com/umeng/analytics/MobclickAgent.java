package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK: there is no analytics service here, so the page sessions
 * it would report are written to the log.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * Only logged here; the Umeng SDK reports page sessions.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "session resumed: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session paused: " + context.getClass().getName());
    }
}
