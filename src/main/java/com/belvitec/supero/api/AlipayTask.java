package com.belvitec.supero.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.ag;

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
        ag alipay = new ag(activity);

        String result = alipay.a(payString);
        Message msg = new Message();
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
