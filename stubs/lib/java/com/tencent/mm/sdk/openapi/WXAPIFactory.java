package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's factory of {@link IWXAPI}. The WeChat app is not here: sign-in
 * answers with a fresh sign-in code, and pay answers "cancelled by the user" (unpaid, errCode -2)
 * unless a test has called {@link #setPayResultForTest(int)}.
 */
public class WXAPIFactory {
    static volatile int payResult = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context);
    }

    /**
     * appId and checkSignature are ignored here; the WeChat SDK uses them to register and verify
     * the app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context);
    }

    /**
     * For tests only: the errCode later pay requests answer with (0 paid, -2 cancelled, the
     * default).
     */
    public static void setPayResultForTest(int errCode) {
        payResult = errCode;
    }
}
