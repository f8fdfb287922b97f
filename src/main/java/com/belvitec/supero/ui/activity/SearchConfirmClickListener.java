/*
 * The view binder binds this to tv_search_confirm; SearchResultActivity.onClick then runs doSearch
 * and hides the keyboard.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchConfirmClickListener extends DebouncingOnClickListener {
    final SearchResultActivity$$ViewBinder binder;
    final SearchResultActivity activity;

    SearchConfirmClickListener(SearchResultActivity$$ViewBinder binder, SearchResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Debouncing keeps a quick double tap from starting two searches in a row.
     */
    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
