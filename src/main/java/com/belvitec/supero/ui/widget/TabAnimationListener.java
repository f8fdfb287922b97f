/*
 * The listener carries one target index into an IndicatorLayout's selectedTab field.
 */
package com.belvitec.supero.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Makes the target tab the selected one once the cursor animation ends.
 */
class TabAnimationListener extends AnimatorListenerAdapter {
    final IndicatorLayout layout;
    final int to;

    TabAnimationListener(IndicatorLayout layout, int to) {
        this.layout = layout;
        this.to = to;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // selectedTab keeps its old value until the animation finishes. A cancelled animation also
        // ends, so the target is set then too.
        layout.selectedTab = to;
    }
}
