/*
 * Shows one image full screen from the path passed in the launching intent and, when the caller
 * asks for it, offers a download button. The start methods pack the path and the downloadable flag
 * as extras, and onCreate reads them, loads the image with Glide and wires up the button. A tap
 * leads to downloadImage. When storage is mounted and write access is missing, downloadImage first
 * asks for that access. The grant comes back through onRequestPermissionsResult, which calls
 * downloadImage again so the save goes ahead through ImageCacheManager.
 */
package com.belvitec.supero.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheManager;
import com.belvitec.supero.util.Logger;

public class ImagePreviewActivity extends BaseActivity {

    /**
     * Set from the intent in onCreate and read later by downloadImage, so a download uses the same
     * path that was loaded for display.
     */
    private String imagePath;

    public static void start(Context context, String file) {
        // Defaults to not downloadable, so no download button appears.
        start(context, file, false);
    }

    public static void start(Context context, String file, boolean isDownloadable) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("image_path", file);
        intent.putExtra("is_downloadable", isDownloadable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Drops the window background so it is not painted beneath the layout.
        getWindow().setBackgroundDrawable(null);

        ImageView imageView = (ImageView) findViewById(R.id.iv_preview);
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("image_path");
            if (!TextUtils.isEmpty(imagePath)) {
                // SOURCE keeps the original data in the disk cache rather than resized copies. An
                // empty or missing path skips loading and leaves the view blank.
                Glide.with(this).load(imagePath).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .fitCenter().into(imageView);
            }

            boolean isDownloadable = intent.getBooleanExtra("is_downloadable", false);
            if (isDownloadable) {
                ImageView downloadView = (ImageView) findViewById(R.id.iv_preview_download);
                downloadView.setVisibility(View.VISIBLE);
                downloadView.setOnClickListener(new ImagePreviewDownloadListener(this));
            }
        }
    }

    final void downloadImage() {
        String state = Environment.getExternalStorageState();
        // Request code 1 must match the case handled in onRequestPermissionsResult. Access is
        // requested only when storage is mounted and write access is not yet granted; otherwise
        // the code goes straight on to loading and saving.
        if (Environment.MEDIA_MOUNTED.equals(state) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }

        ImageCacheManager manager = new ImageCacheManager();
        manager.setListener(new ImagePreviewSaveCallback(this));
        manager.load(this, imagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.log("Agree request permission WRITE_EXTERNAL_STORAGE");
                    // Runs the download again now that access is granted, so the check above
                    // passes and the save starts.
                    downloadImage();
                } else {
                    showToastRes(R.string.permission_storage_failure);
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            default:
                break;
        }
    }
}
