/*
 * Receives feedback submission results and image upload progress from FeedbackUploader and its
 * callbacks.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;

import java.util.List;

public interface FeedbackListener {
    void onFeedbackSucceeded();

    void onFeedbackFailed();

    void onAllImagesUploaded(@NonNull List<String> uploadedPaths);

    void onImageUploadFailed();
}
