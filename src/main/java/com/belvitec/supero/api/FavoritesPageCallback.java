/*
 * Applies one favorites page to its FavoritesPuller. It records the page count, marks every
 * article as collected, gives the list to the listener and then advances currentPage. Every
 * failure path reports null instead.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.model.HttpListResult;
import com.belvitec.supero.util.Logger;

import java.util.List;

class FavoritesPageCallback extends ResponseCallback {
    final FavoritesPuller owner;

    FavoritesPageCallback(FavoritesPuller owner) {
        this.owner = owner;
    }

    public void onFavoritesPage(HttpListResult<List<Article>> result) {
        if (result.ok) {
            if (result.data == null) {
                // Setting totalPages to 0 makes the next pullNextPage count as past the last page,
                // so no request is sent.
                owner.totalPages = 0;
                owner.listener.onFavoritesLoaded(null);
            } else {
                owner.totalPages = result.data.totalPage;

                for (Article article : result.data.list) {
                    article.collect = true;
                }

                owner.listener.onFavoritesLoaded(result.data.list);

                // currentPage counts pages already delivered, and the next request asks for
                // currentPage + 1.
                owner.currentPage++;
            }
        } else {
            owner.listener.onFavoritesLoaded(null);
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.listener.onFavoritesLoaded(null);
        Logger.log("pullFavoritesPage error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onFavoritesPage((HttpListResult<List<Article>>) o);
    }
}
