/*
 * Moves the discover screen's ViewPager to whichever tab is picked. Picking the tab that is
 * already shown does nothing.
 */
package com.belvitec.supero.ui.fragment;

import com.belvitec.supero.ui.widget.TabSelectListener;

class DiscoverTabListener implements TabSelectListener {
    final DiscoverFragment fragment;

    DiscoverTabListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
