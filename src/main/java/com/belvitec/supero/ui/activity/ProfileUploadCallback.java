/*
 * Runs after the avatar upload. On success the cached user takes the nickname, phone and email
 * shown on screen plus the avatar URL, is pushed, and the screen closes; on failure a toast is
 * shown and the screen stays open.
 */
package com.belvitec.supero.ui.activity;

import com.belvitec.supero.R;
import com.belvitec.supero.api.OssUploadListener;
import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.model.User;

/**
 * Upload callback of profile activity.
 */
class ProfileUploadCallback implements OssUploadListener {
        final ProfileActivity activity;
        final String avatarUrl;

        ProfileUploadCallback(ProfileActivity activity, String avatarUrl) {
            this.activity = activity;
            this.avatarUrl = avatarUrl;
        }

        @Override
        public void onSuccess() {
            activity.dismissProgress();
            User user = UserManager.getInstance().getUser();
            // Null text becomes an empty string, so a view with no text clears that value on the
            // user.
            user.nickname = activity.tvNickname.getText() != null ? activity.tvNickname.getText().toString() : "";
            user.phone = activity.tvMobile.getText() != null ? activity.tvMobile.getText().toString() : "";
            user.email = activity.tvEmail.getText() != null ? activity.tvEmail.getText().toString() : "";
            // avatarUrl is the value given at construction; nothing is read from the upload
            // result.
            user.headimgurl = avatarUrl;
            // Every field is set before pushUserInfo so the pushed data includes all the edits.
            UserManager.getInstance().pushUserInfo();
            activity.finish();
        }

        @Override
        public void onFailure() {
            // The progress is dismissed on both paths, so neither outcome leaves it showing.
            activity.showToastRes(R.string.upload_failure);
            activity.dismissProgress();
        }
    }
