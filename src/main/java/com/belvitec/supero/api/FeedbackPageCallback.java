/*
 * Applies the reply to one feedback page request to FeedbackPager. When the reply is ok, it
 * records the page total, passes the list to the listener and advances the page. A failed reply or
 * a network error passes null and keeps the page, so the next load retries it.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.FeedbackInfo;
import com.belvitec.supero.model.HttpListResult;
import com.belvitec.supero.util.Logger;

import java.util.List;

class FeedbackPageCallback extends ResponseCallback {
    final FeedbackPager owner;

    FeedbackPageCallback(FeedbackPager owner) {
        this.owner = owner;
    }

    public void onFeedbackPage(HttpListResult<List<FeedbackInfo>> result) {
        if (result.ok) {
            if (result.data == null) {
                // A total of 0 makes the pager's next load report no more pages without asking the
                // server.
                owner.totalPages = 0;
                owner.listener.onFeedbacks(null);
            } else {
                owner.totalPages = result.data.totalPage;
                owner.listener.onFeedbacks(result.data.list);
                owner.page++;
            }
        } else {
            owner.listener.onFeedbacks(null);
        }
    }

    @Override
    public void onError(Exception e) {
        owner.listener.onFeedbacks(null);
        Logger.log("pullFeedbackPage error = " + e);
    }

    @Override
    public void onResponse(Object o) {
        onFeedbackPage((HttpListResult<List<FeedbackInfo>>) o);
    }
}
