/*
 * Shows a titled web page inside the app. start packs a title and URL into the intent, and
 * onCreate reads them and rejects an empty URL. loadPage then builds a WebView in code, configures
 * it and adds it to the container. Back, by button or key, walks the page history first and closes
 * the screen only when there is none. onDestroy detaches and destroys the WebView.
 */
package com.belvitec.supero.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvitec.supero.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private static final String ARGUMENTS_KEY_TITLE = "arguments_title";
    private static final String ARGUMENTS_KEY_URL = "arguments_url";

    private WebView webView;
    private FrameLayout contentContainer;

    public static void start(Activity activity, @NonNull String title, @NonNull String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(ARGUMENTS_KEY_TITLE, title);
        intent.putExtra(ARGUMENTS_KEY_URL, url);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url) {
        // Created in code rather than from the layout, so contentContainer must already be found
        // before this runs.
        webView = new WebView(this);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings ws = webView.getSettings();
        // JavaScript and DOM storage are both on for the loaded pages; navigation goes to
        // WebPageClient and downloads to WebDownloadListener.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        contentContainer.addView(webView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().setBackgroundDrawable(null);

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        contentContainer = (FrameLayout) findViewById(R.id.fl_webview_parent);

        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra(ARGUMENTS_KEY_TITLE));
        String loadUrl = intent.getStringExtra(ARGUMENTS_KEY_URL);

        // A missing or empty URL throws, so webView is non-null in every later callback that uses
        // it.
        if (TextUtils.isEmpty(loadUrl)) {
            throw new IllegalArgumentException("The url can't be empty");
        } else {
            loadPage(loadUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only consumed when there is history; otherwise back gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached from the container and stripped of children before destroy is called.
        contentContainer.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }
}
