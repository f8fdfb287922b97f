/*
 * Article row for type "1" articles, which carry no pictures. It adds no layout to the base row
 * and only labels the category as text.
 */
package com.belvitec.supero.ui.tool;

import android.app.Activity;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Article;

import java.util.List;

/**
 * 单纯文本文章列表Adapter
 */
public class TextArticleAdapter extends BaseArticleAdapter {

    public TextArticleAdapter(Activity activity, int viewType) {
        super(activity, viewType);
    }

    @Override
    public boolean isForViewType(List<Article> list, int position) {
        return "1".equals(list.get(position).type);
    }

    @Override
    protected int getLayoutRes() {
        // A value of 0 tells the base class to hide the content frame and inflate nothing into it.
        return 0;
    }

    @Override
    public void bindContent(Article article, int position, DelegateViewHolder holder) {
        TextView category = (TextView) holder.getView(R.id.tv_article_category);
        category.setBackgroundResource(R.color.article_category_text);
        category.setText(R.string.text);
    }
}
