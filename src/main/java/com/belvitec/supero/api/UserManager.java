/*
 * Singleton that holds the login session: a token loaded from preferences when it is created, the
 * current User and one optional listener. authorize exchanges a code for a token through
 * AuthCallback. The other methods send requests carrying the token, and callbacks in this package
 * write token, user and session state back here directly. clearSession is the only path that drops
 * the token and reports logout.
 */
package com.belvitec.supero.api;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;
import com.belvitec.supero.AppContext;
import com.belvitec.supero.R;
import com.belvitec.supero.model.User;
import com.belvitec.supero.ui.dialog.LoginDialog;
import com.belvitec.supero.ui.dialog.LoginListener;
import com.belvitec.supero.ui.util.ToastUtils;
import com.belvitec.supero.util.Logger;
import com.belvitec.supero.util.PreferenceUtil;

public class UserManager {
    private static UserManager instance;

    /**
     * An empty string, not null, marks the logged-out state, and isLoggedIn checks for both.
     */
    String token;
    User user;

    UserListener listener;

    /**
     * One listener instance is reused by every login dialog this manager shows.
     */
    private LoginListener loginDialogListener = new WeixinLoginDialogListener(this);

    private UserManager() {
        token = PreferenceUtil.getStringPreference(AppContext.getInstance(), "token", "");

        // getUser returns this empty User until a pullUserInfo reply replaces it.
        user = new User();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            // Creation uses double-checked locking. The first call also reads the saved token, so
            // it depends on AppContext.getInstance.
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    final void saveToken() {
        PreferenceUtil.putStringPreference(AppContext.getInstance(), "token", token);
    }

    final void clearSession() {
        // Cleared both in memory and in preferences, so the app also starts logged out after a
        // restart.
        token = "";

        PreferenceUtil.removePreference(AppContext.getInstance(), "token");

        if (listener != null) {
            listener.onLogout();
        }
    }

    public void showLoginDialog(FragmentManager fragmentManager) {
        LoginDialog loginDialog = new LoginDialog();

        loginDialog.setLoginListener(loginDialogListener);

        loginDialog.show(fragmentManager, "LoginDialog");
    }

    public void setListener(UserListener listener) {
        this.listener = listener;
    }

    public void authorize(String code) {
        RequestParams params = new RequestParams();
        params.put("code", code);

        new RequestBuilder().url("http://server.example/Mobile/user/authorization").params(params).build().execute(new AuthCallback(this));
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void showLoginAlert() {
        ToastUtils.showToast(AppContext.getInstance(), R.string.login_alert);
    }

    public void testToken() {
        RequestParams params = new RequestParams();
        Logger.log("test token");
        // Sends the token even when it is empty, unlike pullUserInfo.
        params.put("token", token);

        new RequestBuilder().url("http://server.example/Mobile/user/getUserInfo").params(params).build().execute(new TokenTestCallback(this));
    }

    public void logout() {
        // Saved before clearSession empties the token, because the logout request must still carry
        // it.
        String oldToken = token;
        clearSession();

        RequestParams params = new RequestParams();
        params.put("token", oldToken);

        new RequestBuilder().url("http://server.example/Mobile/user/logout").params(params).build().execute(new LogoutCallback(this));
    }

    public void pullUserInfo() {
        // Without a token no request is sent and the listener hears nothing, and the same applies
        // to pushUserInfo.
        if (isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.put("token", token);

            new RequestBuilder().url("http://server.example/Mobile/user/getUserInfo").params(params).build().execute(new UserInfoCallback(this));
        }
    }

    public void pushUserInfo() {
        if (isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.put("token", token);
            // Sends whatever values the shared User object holds now, which is the same object
            // getUser returns.
            params.put("headimgurl", user.headimgurl);
            params.put("nickname", user.nickname);
            params.put("phone", user.phone);
            params.put("email", user.email);

            new RequestBuilder().url("http://server.example/Mobile/user/setUserInfo").params(params).build().execute(new UpdateUserInfoCallback(this));
        }
    }
}
