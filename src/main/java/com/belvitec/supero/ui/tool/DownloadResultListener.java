package com.belvitec.supero.ui.tool;

import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheListener;
import com.belvitec.supero.ui.util.ToastUtils;

/**
 * The outcome is only shown as a toast; nothing is returned to the caller.
 */
class DownloadResultListener implements ImageCacheListener {
    final SingleImageArticleAdapter outerAdapter;
    DownloadResultListener(SingleImageArticleAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public void onCacheReady() {
        // This uses the adapter's activity, so the toast needs that activity to still be usable.
        ToastUtils.showToast(outerAdapter.activity, R.string.download_success);
    }

    @Override
    public void onCacheFailed() {
        ToastUtils.showToast(outerAdapter.activity, R.string.download_failure);
    }
}
