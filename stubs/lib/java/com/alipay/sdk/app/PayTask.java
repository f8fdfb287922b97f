package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay task. The Alipay app is not here: a payment answers
 * "cancelled by the user" (resultStatus 6001, unpaid) unless a test has called
 * {@link #setPaidForTest(boolean)}, then it answers paid (resultStatus 9000).
 */
public class PayTask {
    private static volatile boolean paid;

    /**
     * The activity is ignored here; the Alipay SDK uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether later payments answer paid (true) or cancelled (false, the default).
     */
    public static void setPaidForTest(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Pays the signed order; called off the main thread, answers in Alipay's result form.
     */
    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
