/*
 * Turns a WebView download request into an ACTION_VIEW intent for its URL and starts that intent
 * from the hosting WebViewActivity.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the page to an app that can view it.
 */
class WebDownloadListener implements DownloadListener {
    final WebViewActivity activity;

    WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL goes into the intent; the user agent, content disposition, MIME type and
        // length are ignored. startActivity throws if no app can handle the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
