/*
 * Relays debounced taps to MainActivity.onTabClick, the handler the other MainTab listeners also
 * call.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainTabDiscoverClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainTabDiscoverClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The tapped view is passed on unchanged for onTabClick to act on.
     */
    @Override public void doClick(View view) {
      activity.onTabClick(view);
    }
  }
