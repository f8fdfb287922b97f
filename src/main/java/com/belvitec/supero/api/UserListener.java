/*
 * Notified by UserManager and its callbacks about login, logout and changes to user data.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;

import com.belvitec.supero.model.User;

public interface UserListener {
    void onUserChanged(@NonNull User user);

    void onLogout();

    void onLoginSucceeded();
}
