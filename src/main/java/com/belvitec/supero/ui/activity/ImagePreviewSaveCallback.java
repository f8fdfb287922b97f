/*
 * Reports the outcome of saving the previewed image as a toast, one string resource on success and
 * another on failure; it changes no other state.
 */
package com.belvitec.supero.ui.activity;

import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheListener;

class ImagePreviewSaveCallback implements ImageCacheListener {
        final ImagePreviewActivity activity;

        ImagePreviewSaveCallback(ImagePreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCacheReady() {
            activity.showToastRes(R.string.saved_to_album);
        }

        @Override
        public void onCacheFailed() {
            activity.showToastRes(R.string.saved_failure);
        }
    }
