/*
 * Long-click handler that shows the adapter's download dialog for the captured screen-sized URL.
 */
package com.belvitec.supero.ui.article;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {

    final ArticleImageAdapter adapter;
    final String imageUrl;

    ImageLongClickListener(ArticleImageAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showDownloadDialog(imageUrl);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
