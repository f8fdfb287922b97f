/*
 * PullToRefreshLayout calls loadMore once a released pull up starts loading.
 */
package com.belvitec.supero.ui.widget;

public interface OnPullUpLoadingListener {

    void loadMore();
}
