/*
 * Reports the server's verdict on a WeChat payment to the PayBiz pay listener. Code 0 means
 * success, while any other code or a request error means failure.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class WeixinPayResultCallback extends ResponseCallback {
    final PayBiz owner;

    WeixinPayResultCallback(PayBiz owner) {
        this.owner = owner;
    }

    public void onPayResult(HttpResult<String> result) {
        // Only the code decides the outcome, and the reply's data string is ignored.
        if (result.code == 0) {
            owner.payListener.onPaySucceeded();
        } else {
            owner.payListener.onFailure();
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.payListener.onFailure();
        Logger.log("getWeixinPayResult error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onPayResult((HttpResult<String>) o);
    }
}
