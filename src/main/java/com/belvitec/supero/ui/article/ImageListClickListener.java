/*
 * Click handler that opens ImageListPreviewActivity over all of the adapter's images, starting at
 * the captured position.
 */
package com.belvitec.supero.ui.article;

import android.view.View;

import com.belvitec.supero.ui.activity.ImageListPreviewActivity;

class ImageListClickListener implements View.OnClickListener {

    final ArticleImageAdapter adapter;
    final int position;

    ImageListClickListener(ArticleImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The URL list is rebuilt on each click from the current data and screen width.
        ImageListPreviewActivity.start(adapter.activity, adapter.getImageUrls(), position);
    }
}
