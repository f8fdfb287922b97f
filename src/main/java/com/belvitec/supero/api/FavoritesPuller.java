/*
 * Pages through the user's favorite articles thirty at a time. currentPage and totalPages are
 * shared with FavoritesPageCallback, which updates them as each reply arrives.
 */
package com.belvitec.supero.api;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

public class FavoritesPuller {
    int currentPage = 0;
    /**
     * -1 means the page count is not yet known, so no page counts as the last one.
     */
    int totalPages = -1;
    FavoritesListener listener;

    private boolean isLastPage() {
        return totalPages != -1 && currentPage >= totalPages;
    }

    public void pullNextPage() {
        if (listener == null) {
            throw new NullPointerException("You must setListener() first.");
        }

        if (isLastPage()) {
            listener.onFavoritesLoaded(null);
        } else {
            RequestParams params = new RequestParams();
            params.put("token", UserManager.getInstance().getToken());
            // Page numbers start at 1, so with currentPage at 0 the request asks for page 1.
            params.put("page", String.valueOf(currentPage + 1));
            params.put("pageSize", String.valueOf(30));

            new RequestBuilder().url("http://server.example/Mobile/Article/getCollectArticle").params(params).build().execute(new FavoritesPageCallback(this));
        }
    }

    public void setListener(FavoritesListener listener) {
        this.listener = listener;
    }
}
