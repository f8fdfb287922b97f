/*
 * Click handler for FavoritesActivity that passes each accepted click to activity.onClick; the
 * butterknife base class suppresses rapid repeated clicks before doClick runs.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavoritesClickListener extends DebouncingOnClickListener {
    final FavoritesActivity$$ViewBinder binder;
    final FavoritesActivity activity;

    FavoritesClickListener(FavoritesActivity$$ViewBinder binder, FavoritesActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
