/*
 * Sends a debounced click on its view to AddFeedbackActivity.onClick.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFeedbackCommitClickListener extends DebouncingOnClickListener {
    final AddFeedbackActivity$$ViewBinder binder;
    final AddFeedbackActivity activity;

    AddFeedbackCommitClickListener(AddFeedbackActivity$$ViewBinder binder, AddFeedbackActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The base class drops taps that arrive too soon after a previous one, so those never reach
     * doClick.
     */
    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
