/*
 * Forwards a click from a view bound in SearchFragment to the fragment's onClick. ButterKnife's
 * debounce drops a click that arrives before clicking is re-enabled on the main thread.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchFragmentVideoTabClickListener extends DebouncingOnClickListener {
    final SearchFragment$$ViewBinder binder;
    final SearchFragment fragment;

    SearchFragmentVideoTabClickListener(SearchFragment$$ViewBinder binder, SearchFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
