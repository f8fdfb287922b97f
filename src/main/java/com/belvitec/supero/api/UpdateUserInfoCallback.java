/*
 * Handles the reply to pushUserInfo. Code 0 tells the listener about the local user object that
 * was sent, code 100 clears the session, and other codes and errors only log.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class UpdateUserInfoCallback extends ResponseCallback {
    final UserManager owner;

    UpdateUserInfoCallback(UserManager owner) {
        this.owner = owner;
    }

    public void onUpdateResult(HttpResult<String> result) {
        if (result.code == 0) {

            if (owner.listener != null) {
                // The server's data is not used, so the listener receives owner.user as it was
                // edited locally.
                owner.listener.onUserChanged(owner.user);
            }
        } else if (result.code == 100) {
            owner.clearSession();
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("updateUserInfo error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onUpdateResult((HttpResult<String>) o);
    }
}
