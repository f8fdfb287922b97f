/*
 * Callbacks the article adapters invoke with a row's adapter position when a row is long-pressed,
 * favorited or copied.
 */
package com.belvitec.supero.ui.tool;

import android.view.View;

/**
 * 文章列表各种点击事件监听
 */
public interface ArticleActionListener {
    void onItemLongClick(View view, int position);
    void onFavoriteClick(int position);
    void onCopyClick(int position);
}
