/*
 * Article row for image articles with more than one picture. It adds the grid layout to the base
 * row's content frame and fills a nine-grid view with the article's pictures, keeping one image
 * adapter per row view.
 */
package com.belvitec.supero.ui.tool;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.article.ArticleImageAdapter;
import com.belvitec.supero.ui.widget.NineGridLayout;

import java.util.List;

/**
 * 多图文章列表Adapter
 */
public class GridArticleAdapter extends BaseArticleAdapter {
    private Activity activity;

    public GridArticleAdapter(Activity activity, int viewType) {
        super(activity, viewType);
        this.activity = activity;
    }

    /**
     * 绑定文章图片
     */
    private void bindImages(Article article, DelegateViewHolder holder) {
        NineGridLayout imageLayout = (NineGridLayout) holder.getView(R.id.grid_article_images);

        List<String> images = article.pics;
        // With no pictures, null or empty, the grid is hidden so that a reused row shows no
        // earlier images.
        if (images == null || images.size() == 0) {
            imageLayout.setVisibility(View.GONE);
        } else {
            // The image adapter is created once per row with no data; setDatas swaps in this
            // article's pictures on every bind.
            if (imageLayout.getCustomAdapter() == null) {
                imageLayout.setCustomAdapter(new ArticleImageAdapter(activity, null));
            }

            ArticleImageAdapter imageAdapter = (ArticleImageAdapter) imageLayout.getCustomAdapter();
            imageAdapter.setDatas(article.pics);
            imageAdapter.refresh();

            imageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isForViewType(List<Article> list, int position) {
        Article article = list.get(position);
        // Matches type 2 or type 3 with at least two pictures. Articles of those types with
        // exactly one picture match SingleImageArticleAdapter instead.
        return ("3".equals(article.type) || "2".equals(article.type)) && article.pics.size() > 1;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_article_grid;
    }

    /**
     * Labels the row as an image article, then binds the pictures.
     */
    @Override
    public void bindContent(Article article, int position, DelegateViewHolder holder) {
        TextView category = (TextView) holder.getView(R.id.tv_article_category);
        category.setBackgroundResource(R.color.article_category_image);
        category.setText(R.string.image);
        bindImages(article, holder);
    }
}
