/*
 * Handles swipe-to-refresh on the feedback screen by asking the activity's presenter to reload.
 */
package com.belvitec.supero.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final FeedbackActivity activity;

        FeedbackRefreshListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            if (activity.presenter != null) {
                activity.presenter.refresh();
            } else {
                activity.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
