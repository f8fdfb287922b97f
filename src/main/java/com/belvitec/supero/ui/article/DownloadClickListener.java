/*
 * Download button handler that passes its captured image URL to the adapter's saveImage.
 */
package com.belvitec.supero.ui.article;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final ArticleImageAdapter adapter;
    final String url;

    DownloadClickListener(ArticleImageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        adapter.saveImage(url);
    }
}
