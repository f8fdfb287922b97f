/*
 * handleIntent delivers the payment result to onResp. Every result, success or not, is broadcast
 * unchanged under a fixed action with the code in the WX_PAY_ERRCODE extra, and the receiver
 * decides what it means.
 */
package com.belvitec.supero.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvitec.supero.util.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat comes back here after paying; the result code is broadcast to the pay screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log("WXPayEntryActivity onResp errCode = " + resp.errCode);
        Intent intent = new Intent("com.belvitec.supero.weixin.pay");
        intent.putExtra("WX_PAY_ERRCODE", resp.errCode);
        // sendBroadcast queues delivery, so finishing right afterwards does not stop the
        // broadcast.
        sendBroadcast(intent);
        finish();
    }
}
