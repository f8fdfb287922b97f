/*
 * Handles the reply to pullUserInfo. Code 0 replaces the cached user with the server's copy and
 * notifies the listener, code 100 clears the session, and errors are only logged.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.User;
import com.belvitec.supero.util.Logger;

class UserInfoCallback extends ResponseCallback {
    final UserManager owner;

    UserInfoCallback(UserManager owner) {
        this.owner = owner;
    }

    public void onUserInfoResult(HttpResult<User> result) {
        if (result.code == 0) {
            // Replaces the whole User object, so references taken earlier from getUser keep the
            // old data.
            owner.user = result.data;

            if (owner.listener != null ) {
                owner.listener.onUserChanged(owner.user);
            }
        } else if (result.code == 100) {
            owner.clearSession();
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("pullUserInfo error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onUserInfoResult((HttpResult<User>) o);
    }
}
