package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

/**
 * The WeChat stand-in's {@link IWXAPI}: answers a request at once by starting the app's
 * &lt;package&gt;.wxapi.WXEntryActivity (sign-in) or .wxapi.WXPayEntryActivity (pay) with the
 * answer in the extras, which {@link #handleIntent} turns back into the response.
 */
class StandInWXAPI implements IWXAPI {
    private static final String EXTRA_COMMAND = "wxapi_command";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private static final String EXTRA_AUTH_CODE = "wxapi_auth_code";
    private static final String EXTRA_AUTH_STATE = "wxapi_auth_state";
    private static final String COMMAND_AUTH = "auth";
    private static final String COMMAND_PAY = "pay";

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        // Always true without contacting WeChat, unlike the SDK, which registers the app ID with
        // WeChat.
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true here, unlike the SDK, which checks whether WeChat is installed.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent intent = new Intent();
        if (req instanceof SendAuth.Req) {
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_COMMAND, COMMAND_AUTH);
            intent.putExtra(EXTRA_ERR_CODE, 0);
            intent.putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString());
            intent.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_COMMAND, COMMAND_PAY);
            intent.putExtra(EXTRA_ERR_CODE, WXAPIFactory.payResult);
        } else {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Nothing goes to WeChat: the app's own entry activity starts at once with the answer,
        // unlike the SDK, which opens WeChat.
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        String command = intent == null ? null : intent.getStringExtra(EXTRA_COMMAND);
        BaseResp resp;
        if (COMMAND_AUTH.equals(command)) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            authResp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
            resp = authResp;
        } else if (COMMAND_PAY.equals(command)) {
            resp = new PayResp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
        handler.onResp(resp);
        return true;
    }
}
