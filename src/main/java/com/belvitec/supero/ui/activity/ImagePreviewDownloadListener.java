/*
 * Click handler for the single-image preview that logs the tap and starts the activity's
 * downloadImage routine; the clicked view itself is ignored.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import com.belvitec.supero.util.Logger;

class ImagePreviewDownloadListener implements View.OnClickListener {
        final ImagePreviewActivity activity;

        ImagePreviewDownloadListener(ImagePreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Logger.log("preview download image...");
            activity.downloadImage();
        }
    }
