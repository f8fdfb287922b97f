/*
 * Variant of the article list in which unfavoriting removes the article row instead of clearing
 * its favorite flag, as on a favorites screen.
 */
package com.belvitec.supero.ui.adapter.list;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitec.supero.model.Article;

import java.util.List;

public class ArticleRemoveAdapter extends ArticleListAdapter {

    public ArticleRemoveAdapter(Activity activity, @Nullable List<Article> articles) {
        super(activity, articles);
    }

    @Override
    public void onUnfavorited(int position, @NonNull String id) {
        // When the position still holds the unfavorited article, that row is removed directly.
        // Otherwise the first article with that id is removed, and the removal of that single row
        // is announced.
        if (id.equals(items.get(position).id)) {
            items.remove(position);
            notifyItemRemoved(position);
        } else {
            for (int i = 0, size = items.size(); i < size; i++) {
                Article temp = items.get(i);
                if (id.equals(temp.id)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    // the list just shrank, so stop before reading past its end
                    break;
                }
            }
        }
    }

}
