/*
 * Base list delegate for article rows: it inflates R.layout.item_article, wires the title,
 * favorite and content views to the ArticleActionListener, and binds the fields all article rows
 * share. createViewHolder asks the subclass for an extra layout through getLayoutRes and inflates
 * it into the content frame once per holder. bindViewHolder then sets the title, favorite count
 * and icon, content text and tags, and finishes by calling the subclass's bindContent.
 */
package com.belvitec.supero.ui.tool;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.base.adapter.delegate.ListItemDelegate;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.article.ArticleTagAdapter;
import com.belvitec.supero.ui.dialog.SingleOperationDialog;
import com.belvitec.supero.ui.widget.SingleLineLayout;

import java.util.List;

/**
 * 文章列表Adapter基类(提供公共方法,理论上不允许使用该类直接显示数据)
 */
public abstract class BaseArticleAdapter extends ListItemDelegate<List<Article>> {
    private Activity activity;
    /**
     * Package-visible so the click listener classes in this package can reach it; they read it
     * when an event fires rather than keeping their own copy.
     */
    ArticleActionListener actionListener;
    private LayoutInflater inflater;

    /**
     * The inflater is created once here and reused by createViewHolder to add each subclass
     * layout.
     */
    public BaseArticleAdapter(Activity activity, int viewType) {
        super(activity, R.layout.item_article, viewType);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 显示复制对话框
     */
    void showCopyDialog(int position) {
        // A new dialog is built for each long press. The position is fixed into the copy listener
        // now, so its button reports the row that was pressed.
        SingleOperationDialog copyDialog = SingleOperationDialog.newInstance(activity.getString(R.string.copy));
        copyDialog.setOperateClickListener(new CopyClickListener(this, position));
        copyDialog.show(activity.getFragmentManager(), "CopyDialog");
    }

    /**
     * 绑定文章标签
     */
    private void bindTags(DelegateViewHolder holder, Article article) {
        //start 填充标签
        SingleLineLayout singleLineLayout = (SingleLineLayout) holder.getView(R.id.singleLineLayout);
        // This block runs when the article has tags or the row already holds a tag adapter. The
        // second case lets a reused row replace the tags it showed for an earlier article.
        if (article.tag != null || singleLineLayout.getCustomAdapter() != null) {
            // The tag adapter is created once per row view and reused after that; later binds only
            // swap in this article's tags, so a reused row of an article without tags shows none.
            if (singleLineLayout.getCustomAdapter() == null) {
                singleLineLayout.setCustomAdapter(new ArticleTagAdapter(activity, article.tag));
            }
            ArticleTagAdapter tagAdapter = (ArticleTagAdapter) singleLineLayout.getCustomAdapter();
            tagAdapter.setDatas(article.tag);
            tagAdapter.refresh();
        }
        //end 填充标签
    }

    /**
     * 子类根据自己的图片布局情况进行相关绑定
     */
    protected abstract void bindContent(Article article, int position, DelegateViewHolder holder);

    /**
     * Must be set before the list creates view holders; holders created earlier get no title,
     * favorite or content handlers.
     */
    public void setActionListener(ArticleActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(View itemView) {
        DelegateViewHolder holder = new DelegateViewHolder(itemView);
        //收藏、长按复制
        if (actionListener != null) {
            // Each listener keeps the holder rather than a position and reads getAdapterPosition
            // when the event fires, so it stays right after items move. The listeners are attached
            // once per holder, not on every bind.
            TextView title = (TextView) holder.getView(R.id.tv_article_title);
            title.setOnLongClickListener(new ItemLongClickListener(this, holder));

            TextView favorite = (TextView) holder.getView(R.id.tv_article_favorite);
            favorite.setOnClickListener(new FavoriteClickListener(this, holder));

            TextView content = (TextView) holder.getView(R.id.tv_article_content);
            content.setOnLongClickListener(new ContentLongClickListener(this, holder));
        }
        //start 加载不同布局
        FrameLayout container = (FrameLayout) holder.getView(R.id.fl_article_content_parent);
        // A subclass that returns 0 gets no extra layout and the content frame is hidden. Any
        // other layout is inflated into the frame once, when the holder is created, and
        // bindContent fills it on every bind.
        int layoutRes = getLayoutRes();
        if (layoutRes != 0) {
            inflater.inflate(layoutRes, container, true);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
        //end 加载不同布局
        return holder;
    }

    /**
     * Layout to inflate into the content frame of each new holder, or 0 for none.
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Declared final so subclasses cannot change the binding order: shared fields first, then
     * tags, then bindContent last.
     */
    @Override
    public final void bindViewHolder(List<Article> list, int position, RecyclerView.ViewHolder holder) {
        DelegateViewHolder baseHolder = (DelegateViewHolder) holder;
        Article article = list.get(position);

        TextView title = (TextView) baseHolder.getView(R.id.tv_article_title);
        title.setText(article.title);

        TextView favorite = (TextView) baseHolder.getView(R.id.tv_article_favorite);
        String collectCount = article.collect_count;
        // An empty count clears the label, so a reused row keeps no other article's count.
        if (!TextUtils.isEmpty(collectCount)) {
            favorite.setText(collectCount);
        } else {
            favorite.setText("");
        }

        // The collect flag chooses the selected or the plain favorite icon as the left drawable.
        // It is set on every bind so a reused row never keeps another article's state.
        if (article.collect) {
            favorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.btn_collect_sel, 0, 0, 0);
        } else {
            favorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.btn_collect, 0, 0, 0);
        }

        TextView content = (TextView) baseHolder.getView(R.id.tv_article_content);
        // Null or empty content hides the view. Non-empty content makes it visible again, since a
        // recycled row may have been hidden.
        if (!TextUtils.isEmpty(article.content)) {
            content.setText(article.content);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        //绑定标签
        bindTags(baseHolder, article);

        //绑定不同布局内容
        bindContent(article, position, baseHolder);
    }
}
