/*
 * Fetches one image at full size through Glide on a background thread and copies it from Glide's
 * cache to the target file. It posts the result to the main thread through the manager's shared
 * ready or failed task. The media scan afterwards makes the copied file visible to gallery apps.
 */
package com.belvitec.supero.api;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.belvitec.supero.util.FileUtil;
import com.belvitec.supero.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

class DownloadTask implements Runnable {
    final File target;
    final String url;
    final Activity activity;
    final ImageCacheManager owner;

    DownloadTask(ImageCacheManager owner, Activity activity, String url, File target) {
        this.owner = owner;
        this.activity = activity;
        this.url = url;
        this.target = target;
    }

    @Override
    public void run() {
        File downloadFile;
        // get() blocks until Glide finishes, which is why this runs on its own thread rather than
        // the main one.
        try {
            // 原始尺寸下载
            downloadFile = Glide.with(activity).load(url).downloadOnly(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL)
                    .get();
            Logger.log("invoke glide downloadOnly success.");
        } catch (InterruptedException | ExecutionException e) {
            Logger.log("invoke glide downloadOnly error = " + e);
            e.printStackTrace();
            // A Glide failure becomes a null file, so both failure paths end up posting the same
            // failed task.
            downloadFile = null;
        }
        if (downloadFile == null) {
            owner.handler.post(owner.cacheFailedTask);
        } else {
            try {
                FileUtil.copyFile(downloadFile, target);
                owner.handler.post(owner.cacheReadyTask);
                ImageCacheManager.scanMedia(activity, target);
                Logger.log("copy glide cache file success.");
            } catch (IOException e) {
                Logger.log("copy glide cache file error = " + e);
                e.printStackTrace();
                owner.handler.post(owner.cacheFailedTask);
            }
        }
    }
}
