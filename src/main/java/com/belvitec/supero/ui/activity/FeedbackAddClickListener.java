/*
 * Forwards a debounced tap to FeedbackActivity.onClick, which FeedbackBackClickListener also
 * calls.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackAddClickListener extends DebouncingOnClickListener {
    final FeedbackActivity$$ViewBinder binder;
    final FeedbackActivity activity;

    FeedbackAddClickListener(FeedbackActivity$$ViewBinder binder, FeedbackActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Runs only after the debouncing base class accepts the tap.
     */
    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
