/*
 * Sends user feedback in two calls. uploadImages compresses each local image to JPEG and uploads
 * it through OssManager, while ImageUploadCallback counts finished uploads against totalCount.
 * uploadFeedback posts the text, type and any picture paths in info.pics. Both calls need a
 * listener set first and report through it.
 */
package com.belvitec.supero.api;

import android.graphics.Bitmap;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;
import com.belvitec.supero.AppContext;
import com.belvitec.supero.model.FeedbackInfo;
import com.belvitec.supero.ui.util.ScreenUtils;
import com.belvitec.supero.util.BitmapUtil;
import com.belvitec.supero.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackUploader {
    /**
     * Remote paths of the images uploaded so far, each prefixed with "/". A new list replaces it
     * on every uploadImages call.
     */
    List<String> uploadedPaths = new ArrayList<>(3);
    FeedbackListener listener;

    /**
     * totalCount is the batch size and uploadedCount counts finished uploads, whether they
     * succeeded or failed. ImageUploadCallback compares the two.
     */
    int totalCount;
    int uploadedCount;

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public void uploadFeedback(FeedbackInfo info) {
        if (listener == null) {
            throw new NullPointerException("The listener can't be null");
        }

        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("content", info.content);
        params.put("type", String.valueOf(info.type));
        params.put("version", "1.0.0");

        if (info.pics != null) {
            int count = info.pics.size();
            for (int i = 0; i < count; i++) {
                // Pictures are sent under the keys p1, p2, p3 and so on, numbered from 1 in list
                // order.
                String key = String.format("p%d", i + 1);
                params.put(key, info.pics.get(i));
            }
        }

        new RequestBuilder().url("http://server.example/Mobile/Feedback/setFeedback").params(params).build().execute(new FeedbackCallback(this));
    }

    public void uploadImages(List<String> sourcePathList) {
        if (listener == null) {
            throw new NullPointerException("The listener can't be null");
        }

        // An empty list sets totalCount to 0 and starts no uploads, so onAllImagesUploaded is
        // never called.
        totalCount = sourcePathList.size();
        uploadedCount = 0;
        uploadedPaths = new ArrayList<>(3);

        OssManager ossManager = OssManager.getInstance();
        for (int i = 0; i < sourcePathList.size() ; ++i) {
            String remotePath = OssManager.generateObjectKey(
                    "Public/Uploads/userFeedback/", FileUtil.getFileName(sourcePathList.get(i)));

            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(sourcePathList.get(i),
                    ScreenUtils.getScreenWidth(AppContext.getInstance()), 0);

            byte[] bytes = BitmapUtil.bitmapToJpegBytes(bitmap);

            ossManager.uploadBytes(remotePath, bytes, new ImageUploadCallback(this, remotePath));
        }
    }
}
