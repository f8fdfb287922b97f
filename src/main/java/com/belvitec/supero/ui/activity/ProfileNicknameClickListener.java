/*
 * Sends each accepted tap to ProfileActivity.onClick together with its view.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileNicknameClickListener extends DebouncingOnClickListener {
    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;

    ProfileNicknameClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Rapid repeat taps never reach here, because the base class drops them first.
     */
    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
