/*
 * Applies one page of search results to its SearchResultPuller. It records the page count,
 * delivers the articles and then advances page. A failed reply, missing data or a request error
 * all call onSearchFailed.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.model.HttpListResult;
import com.belvitec.supero.util.Logger;

import java.util.List;

class SearchResultCallback extends ResponseCallback {
    final SearchResultPuller owner;

    SearchResultCallback(SearchResultPuller owner) {
        this.owner = owner;
    }

    public void onSearchPage(HttpListResult<List<Article>> result) {
        Logger.log("pullSearchResultPage result = " + result);

        if (result.ok) {
            if (result.data == null) {
                // Setting totalPages to 0 makes the next search for this keyword count as past the
                // last page, so it fails without sending a request.
                owner.totalPages = 0;
                owner.listener.onSearchFailed();
            } else {
                owner.totalPages = result.data.totalPage;

                owner.listener.onSearchResults(result.data.list);

                owner.page++;
            }
        } else {
            owner.listener.onSearchFailed();
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.listener.onSearchFailed();
        Logger.log("pullSearchResultPage error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onSearchPage((HttpListResult<List<Article>>) o);
    }
}
