/*
 * Receives the server's reply to logout. The local session is already cleared before the request
 * is sent, so the reply is ignored and errors are only logged.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class LogoutCallback extends ResponseCallback {
    final UserManager owner;

    LogoutCallback(UserManager owner) {
        this.owner = owner;
    }

    public void onLogoutResult(HttpResult<String> result) {
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("logout error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onLogoutResult((HttpResult<String>) o);
    }
}
