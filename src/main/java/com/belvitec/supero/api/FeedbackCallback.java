/*
 * Reports the result of a feedback submission to the uploader's listener. It signals success when
 * the reply is ok, and failure when it is not ok or the request errors.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class FeedbackCallback extends ResponseCallback {
    final FeedbackUploader owner;

    FeedbackCallback(FeedbackUploader owner) {
        this.owner = owner;
    }

    public void onFeedbackResult(HttpResult<String> result) {
        // Only the ok flag is checked, and the reply's data is ignored.
        if (result.ok) {
            owner.listener.onFeedbackSucceeded();
        } else {
            owner.listener.onFeedbackFailed();
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("uploadFeedbackInfo error = " + exception);
        owner.listener.onFeedbackFailed();
    }

    @Override
    public void onResponse(Object o) {
        onFeedbackResult((HttpResult<String>) o);
    }
}
