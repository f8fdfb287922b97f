/*
 * Long-press handler for the single article image: it opens the download dialog for the URL
 * captured at bind time and returns true to consume the press.
 */
package com.belvitec.supero.ui.tool;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final SingleImageArticleAdapter outerAdapter;
    final String url;
    ImageLongClickListener(SingleImageArticleAdapter outerAdapter, String url) {
        this.outerAdapter = outerAdapter;
        this.url = url;
    }
    @Override
    public boolean onLongClick(View v) {
        outerAdapter.showDownloadDialog(url);
        return true;
    }
}
