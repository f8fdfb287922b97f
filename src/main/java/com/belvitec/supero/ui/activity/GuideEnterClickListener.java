/*
 * Leaves the first-run guide: it records that the first entry is done, opens the main screen and
 * closes the guide.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belvitec.supero.util.PreferenceUtil;

/**
 * Enter button click listener.
 */
class GuideEnterClickListener implements View.OnClickListener {
        final GuideActivity activity;

        GuideEnterClickListener(GuideActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Written before navigating, so the flag is stored even though the guide finishes
            // right after.
            PreferenceUtil.putBooleanPreference(activity, "is_first_enter", false);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // Finishing removes the guide from the back stack, so Back from the main screen does
            // not return to it.
            activity.finish();
        }
    }
