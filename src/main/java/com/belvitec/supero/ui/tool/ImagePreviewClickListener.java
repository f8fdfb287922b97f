/*
 * Opens the image preview for the single article image. It wraps the captured URL in a one-element
 * list and starts ImageListPreviewActivity at index 0 from the adapter's activity.
 */
package com.belvitec.supero.ui.tool;

import android.view.View;

import com.belvitec.supero.ui.activity.ImageListPreviewActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final SingleImageArticleAdapter outerAdapter;
    final String url;
    ImagePreviewClickListener(SingleImageArticleAdapter outerAdapter, String url) {
        this.outerAdapter = outerAdapter;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>(1);
        images.add(url);
        ImageListPreviewActivity.start(outerAdapter.activity, images, 0);
    }
}
