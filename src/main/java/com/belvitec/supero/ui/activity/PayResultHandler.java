/*
 * Turns a payment result message into updates on PayActivity, on the thread this handler is bound
 * to. The message carries the raw result string, which AlipayResult parses into a status that
 * picks the branch.
 */
package com.belvitec.supero.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvitec.supero.model.AlipayResult;

import java.lang.ref.WeakReference;

/**
 * Alipay result handler.
 */
class PayResultHandler extends Handler {
    /**
     * A weak reference keeps a queued message from holding a closed PayActivity in memory;
     * messages that arrive after it is collected are dropped.
     */
    private WeakReference<PayActivity> activityRef;

    public PayResultHandler(PayActivity activity) {
        activityRef = new WeakReference<PayActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PayActivity activity = activityRef.get();
        if (activity != null) {
            // msg.obj must be the result String; any other type throws ClassCastException here.
            String resultInfo = (String) msg.obj;
            AlipayResult alipayResult = new AlipayResult(resultInfo);
            String resultStatus = alipayResult.resultStatus;
            // 获取支付宝支付结果信息
            if (TextUtils.equals(resultStatus, "9000")) {
                activity.setResult(Activity.RESULT_OK);
                activity.sendPayBroadcast();
                activity.finish();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                if (TextUtils.equals(resultStatus, "8000")) {
                    activity.showToast("支付结果确认中");
                } else {
                    activity.showToast("支付失败！");
                }
            }
        }
    }
}
