/*
 * Receives the WeChat pay result broadcast and maps its WX_PAY_ERRCODE extra to an action on
 * PayActivity.
 */
package com.belvitec.supero.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for wechat pay result.
 */
class PayWeixinReceiver extends BroadcastReceiver {
    final PayActivity activity;

    PayWeixinReceiver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.belvitec.supero.weixin.pay")) {
            // A missing extra defaults to -1, so it is handled the same as a reported failure.
            int result = intent.getIntExtra("WX_PAY_ERRCODE", -1);
            if (result == 0) {
                // Code 0 does not close the screen here; the presenter first checks the order
                // state for toolKeyName.
                activity.payPresenter.checkOrderState(activity.toolKeyName);
            } else if (result == -1) {
                activity.dismissProgress();
                activity.showToast("支付失败");
                activity.payInProgress = true;
            } else if (result == -2) {
                activity.dismissProgress();
                activity.showToast("已取消支付");
                activity.payInProgress = true;
            }
        }
    }
}
