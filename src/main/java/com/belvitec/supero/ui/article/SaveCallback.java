/*
 * Receives the outcome of saving an image through ImageCacheManager and shows a toast for success
 * or failure.
 */
package com.belvitec.supero.ui.article;

import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheListener;
import com.belvitec.supero.ui.util.ToastUtils;

class SaveCallback implements ImageCacheListener {

    final ArticleImageAdapter adapter;

    SaveCallback(ArticleImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCacheReady() {
        ToastUtils.showToast(adapter.activity, R.string.saved_to_album);
    }

    @Override
    public void onCacheFailed() {
        ToastUtils.showToast(adapter.activity, R.string.saved_failure);
    }
}
