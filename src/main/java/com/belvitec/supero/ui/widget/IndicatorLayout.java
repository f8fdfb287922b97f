/*
 * Slides the first child, used as a cursor, sideways so it sits over the selected tab, moving one
 * cursor width per tab index. setSelectedTab checks the position against tabCount and starts a 300
 * ms animation whose end is handled by a TabAnimationListener given the target index.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

public class IndicatorLayout extends LinearLayout {

    /**
     * Upper bound checked by setSelectedTab. It starts at 1, so only position 0 is accepted until
     * setTabCount is called.
     */
    private int tabCount = 1;

    int selectedTab = 0;

    public IndicatorLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void animateToTab(int to) {
        View cursor = getChildAt(0);
        if (cursor == null) {
            throw new NullPointerException("The indicatorView can't be null");
        }
        // The translation is absolute from the cursor's laid-out position: with a cursor 120 px
        // wide, tab 2 moves it to 240.
        int translationX = cursor.getWidth() * to;
        ViewPropertyAnimator animator = cursor.animate()
                .translationX(translationX).setDuration(300);
        animator.setListener(new TabAnimationListener(this, to));
        animator.start();
    }

    private void initAttributes(Context ct, AttributeSet attrs) {
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public int getTabCount() {
        return tabCount;
    }

    public void setSelectedTab(final int position) {
        if (position < 0 || position >= tabCount) {
            throw new IndexOutOfBoundsException("The selected tab position is out of bounds.");
        }
        // No animation starts when position already equals selectedTab, and this method does not
        // itself assign selectedTab.
        if (selectedTab != position)
            animateToTab(position);
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }
}
