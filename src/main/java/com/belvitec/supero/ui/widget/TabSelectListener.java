/*
 * SlidingTabLayout calls these for a tap on another tab or on the current one.
 */
package com.belvitec.supero.ui.widget;

public interface TabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
