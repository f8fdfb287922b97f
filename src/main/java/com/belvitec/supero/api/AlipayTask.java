/*
 * Runnable that passes the pay string to the Alipay SDK's PayTask and, once pay() returns, sends
 * the result string to the Handler as the message object.
 */
package com.belvitec.supero.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
    private Handler handler;
    private Activity activity;
    private String payString;

    public AlipayTask(Activity activity, String payString, Handler handler) {
        this.handler = handler;
        this.activity = activity;
        this.payString = payString;
    }


    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);

        String result = alipay.pay(payString);
        Message msg = new Message();
        msg.obj = result;
        // The result is handled on the Handler's own thread.
        handler.sendMessage(msg);
    }
}
