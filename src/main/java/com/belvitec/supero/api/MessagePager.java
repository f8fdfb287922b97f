package com.belvitec.supero.api;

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
        if (listener == null) {
            throw new NullPointerException("The pullMessageListener can't be null.");
        }
        if (noMorePages()) {
            listener.onMessages(null);
        } else {
            com.a.a.b.a_2 params = new com.a.a.b.a_2();
            params.a("crrPage", String.valueOf(page + 1));
            params.a("pageSize", String.valueOf(20)); // 每页消息数
            com.a.a.d httpPost = new com.a.a.d();
            httpPost.a("http://api.service.example/Mobile/Info/getMessNoticeList").a(params).a().a(new MessagePageCallback(this));
        }
    }

    public void setListener(MessageListListener listener) {
        this.listener = listener;
    }
}
