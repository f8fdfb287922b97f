package com.belvitec.supero.ui.tool;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final SingleImageArticleAdapter outerAdapter;
    final String url;
    DownloadClickListener(SingleImageArticleAdapter outerAdapter, String url) {
        this.outerAdapter = outerAdapter;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        // The URL is the one captured when the long press opened the dialog.
        outerAdapter.downloadImage(url);
    }
}
