/*
 * Loads the article list of one type page by page for a single listener. loadNextPage requests the
 * page after the last one loaded, and ArticlePageCallback updates page and totalPages when the
 * reply arrives. refresh resets both counters and starts again from the first page.
 */
package com.belvitec.supero.api;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

/**
 * 拉取帖子列表，分页
 *
 */
public class ArticlePager {
    ArticleListListener listener;
    int page = 0, totalPages = -1;
    private String type;

    public ArticlePager(String type) {
        this.type = type;
    }

    /**
     * An unknown total (-1) never stops loading; otherwise loading stops when page reaches the
     * total, e.g. three pages loaded out of three.
     */
    private boolean noMorePages() {
        if (totalPages == -1) {
            return false;
        } else {
            return page >= totalPages;
        }
    }

    public void refresh() {
        page = 0;
        totalPages = -1;
        loadNextPage();
    }

    public void setListener(ArticleListListener listener) {
        this.listener = listener;
    }

    public void loadNextPage() {
        if (listener == null) {
            throw new NullPointerException("You must setListener() first.");
        }
        if (noMorePages()) {
            listener.onArticles(null);
        } else {
            RequestParams params = new RequestParams();
            params.put("token", UserManager.getInstance().getToken());
            params.put("type", type);
            // page counts the pages already loaded, so the request is for the next one: with 0
            // loaded it asks for page 1.
            params.put("page", String.valueOf(page + 1));
            params.put("pageSize", String.valueOf(30)); // 每页帖子数
            new RequestBuilder().url("http://api.service.example/Mobile/article/getArticleList").params(params).build().execute(new ArticlePageCallback(this));
        }
    }
}
