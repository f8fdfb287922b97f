/*
 * Loads the message list in pages of 20 for one listener, asking for the page after the last one
 * loaded. MessagePageCallback advances page and sets totalPages from each reply. Once a known
 * total is reached, loadNextPage hands the listener null and sends nothing.
 */
package com.belvitec.supero.api;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

/**
 * 拉取消息列表，分页
 *
 */
public class MessagePager {
    private final int unusedLimit = -1;
    int page = 0, totalPages = -1;
    MessageListListener listener;

    private boolean noMorePages() {
        if (totalPages == -1) {
            return false;
        } else {
            return page >= totalPages;
        }
    }

    public void loadNextPage() {
        // The listener must be set first, because the callbacks call it without checking.
        if (listener == null) {
            throw new NullPointerException("The listener can't be null.");
        }
        if (noMorePages()) {
            listener.onMessages(null);
        } else {
            RequestParams params = new RequestParams();
            params.put("crrPage", String.valueOf(page + 1));
            params.put("pageSize", String.valueOf(20)); // 每页消息数
            new RequestBuilder().url("http://api.service.example/Mobile/Info/getMessNoticeList").params(params).build().execute(new MessagePageCallback(this));
        }
    }

    public void setListener(MessageListListener listener) {
        this.listener = listener;
    }
}
