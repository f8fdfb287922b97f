/*
 * Sends taps on a MainActivity tab view to onTabClick, passing along the view that was tapped.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Rapid repeat taps are dropped by the debouncing base class before doClick runs.
 */
class MainTabToolsClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  /**
   * Both references are final, so they are fixed here and never reassigned.
   */
  MainTabToolsClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // All tabs wired through this listener share one handler, onTabClick.
    activity.onTabClick(view);
  }
}
