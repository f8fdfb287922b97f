package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng push SDK: there is no push service here; it keeps whether push is
 * enabled and logs the app starts it would report.
 */
public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;
    private boolean enabled;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
        Log.d(TAG, "app start: " + context.getPackageName() + ", push enabled = " + enabled);
    }

    /**
     * Only sets a flag here; the Umeng push SDK registers the device for pushes.
     */
    public void enable() {
        enabled = true;
        Log.d(TAG, "push enabled");
    }
}
