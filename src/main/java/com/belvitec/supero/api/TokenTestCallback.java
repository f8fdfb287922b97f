/*
 * Checks the reply to a token test. On code 100 it clears the UserManager session, which also
 * tells the user listener about the logout. The user data in the reply is not used, and errors are
 * only logged.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.User;
import com.belvitec.supero.util.Logger;

class TokenTestCallback extends ResponseCallback {
    final UserManager owner;

    TokenTestCallback(UserManager owner) {
        this.owner = owner;
    }

    public void onTokenTestResult(HttpResult<User> result) {
        Logger.log("test token : result = " + result);
        // Code 100 means the token is no longer valid
        if (result.code == 100) {
            owner.clearSession();
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("testToken error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onTokenTestResult((HttpResult<User>) o);
    }
}
