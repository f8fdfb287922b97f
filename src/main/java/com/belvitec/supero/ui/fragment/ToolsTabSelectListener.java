/*
 * Moves ToolsFragment's pager to the chosen tab once the pager adapter has been created.
 * Reselecting the current tab does nothing.
 */
package com.belvitec.supero.ui.fragment;

import com.belvitec.supero.ui.widget.TabSelectListener;

class ToolsTabSelectListener implements TabSelectListener {
    final ToolsFragment fragment;

    ToolsTabSelectListener(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int index) {
        if (fragment.pagerAdapter != null) {
            fragment.viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onTabReselect(int position) {
    }
}
