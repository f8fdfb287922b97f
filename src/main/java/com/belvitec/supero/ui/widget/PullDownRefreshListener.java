/*
 * PullToRefreshLayout calls onRefresh once a released pull down starts refreshing.
 */
package com.belvitec.supero.ui.widget;

public interface PullDownRefreshListener {

    void onRefresh();
}
