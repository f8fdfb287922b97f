/*
 * Click handler for one feedback image that opens ImagePreviewActivity for that image path, using
 * the adapter's activity as the starting context.
 */
package com.belvitec.supero.ui.adapter.dialog;

import android.view.View;

import com.belvitec.supero.ui.activity.ImagePreviewActivity;

class ImageClickListener implements View.OnClickListener {

    final ImageFeedbackAdapter adapter;
    final String imagePath;

    ImageClickListener(ImageFeedbackAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        ImagePreviewActivity.start(adapter.activity, imagePath);
    }
}
