package com.belvitec.supero.api;

import android.support.annotation.Nullable;

import com.belvitec.supero.model.Article;

import java.util.List;

/**
 * 帖子列表
 *
 */
public interface ArticleListListener {
    /**
     * 加载完成后的回调
     *
     * @param articles list of articles
     */
    void onArticles(@Nullable List<Article> articles);
}
