/*
 * Pages through article search results thirty at a time. Calling search again with the same
 * keyword fetches the next page, while a new keyword starts over at page 1. SearchResultCallback
 * updates page and totalPages as replies arrive.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

public class SearchResultPuller {
    SearchResultListener listener;

    private String keyword;

    int page = 0;
    /**
     * -1 means the page count is not yet known, so isLastPage stays false until the first reply.
     */
    int totalPages = -1;

    private boolean isLastPage() {
        return totalPages != -1 && page >= totalPages;
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    public void search(@NonNull String keyword) {
        if (listener == null) {
            throw new NullPointerException("You must setListener() first.");
        }

        // A new keyword restarts paging from the first page
        if (!keyword.equals(this.keyword)) {
            this.keyword = keyword;
            page = 0;
            totalPages = -1;
        }

        if (isLastPage()) {
            listener.onSearchFailed();
        } else {
            RequestParams params = new RequestParams();
            params.put("token", UserManager.getInstance().getToken());
            params.put("name", this.keyword);
            // With page 0 after a reset, the request asks for page 1.
            params.put("page", String.valueOf(page + 1));
            params.put("pageSize", String.valueOf(30));

            new RequestBuilder().url("http://server.example/Mobile/Tag/findArticles").params(params).build().execute(new SearchResultCallback(this));
        }
    }
}
