/*
 * Application subclass that stores itself in a static field during onCreate and turns on the
 * shared Logger under its tag.
 */
package com.belvitec.supero;

import android.app.Application;

import com.belvitec.supero.util.Logger;

public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any earlier value, so later getInstance calls return the running application.
        instance = this;

        Logger.enabled = true;
        Logger.tag = "SuperO";
    }
}
