/*
 * Adds a triangle indicator view to the search fragment's indicator layout, one tab wide and as
 * tall as the layout. It reads getWidth, so it gives a useful size only after the layout has been
 * measured.
 */
package com.belvitec.supero.ui.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvitec.supero.R;
import com.belvitec.supero.ui.widget.TriangleIndicatorView;

class IndicatorLayoutRunnable implements Runnable {
    final SearchFragment fragment;

    IndicatorLayoutRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TriangleIndicatorView view = new TriangleIndicatorView(fragment.getActivity());
        // Example: a width of 1000 with 20 px padding on each side and 4 tabs gives (1000 - 40) /
        // 4 = 240 px. Integer division drops any remainder, and a tab count of zero throws
        // ArithmeticException.
        int tabWidth = (fragment.indicatorLayout.getWidth() - fragment.indicatorLayout.getPaddingLeft() - fragment.indicatorLayout.getPaddingRight()) / fragment.indicatorLayout.getTabCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setIndicatorColor(fragment.getResources().getColor(R.color.primary_background));
        fragment.indicatorLayout.addView(view, params);
    }
}
