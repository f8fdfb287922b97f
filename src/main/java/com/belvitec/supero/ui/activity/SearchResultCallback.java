/*
 * Receives the result of loading another page of search results: new articles go after the
 * adapter's current items, and the pull-to-refresh loading state is ended in either case.
 */
package com.belvitec.supero.ui.activity;

import android.support.annotation.NonNull;

import com.belvitec.supero.R;
import com.belvitec.supero.api.SearchResultListener;
import com.belvitec.supero.model.Article;

import java.util.List;

/**
 * Appends further search results to the list.
 */
class SearchResultCallback implements SearchResultListener {
        final SearchResultActivity activity;

        SearchResultCallback(SearchResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSearchResults(@NonNull List<Article> result) {
            // Adds to the adapter's live list, so an empty result changes nothing but still
            // triggers a refresh.
            activity.articleAdapter.getItems().addAll(result);
            activity.articleAdapter.notifyDataSetChanged();
            if (activity.pullToRefreshLayout != null) {
                activity.pullToRefreshLayout.finishLoading();
            }
        }

        @Override
        public void onSearchFailed() {
            activity.pullToRefreshLayout.finishLoading();
            // A failed load is reported with the no-more-data message.
            activity.showToastRes(R.string.no_more_data);
        }
    }
