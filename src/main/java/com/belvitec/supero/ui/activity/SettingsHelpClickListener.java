/*
 * Sends accepted taps to SettingsActivity.onClick together with the tapped view.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsHelpClickListener extends DebouncingOnClickListener {
    final SettingsActivity$$ViewBinder binder;
    final SettingsActivity activity;

    SettingsHelpClickListener(SettingsActivity$$ViewBinder binder, SettingsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Quick repeat taps are dropped before this runs, so onClick fires once for each burst.
     */
    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
