/*
 * Starts WeChat login when the login dialog's button is clicked. It registers the app with the
 * WeChat SDK, then sends an authorization request if WeChat is installed, or shows a toast if it
 * is not.
 */
package com.belvitec.supero.api;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvitec.supero.AppContext;
import com.belvitec.supero.R;
import com.belvitec.supero.ui.dialog.LoginListener;
import com.belvitec.supero.ui.util.ToastUtils;

class WeixinLoginDialogListener implements LoginListener {
    final UserManager owner;

    WeixinLoginDialogListener(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginClick() {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getInstance(), "YOUR_WEIXIN_APP_ID", false);
        api.registerApp("YOUR_WEIXIN_APP_ID");

        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A new state value for each request, built from the current time, lets the
            // authorization reply be matched to its request.
            req.state = "supero" + System.currentTimeMillis();

            api.sendReq(req);
        } else {
            ToastUtils.showToast(AppContext.getInstance(), R.string.weixin_not_installed);
        }
    }
}
