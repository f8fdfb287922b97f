/*
 * Turns the server's WeChat pay order into a payment request. On code 0 with data, it builds a
 * PayReq through PayBiz and sends it with the stored context. A non-zero code, missing data or a
 * request error calls onFailure on the pay listener.
 */
package com.belvitec.supero.api;

import android.content.Context;

import com.http.request.callback.ResponseCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.WeixinPayInfo;
import com.belvitec.supero.util.Logger;

class WeixinPayCallback extends ResponseCallback {
    final PayBiz owner;
    final Context context;

    WeixinPayCallback(PayBiz owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onWeixinPayInfo(HttpResult<WeixinPayInfo> result) {
        Logger.log("getWeixinPayString result = " + result);
        if (result.code == 0) {
            WeixinPayInfo payInfo = result.data;
            if (payInfo == null) {
                owner.payListener.onFailure();
                return;
            }

            PayReq req = PayBiz.buildPayReq(payInfo);

            // Success is not reported on this path, which only sends the request.
            PayBiz.sendWeixinRequest(context, req);
        } else {
            owner.payListener.onFailure();
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("getWeixinPayString error = " + exception);
        owner.payListener.onFailure();
    }

    @Override
    public void onResponse(Object o) {
        onWeixinPayInfo((HttpResult<WeixinPayInfo>) o);
    }
}
