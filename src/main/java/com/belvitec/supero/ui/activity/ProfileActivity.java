/*
 * Lets the user view and edit the current user's avatar, nickname, phone and email. onCreate fills
 * the labels from the User held by UserManager. Row clicks open a one-field edit dialog whose
 * confirm listener gets the dialog's EditText and field name, and applyFieldValue checks a value
 * before writing it to the matching label. A picked avatar is kept as a local path and previewed.
 * saveProfile either copies the labels into the User and pushes it, or, when an avatar was picked,
 * starts an upload and passes the result to ProfileUploadCallback.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitec.supero.R;
import com.belvitec.supero.api.OssManager;
import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.model.User;
import com.belvitec.supero.ui.util.ClickUtils;
import com.belvitec.supero.ui.widget.transform.AvatarCircleTransform;
import com.belvitec.supero.util.FileUtil;
import com.belvitec.supero.util.InputValidator;
import com.belvitec.supero.util.Logger;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ProfileActivity extends BaseActivity {

    @Bind(R.id.iv_profile_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_profile_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_profile_phone)
    TextView tvMobile;
    @Bind(R.id.tv_profile_email)
    TextView tvEmail;

    /**
     * Shared by chooseAvatar and onActivityResult to match the selector's result.
     */
    private final int avatarRequestCode = 0x111;
    /**
     * Stays null until a pick returns; a non-empty value sends saveProfile down the upload branch.
     */
    private String avatarPath;

    /**
     * Show the edit dialog
     *
     * @param fieldName  dialog field name
     * @param fieldValue original dialog value
     */
    private void showEditDialog(String fieldName, @Nullable CharSequence fieldValue) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_dialog_edittext, null);
        EditText et = (EditText) contentView.findViewById(R.id.et_content);

        // Null or empty text leaves the box blank.
        if (!TextUtils.isEmpty(fieldValue)) {
            et.setText(fieldValue);
        }

        // Only the phone constant switches to the phone keypad.
        if ("\u624b\u673a".equals(fieldName)) {
            et.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Title is the modify prefix plus the field name; cancel has no listener and only closes
        // the dialog.
        new AlertDialog.Builder(this, R.style.AppAlertDialogStyle)
                .setTitle(getString(R.string.modify) + fieldName)
                .setView(contentView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new ProfileEditDialogListener(this, et, fieldName))
                .create().show();
    }

    /**
     * Apply the dialog field value to item
     *
     * @param fieldName   dialog field name
     * @param fieldValue  dialog field value
     */
    void applyFieldValue(String fieldName, @NonNull String fieldValue) {
        // Cases match the constants onClick passes to showEditDialog, and any other name does
        // nothing. Invalid input only shows a toast and keeps the old label.
        switch (fieldName) {
            case "\u6635\u79f0":
                //昵称不允许为空
                if (TextUtils.isEmpty(fieldValue)) {
                    showToastRes(R.string.nickname_cannot_be_empty);
                } else {
                    tvNickname.setText(fieldValue);
                }
                break;
            case "\u624b\u673a":
                if (InputValidator.isMobileNumber(fieldValue)) {
                    tvMobile.setText(fieldValue);
                } else {
                    showToastRes(R.string.please_input_correct_mobile_number);
                }
                break;
            case "\u90ae\u7bb1":
                if (InputValidator.isEmail(fieldValue)) {
                    tvEmail.setText(fieldValue);
                } else {
                    showToastRes(R.string.please_input_correct_email);
                }
                break;
        }
    }

    /**
     * Save the new info to UserManager
     */
    private void saveProfile() {
        if (TextUtils.isEmpty(avatarPath)) { //用户没有更新头像
            // Writes into the shared User in place before pushing; a null label text is stored as
            // an empty string.
            User user = UserManager.getInstance().getUser();
            user.nickname = tvNickname.getText() == null ? "" : tvNickname.getText().toString();
            user.phone = tvMobile.getText() == null ? "" : tvMobile.getText().toString();
            user.email = tvEmail.getText() == null ? "" : tvEmail.getText().toString();
            UserManager.getInstance().pushUserInfo();
        } else { // 用户更新了头像
            showCancelableProgress(getString(R.string.uploading));
            // Key is built from a fixed upload folder and the picked file's name. url is the key
            // with a leading slash, so key k gives /k, and only the activity and url go to the
            // callback.
            String objectKey = OssManager.generateObjectKey("Public/Uploads/userHeadimgurl/", FileUtil.getFileName(avatarPath));
            String url = "/" + objectKey;
            OssManager.getInstance().uploadFile(objectKey, avatarPath, new ProfileUploadCallback(this, url));
        }
    }

    /**
     * Choose image from album
     */
    public void chooseAvatar() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, avatarRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, keeping the previous avatarPath.
        if (resultCode == RESULT_OK && requestCode == avatarRequestCode) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // Only the first path is used; an empty or missing list changes nothing.
            if (pathList != null && pathList.size() > 0) {
                avatarPath = pathList.get(0);
                Logger.log("Selected tmp avatar local path = " + avatarPath);
                Glide.with(this).load(avatarPath).transform(new AvatarCircleTransform(this)).into(ivAvatar);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_profile_save, R.id.iv_profile_avatar, R.id.fl_profile_nickname, R.id.fl_profile_phone, R.id.fl_profile_email})
    public void onClick(View v) {

        // Second guard on top of the binder's debouncing: rapid repeat clicks return before any
        // dialog or screen opens.
        if (ClickUtils.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.iv_profile_avatar: {
                chooseAvatar();
            }
            break;
            case R.id.fl_profile_nickname: {
                showEditDialog("\u6635\u79f0", tvNickname.getText());
            }
            break;
            case R.id.fl_profile_phone: {
                showEditDialog("\u624b\u673a", tvMobile.getText());
            }
            break;
            case R.id.fl_profile_email: {
                showEditDialog("\u90ae\u7bb1", tvEmail.getText());
            }
            break;
            case R.id.tv_profile_save: {
                saveProfile();
            }
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setBackgroundDrawable(null);
        // Must follow setContentView and precede the label uses below, since the bound fields are
        // null until then.
        ButterKnife.bind(this);

        User user = UserManager.getInstance().getUser();
        // Stored avatar path is placed between a fixed host prefix and a fixed suffix; the
        // placeholder shows while it loads.
        String url = "http://res.app.example" + user.headimgurl + "@!a_144w_circle";
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.ic_portrait)
                .into(ivAvatar);
        tvNickname.setText(user.nickname);
        tvMobile.setText(user.phone);
        tvEmail.setText(user.email);
    }
}
