/*
 * Gives the list of payment modes to the PayBiz pay listener when the reply's code is 0.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.PayMode;
import com.belvitec.supero.util.Logger;

import java.util.List;

class PayModeCallback extends ResponseCallback {
    final PayBiz owner;

    PayModeCallback(PayBiz owner) {
        this.owner = owner;
    }

    public void onPayModeResult(HttpResult<List<PayMode>> result) {
        Logger.log("result = " + result);
        // Other codes and request errors make no listener call, so the listener never hears that
        // loading failed.
        if (result.code == 0) {
            owner.payListener.onPayModesLoaded(result.data);
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("getPayMode error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onPayModeResult((HttpResult<List<PayMode>>) o);
    }
}
