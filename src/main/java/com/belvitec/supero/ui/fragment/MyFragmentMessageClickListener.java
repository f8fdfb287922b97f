/*
 * Sends accepted taps to MyFragment.onClick together with their view.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentMessageClickListener extends DebouncingOnClickListener {
    final MyFragment$$ViewBinder binder;
    final MyFragment fragment;

    MyFragmentMessageClickListener(MyFragment$$ViewBinder binder, MyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * The debouncing base drops a quick second tap, so onClick runs only once.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
