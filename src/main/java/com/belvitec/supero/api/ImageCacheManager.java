/*
 * Makes sure an image from an article is saved as a file in the public Pictures folder, and tells
 * a listener on the main thread whether it is there. load picks the outcome: a file already
 * present is reported ready at once, and a missing one is downloaded by DownloadTask on a new
 * thread. If no storage is available, load reports failure. Results travel as the two shared tasks
 * posted through the handler, so callbacks reach the listener on the main thread.
 */
package com.belvitec.supero.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belvitec.supero.R;
import com.belvitec.supero.util.FileUtil;
import com.belvitec.supero.util.Logger;

import java.io.File;

/**
 * 帖子内的图片管理器
 * <p>
 * 需要先调用 {see #load(Activity,String)} 方法保证文件已经下载，且必须实现 {see #ImageCacheListener} 接口，
 *
 */
public class ImageCacheManager {
    /**
     * Bound to the main looper, so tasks posted from the download thread run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    ImageCacheListener listener;
    /**
     * There is one shared instance of each task. They read listener when they run, so a listener
     * set after load still gets the result.
     */
    CacheReadyTask cacheReadyTask = new CacheReadyTask(this);
    CacheFailedTask cacheFailedTask = new CacheFailedTask(this);

    private static String fileNameFrom(String url) {
        // Cuts the name at the first "@!", e.g. a.jpg@!small becomes a.jpg; a name without the
        // marker is kept whole.
        return FileUtil.getFileName(url).split("@!")[0];
    }

    @Nullable
    private static File getCacheFile(Activity activity, String url) {
        File superoDir;
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A null Pictures directory means there is no usable external storage, so null is returned
        // and load reports failure.
        if (storageDir == null) {
            Logger.log("Glide Biz : " + activity.getString(R.string.no_external_storage));
            superoDir = null;
        } else {
            Logger.log("Glide Biz : storageDir = " + storageDir);
            superoDir = new File(storageDir, "SuperO_Images");
            superoDir.mkdirs();
            Logger.log("superO images dir = " + superoDir.getAbsolutePath());
            String cacheFileName = fileNameFrom(url);
            Logger.log("image name = " + cacheFileName);
            superoDir = new File(superoDir, cacheFileName);
        }
        return superoDir;
    }

    static void scanMedia(Context context, File imageFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imageFile);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * 下载帖子内指定的文件
     * <p>
     * 如果文件存在，则回调 {see #ImageCacheListener.onCacheReady} 方法，
     * 如果文件下载失败，则回调 {see #onCacheFailed} 方法，
     *
     * @param activity activity
     * @param url      图片地址
     */
    public void load(Activity activity, @NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("The cache url cannot be empty.");
        }

        File cacheFile = getCacheFile(activity, url);
        if (cacheFile == null) {
            handler.post(cacheFailedTask);
        } else {
            if (cacheFile.exists()) {
                handler.post(cacheReadyTask);
            } else {
                new Thread(new DownloadTask(this, activity, url, cacheFile)).start();
            }
        }
    }

    public void setListener(ImageCacheListener listener) {
        this.listener = listener;
    }
}
