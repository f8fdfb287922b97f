/*
 * Completes login by taking a non-empty data string as the UserManager token, saving it to
 * preferences and then telling the user listener that login succeeded.
 */
package com.belvitec.supero.api;

import android.text.TextUtils;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class AuthCallback extends ResponseCallback {
    final UserManager owner;

    AuthCallback(UserManager owner) {
        this.owner = owner;
    }

    public void onAuthResult(HttpResult<String> result) {
        // An empty or null data string leaves the current token unchanged and notifies no one.
        if (!TextUtils.isEmpty(result.data)) {
            Logger.log("token received");

            owner.token = result.data;

            owner.saveToken();

            if (owner.listener != null) {
                owner.listener.onLoginSucceeded();
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("auth error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onAuthResult((HttpResult<String>) o);
    }
}
