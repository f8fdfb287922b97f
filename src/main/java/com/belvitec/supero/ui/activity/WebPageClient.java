/*
 * Ties the web activity's progress indicator to page loading: a cancelable loading indicator
 * appears when a page starts and is dismissed when it finishes.
 */
package com.belvitec.supero.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvitec.supero.R;

class WebPageClient extends WebViewClient {
        final WebViewActivity activity;

        WebPageClient(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            activity.dismissProgress();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown on every page start, including navigations inside the WebView, not just the
            // first load.
            activity.showCancelableProgress(activity.getString(R.string.loading));
        }
    }
