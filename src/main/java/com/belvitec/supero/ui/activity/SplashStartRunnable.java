/*
 * Leaves the splash screen for MainActivity and finishes it, so Back from the main screen does not
 * return to the splash.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;

class SplashStartRunnable implements Runnable {
        final SplashActivity activity;

        SplashStartRunnable(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
