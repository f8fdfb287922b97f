/*
 * Applies the reply to one message page request to MessagePager. An ok reply stores the page
 * total, passes the list on and advances the page. A failed reply or a network error passes null
 * and leaves the page as it was, so the next load asks for it again.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpListResult;
import com.belvitec.supero.model.Message;
import com.belvitec.supero.util.Logger;

import java.util.List;

class MessagePageCallback extends ResponseCallback {
    final MessagePager owner;

    MessagePageCallback(MessagePager owner) {
        this.owner = owner;
    }

    public void onMessagePage(HttpListResult<List<Message>> result) {
        if (result.ok) {
            if (result.data == null) {
                // A total of 0 stops further loads, since page 0 is already >= 0.
                owner.totalPages = 0;
                owner.listener.onMessages(null);
            } else {
                owner.totalPages = result.data.totalPage;
                owner.listener.onMessages(result.data.list);
                owner.page++;
            }
        } else {
            owner.listener.onMessages(null);
        }
    }

    @Override
    public void onError(Exception e) {
        owner.listener.onMessages(null);
        Logger.log("pullMessagePage error = " + e);
    }

    @Override
    public void onResponse(Object o) {
        onMessagePage((HttpListResult<List<Message>>) o);
    }
}
