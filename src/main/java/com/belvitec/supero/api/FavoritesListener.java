/*
 * Callback for one page of favorites, where null means failure or no more pages.
 */
package com.belvitec.supero.api;

import android.support.annotation.Nullable;

import com.belvitec.supero.model.Article;

import java.util.List;

public interface FavoritesListener {
    void onFavoritesLoaded(@Nullable List<Article> list);
}
