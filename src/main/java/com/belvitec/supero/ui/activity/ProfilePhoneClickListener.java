/*
 * Routes debounced taps to ProfileActivity.onClick, the handler the other Profile listeners also
 * use.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfilePhoneClickListener extends DebouncingOnClickListener {
    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;

    ProfilePhoneClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The view is forwarded so the activity knows which control was hit.
     */
    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
