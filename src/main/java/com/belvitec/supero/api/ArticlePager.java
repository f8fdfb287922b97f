package com.belvitec.supero.api;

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
            throw new NullPointerException("You must setPullSearchResultListener() first.");
        }
        if (noMorePages()) {
            listener.onArticles(null);
        } else {
            com.a.a.b.a_2 params = new com.a.a.b.a_2();
            params.a("token", UserManager.getInstance().getToken());
            params.a("type", type);
            params.a("page", String.valueOf(page + 1));
            params.a("pageSize", String.valueOf(30)); // 每页帖子数
            com.a.a.d httpPost = new com.a.a.d();
            httpPost.a("http://api.service.example/Mobile/article/getArticleList").a(params).a().a(new ArticlePageCallback(this));
        }
    }
}
