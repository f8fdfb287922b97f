/*
 * Loads the feedback list in pages of 20 for one listener, sending the user's token and the next
 * page number. FeedbackPageCallback advances page and sets totalPages from each reply. Once the
 * total is known and reached, loadNextPage gives the listener null without sending a request.
 */
package com.belvitec.supero.api;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

/**
 * 拉取留言列表，分页
 *
 */
public class FeedbackPager {
    private final int unusedLimit = -1;
    /**
     * totalPages -1 means no reply has come yet, so loading is never stopped before the first
     * page; with page 0 the request asks for page 1.
     */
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
            throw new NullPointerException("The listener can't be null.");
        }
        if (noMorePages()) {
            listener.onFeedbacks(null);
        } else {
            RequestParams params = new RequestParams();
            params.put("token", UserManager.getInstance().getToken());
            params.put("crrPage", String.valueOf(page + 1));
            params.put("pageSize", String.valueOf(20)); // 每页留言数
            new RequestBuilder().url("http://api.service.example/Mobile/Feedback/getFeedbackList").params(params).build().execute(new FeedbackPageCallback(this));
        }
    }

    /**
     * Pull-down asks for the next, older page; the list puts it above what is shown.
     */
    public void refresh() {
        loadNextPage();
    }

    public void setListener(FeedbackListListener listener) {
        this.listener = listener;
    }
}
