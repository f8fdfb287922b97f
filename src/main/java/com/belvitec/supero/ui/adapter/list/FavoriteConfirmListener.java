/*
 * Confirm-button handler of the unfavorite dialog that asks the adapter's FavoriteBiz to remove
 * the captured article.
 */
package com.belvitec.supero.ui.adapter.list;

import android.content.DialogInterface;

import com.belvitec.supero.model.Article;

class FavoriteConfirmListener implements DialogInterface.OnClickListener {

    final ArticleListAdapter adapter;
    final int position;
    final Article article;

    FavoriteConfirmListener(ArticleListAdapter adapter, int position, Article article) {
        this.adapter = adapter;
        this.position = position;
        this.article = article;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position and id are the ones captured when the dialog was built, and the button
        // index is ignored.
        adapter.favoritePresenter.removeFavorite(position, article.id);
    }
}
