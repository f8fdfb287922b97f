/*
 * Keeps the "my" screen in step with login state. A successful login switches the view to its
 * logged-in state and asks the user manager to pull the user's details. When a user arrives in
 * onUserChanged, it fills the nickname and avatar, and logout restores the logged-out view.
 */
package com.belvitec.supero.ui.fragment;

import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.belvitec.supero.R;
import com.belvitec.supero.api.UserListener;
import com.belvitec.supero.model.User;
import com.belvitec.supero.util.Logger;

class MyFragmentUserListener implements UserListener {
    final MyFragment fragment;

    MyFragmentUserListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSucceeded() {
        fragment.showLoggedInState();
        fragment.userManager.pullUserInfo();
    }

    @Override
    public void onUserChanged(@NonNull User user) {
        fragment.tvNickname.setText(user.nickname);
        Logger.log("onUserInfoUpdate : user avatar url = " + user.headimgurl);
        // The avatar address is user.headimgurl placed between a fixed host prefix and a fixed
        // suffix. The portrait placeholder shows while the image loads.
        Glide.with(fragment)
                .load("http://res.images.example" + user.headimgurl + "@!a_144w_circle")
                .placeholder(R.mipmap.ic_portrait)
                .into(fragment.ivAvatar);
    }

    @Override
    public void onLogout() {
        fragment.showLoggedOutState();
    }
}
