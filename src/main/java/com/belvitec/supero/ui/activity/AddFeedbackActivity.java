/*
 * Collects a feedback entry and sends it through a FeedbackUploader, then returns the result to
 * the caller. The entry holds text, a type picked from a dialog and up to three images from a
 * picker. One FeedbackInfo, created in onCreate, is filled in by the click handlers and
 * onActivityResult; submit then validates it and uploads images first when there are any. The
 * uploader reports back through the FeedbackListener callbacks, which either chain into uploading
 * the feedback itself or end the progress dialog. On success the entry gets a local timestamp and
 * is handed back as the activity result.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitec.supero.R;
import com.belvitec.supero.api.FeedbackListener;
import com.belvitec.supero.api.FeedbackUploader;
import com.belvitec.supero.model.FeedbackInfo;
import com.belvitec.supero.model.FeedbackType;
import com.belvitec.supero.ui.adapter.dialog.FeedbackTypeAdapter;
import com.belvitec.supero.ui.util.ClickUtils;
import com.belvitec.supero.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class AddFeedbackActivity extends BaseActivity implements FeedbackListener {
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.et_feedback_content) EditText etContent;
    @Bind(R.id.tv_feedback_select_type) TextView tvFeedbackType;
    @Bind(R.id.ll_feedback_images) LinearLayout llImages;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private final int imageRequestCode = 257;
    /**
     * Marks "no type chosen yet". isInvalid() blocks submission while type still equals this value.
     */
    private final int unselectedType = -1;
    FeedbackInfo feedbackInfo;
    FeedbackTypeAdapter feedbackTypeAdapter;
    private FeedbackUploader presenter;

    /**
     * Rebuilds the thumbnail strip from feedbackInfo.pics, one inflated image view per path, each
     * loaded with Glide. With no pics it returns before touching the strip, so the strip keeps
     * whatever it showed before.
     */
    private void showThumbnails() {
        if (feedbackInfo.pics == null || feedbackInfo.pics.size() == 0) {
            return;
        }
        llImages.removeAllViews();
        llImages.setVisibility(View.VISIBLE);
        for (String image : feedbackInfo.pics) {
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.imageview_thumb, llImages, false);
            Glide.with(this).load(image).into(imageView);
            llImages.addView(imageView);
        }
    }

    private void submit() {
        // Content is overwritten only when the box has text; otherwise it keeps its previous
        // value, which isInvalid() then checks.
        if (!TextUtils.isEmpty(etContent.getText())) {
            feedbackInfo.content = etContent.getText().toString();
        }
        // isInvalid() returns true when the input is rejected, so true means stop here.
        if (isInvalid(feedbackInfo))
            return;
        // Not cancelable, so the user cannot dismiss it mid-upload. It is closed only in
        // onFeedbackSucceeded or onFeedbackFailed.
        showProgress(getString(R.string.uploading_feedback), false);
        // With pics, the feedback upload waits for onAllImagesUploaded or onImageUploadFailed;
        // without pics it starts at once.
        if (feedbackInfo.pics != null && feedbackInfo.pics.size() > 0)
            presenter.uploadImages(feedbackInfo.pics); // 先上传图片,再上传反馈内容
        else
            presenter.uploadFeedback(feedbackInfo);
    }

    /**
     * Stamps create_time from the device clock in the default locale, using the pattern yy-MM-dd
     * HH:mm:ss (two-digit year, 24-hour clock). It then returns the whole entry under
     * "feedback_info" with RESULT_OK.
     */
    private void finishWithFeedback() {
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault());
        feedbackInfo.create_time = formatter.format(new Date(System.currentTimeMillis()));
        Intent intent = new Intent();
        intent.putExtra("feedback_info", feedbackInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * When an image fails to upload the feedback is still sent, and pics keeps the paths it
     * already held.
     */
    @Override
    public void onImageUploadFailed() {
        presenter.uploadFeedback(feedbackInfo);
    }

    @Override
    public void onAllImagesUploaded(@NonNull List<String> uploadedPaths) {
        // The picker's local paths are replaced with the paths the uploader returned before the
        // feedback is sent, so the sent entry refers to the uploaded images.
        feedbackInfo.pics = uploadedPaths;
        presenter.uploadFeedback(feedbackInfo);
        Logger.log("add images url = " + uploadedPaths);
    }

    /**
     * Checks run in order and only the first failure is shown. Whitespace-only content such as "
     * " gives the empty-content toast even when no type is chosen; otherwise an unchosen type
     * gives the type toast. A true result means rejected.
     */
    public boolean isInvalid(FeedbackInfo feedbackInfo) {
        if (TextUtils.isEmpty(feedbackInfo.content.trim())) {
            showToast(getString(R.string.feedback_content_cannot_be_empty));
        }
        else if (feedbackInfo.type == unselectedType) {
            showToast(getString(R.string.please_select_feedback_type));
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void onFeedbackSucceeded() {
        dismissProgress();
        finishWithFeedback();
    }

    @Override
    public void onFeedbackFailed() {
        // Only the dialog is closed; the activity stays open with the entry as it is, so the user
        // can press commit again.
        dismissProgress();
    }

    /**
     * Builds a fresh two-entry list with ids 1 and 2, and a new adapter, on every call. The user's
     * choice goes to FeedbackTypeDialogListener.
     */
    public void showTypePicker() {
        List<FeedbackType> list = new ArrayList<>(2);
        list.add(new FeedbackType(1, "使用类"));
        list.add(new FeedbackType(2, "支付类"));
        feedbackTypeAdapter = new FeedbackTypeAdapter(this, list);
        new AlertDialog.Builder(this, R.style.AppAlertDialogStyle)
                .setTitle(R.string.select_feedback_category)
                .setAdapter(feedbackTypeAdapter, new FeedbackTypeDialogListener(this))
                .create()
                .show();
    }

    public void openImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", false);
        // max select image amount
        intent.putExtra("max_select_count", 3);
        // select mode
        intent.putExtra("select_count_mode", 1);
        // The selection comes back in onActivityResult under request code 257.
        startActivityForResult(intent, imageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker or another request code leaves pics
        // unchanged. A new selection replaces the previous one rather than adding to it.
        if (resultCode == RESULT_OK && requestCode == imageRequestCode) {
            // Get the result list of select image paths
            feedbackInfo.pics = data.getStringArrayListExtra("select_result");
            showThumbnails();
        }
    }


    @OnClick({R.id.btn_feedback_commit, R.id.tv_feedback_select_type, R.id.tv_feedback_select_images, R.id.iv_back})
    public void onClick(View view) {
        // Taps that ClickUtils reports as a quick repeat are dropped before dispatch, so none of
        // the actions below runs for them.
        if (ClickUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feedback_select_type:
                showTypePicker();
                break;
            case R.id.tv_feedback_select_images:
                openImagePicker();
                break;
            case R.id.btn_feedback_commit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        getWindow().setBackgroundDrawable(null);
        // bind must come after setContentView because it looks up views in the layout just set,
        // and tvTitle is used on the next line.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.add_feedback);
        feedbackInfo = new FeedbackInfo();
        // tag is fixed at 1 for every entry created here.
        feedbackInfo.tag = 1;
        feedbackInfo.type = unselectedType;
        // The listener is set before any upload can start, so every uploader callback reaches this
        // activity.
        presenter = new FeedbackUploader();
        presenter.setListener(this);
    }
}
