/*
 * Relays the OSS SDK's result for one upload to that upload's listener. Both outcomes are logged
 * first on the calling thread, and then the listener's onSuccess or onFailure is posted to the
 * main thread. The listener gets no error details, only whether the upload succeeded or failed.
 */
package com.belvitec.supero.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belvitec.supero.util.Logger;

class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final OssUploadListener listener;
    final OssManager owner;
    // The SDK calls back on its own threads; the listeners count uploads and touch the screen,
    // so they are called on the main thread.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One instance is made per upload, binding that upload to the listener passed to OssManager.
     */
    OssUploadCallback(OssManager owner, OssUploadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        // Either exception may be null here, so each one is checked before it is logged.
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            Logger.logWithTag("OssBiz --- ErrorCode", serviceException.getErrorCode());
            Logger.logWithTag("OssBiz --- RequestId", serviceException.getRequestId());
            Logger.logWithTag("OssBiz --- HostId", serviceException.getHostId());
            Logger.logWithTag("OssBiz --- RawMessage", serviceException.getRawMessage());
        }

        // The listener is @NonNull on every upload method, so it is called here without a null
        // check.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        Logger.logWithTag("OssBiz --- PutObject", "UploadSuccess");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }
}
