/*
 * Receives each page of search results, or a failure that also signals there are no more pages.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;

import com.belvitec.supero.model.Article;

import java.util.List;

public interface SearchResultListener {
    void onSearchResults(@NonNull List<Article> list);

    void onSearchFailed();
}
