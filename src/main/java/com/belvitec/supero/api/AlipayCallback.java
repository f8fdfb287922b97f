/*
 * Handles the server reply for an Alipay order. On code 0 with data, it passes the returned pay
 * string to an AlipayTask on a new thread, and that task reports back through the given Handler.
 * Errors are only logged.
 */
package com.belvitec.supero.api;

import android.app.Activity;
import android.os.Handler;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.AlipayInfo;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class AlipayCallback extends ResponseCallback {
    final PayBiz owner;
    final Activity activity;
    final Handler handler;

    AlipayCallback(PayBiz owner, Activity activity, Handler handler) {
        this.owner = owner;
        this.activity = activity;
        this.handler = handler;
    }

    public void onAlipayResult(HttpResult<AlipayInfo> result) {
        Logger.log("result = " + result);
        // Any other code, or null data, ends without notifying anyone.
        if (result.code == 0 && result.data != null) {
            String payString = result.data.pay_string;
            Logger.log("alipay : payString = " + payString);

            AlipayTask payTask = new AlipayTask(activity, payString, handler);
            // Runs on its own thread because AlipayTask.run waits for pay() to return before it
            // posts the result.
            new Thread(payTask).start();
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("getAlipayString error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onAlipayResult((HttpResult<AlipayInfo>) o);
    }
}
