/*
 * Turns the reply to one article page request into pager state and a listener call. Success stores
 * the page total, passes the list on and advances the pager's page. A failed code or an error
 * passes null and leaves the page unchanged, so the next load asks for that page again.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.model.HttpListResult;
import com.belvitec.supero.util.Logger;

import java.util.List;

class ArticlePageCallback extends ResponseCallback {
    final ArticlePager owner;

    ArticlePageCallback(ArticlePager owner) {
        this.owner = owner;
    }

    public void onArticlePage(HttpListResult<List<Article>> result) {
        if (result.code == 0) {
            // With totalPages set to 0, the pager's next load sees page 0 >= 0 and stops without a
            // request.
            if (result.data == null) {
                owner.totalPages = 0;
                owner.listener.onArticles(null);
            } else {
                owner.totalPages = result.data.totalPage;
                owner.listener.onArticles(result.data.list);
                owner.page++;
            }
        } else {
            owner.listener.onArticles(null);
        }
    }

    @Override
    public void onError(Exception error) {
        owner.listener.onArticles(null);
        Logger.log("pullArticlePage error = " + error);
    }

    @Override
    public void onResponse(Object o) {
        onArticlePage((HttpListResult<List<Article>>) o);
    }
}
