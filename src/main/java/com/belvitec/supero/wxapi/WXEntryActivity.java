/*
 * WeChat's returning intent creates this activity, and handleIntent parses it and calls back onReq
 * or onResp here. Only onResp acts: it logs the error code, passes a successful sign-in's code to
 * UserManager, and closes the screen.
 */
package com.belvitec.supero.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.util.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat comes back here after sign-in; a granted sign-in code goes to the server for a token.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        Logger.log("WXEntryActivity onResp errCode = " + resp.errCode);
        // errCode 0 means success. Cancelled or denied sign-ins and other response types are only
        // logged.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            UserManager.getInstance().authorize(((SendAuth.Resp) resp).code);
        }
        // The activity finishes on every response, so the user returns to the screen that started
        // the sign-in.
        finish();
    }
}
