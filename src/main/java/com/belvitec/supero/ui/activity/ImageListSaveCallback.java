/*
 * Reports the outcome of saving an image from the image list preview as a toast, one string
 * resource on success and another on failure; it changes no other state.
 */
package com.belvitec.supero.ui.activity;

import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheListener;

class ImageListSaveCallback implements ImageCacheListener {
        final ImageListPreviewActivity activity;

        ImageListSaveCallback(ImageListPreviewActivity activity) {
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
