package com.belvitec.supero.api;

/**
 * 拉取留言列表，分页
 *
 */
public class FeedbackPager {
    private final int unusedLimit = -1;
    int page = 0, totalPages = -1;
    FeedbackListListener listener;

    private boolean noMorePages() {
        if (totalPages == -1) {
            return false;
        } else {
            return page >= totalPages;
        }
    }

    public void loadNextPage() {
        if (listener == null) {
            throw new NullPointerException("The pullFeedbackListener can't be null.");
        }
        if (noMorePages()) {
            listener.onFeedbacks(null);
        } else {
            com.a.a.b.a_2 params = new com.a.a.b.a_2();
            params.a("token", UserManager.getInstance().getToken());
            params.a("crrPage", String.valueOf(page + 1));
            params.a("pageSize", String.valueOf(20)); // 每页留言数
            com.a.a.d httpPost = new com.a.a.d();
            httpPost.a("http://api.service.example/Mobile/Feedback/getFeedbackList").a(params).a().a(new FeedbackPageCallback(this));
        }
    }

    public void setListener(FeedbackListListener listener) {
        this.listener = listener;
    }
}
