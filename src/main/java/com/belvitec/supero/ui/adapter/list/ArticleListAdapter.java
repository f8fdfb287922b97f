/*
 * Shows a list of articles through three row delegates and handles the actions those rows report:
 * favorite, long click and copy. A favorite toggle asks FavoriteBiz to add or remove the favorite.
 * The result comes back through onFavorited or onUnfavorited. Those callbacks update the article's
 * collect flag and its string count, then refresh the changed row. A successful favorite also
 * shows a popup that dismisses itself after 1.5 seconds. Subclasses read the inherited items list
 * directly.
 */
package com.belvitec.supero.ui.adapter.list;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.base.adapter.delegate.DelegationAdapter;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.tool.GridArticleAdapter;
import com.belvitec.supero.ui.tool.SingleImageArticleAdapter;
import com.belvitec.supero.ui.tool.TextArticleAdapter;
import com.belvitec.supero.ui.dialog.SingleOperationDialog;
import com.belvitec.supero.api.FavoriteBiz;
import com.belvitec.supero.api.FavoriteListener;
import com.belvitec.supero.ui.tool.ArticleActionListener;
import com.belvitec.supero.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends DelegationAdapter<List<Article>>
        implements FavoriteListener, ArticleActionListener {

    private Activity activity;

    /**
     * Package-private so FavoriteConfirmListener can call removeFavorite on it after the user
     * confirms.
     */
    FavoriteBiz favoritePresenter;

    public ArticleListAdapter(Activity activity, @Nullable List<Article> articles) {
        this.activity = activity;
        // A null list becomes an empty list, so row lookups start from a valid, empty list.
        items = articles == null ? new ArrayList<Article>() : articles;

        // The three delegates are created with 0, 1 and 2. Each reports its row actions back to
        // this adapter through setActionListener.
        TextArticleAdapter textArticleAdapter = new TextArticleAdapter(activity, 0);
        textArticleAdapter.setActionListener(this);
        SingleImageArticleAdapter singleImageArticleAdapter = new SingleImageArticleAdapter(activity, 1);
        singleImageArticleAdapter.setActionListener(this);
        GridArticleAdapter gridArticleAdapter = new GridArticleAdapter(activity, 2);
        gridArticleAdapter.setActionListener(this);

        delegatesManager.addDelegate(textArticleAdapter);
        delegatesManager.addDelegate(singleImageArticleAdapter);
        delegatesManager.addDelegate(gridArticleAdapter);

        favoritePresenter = new FavoriteBiz();
        // FavoriteBiz reports its results back to this adapter through onFavorited and
        // onUnfavorited.
        favoritePresenter.setListener(this);
    }

    private void showFavoriteSuccess() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_favorite_success, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // DismissPopupTask runs on the popup's own view 1500 ms later and closes the popup only if
        // it is still showing.
        view.postDelayed(new DismissPopupTask(this, popupWindow), 1500);
    }

    @Override
    public void onFavoriteClick(int position) {
        Logger.log("ArticleAdapter --- onClickFavorite : position = " + position);

        Article article = items.get(position);
        // Removing an existing favorite needs confirmation, while adding one goes straight to
        // FavoriteBiz. The cancel button has no listener, so it only closes the dialog.
        if (article.collect) {
            new AlertDialog.Builder(activity, R.style.AppAlertDialogStyle)
                    .setTitle(R.string.is_cancel_favorite)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new FavoriteConfirmListener(this, position, article))
                    .create().show();
        } else {
            favoritePresenter.addFavorite(position, article.id);
        }
    }

    @Override
    public void onFavorited(int position, @NonNull String id) {
        Article article = items.get(position);
        // The position may no longer hold the article the request was sent for. In that case every
        // article with a matching id is updated and its row refreshed. For example, a count of
        // "12" becomes "13".
        if (!id.equals(article.id)) {
            for (int i = 0, size = items.size(); i < size; i++) {
                Article temp = items.get(i);
                if (id.equals(temp.id)) {
                    items.get(i).collect = true;
                    // Integer.valueOf throws NumberFormatException when collect_count is not a
                    // decimal integer string.
                    temp.collect_count = String.valueOf(Integer.valueOf(temp.collect_count) + 1);
                    notifyItemChanged(i);
                }
            }
        } else {
            article.collect = true;
            article.collect_count = String.valueOf(Integer.valueOf(article.collect_count) + 1);
            notifyItemChanged(position);
        }
        // The success popup appears whichever branch did the update.
        showFavoriteSuccess();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        String title = items.get(position).title;
        // A null or empty title shows no dialog.
        if (!TextUtils.isEmpty(title)) {
            SingleOperationDialog dialog = SingleOperationDialog.newInstance(title);
            dialog.show(activity.getFragmentManager(), "ShowTextDialog");
        }
    }

    @Override
    public void onCopyClick(int position) {
        Article article = items.get(position);
        //noinspection ConstantConditions
        ClipboardManager clipboardManager = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds the article's full content as plain text.
        ClipData clip = ClipData.newPlainText(null, article.content);
        clipboardManager.setPrimaryClip(clip);
    }

    @Override
    public void onUnfavorited(int position, @NonNull String id) {
        Article article = items.get(position);
        // Mirrors onFavorited. It finds the article by id when the position no longer matches,
        // clears the flag and lowers the count by one, for example "13" to "12".
        if (!id.equals(article.id)) {
            for (int i = 0, size = items.size(); i < size; i++) {
                Article temp = items.get(i);
                if (id.equals(temp.id)) {
                    items.get(i).collect = false;
                    temp.collect_count = String.valueOf(Integer.valueOf(temp.collect_count) - 1);
                    notifyItemChanged(i);
                }
            }
        } else {
            article.collect = false;
            article.collect_count = String.valueOf(Integer.valueOf(article.collect_count) - 1);
            notifyItemChanged(position);
        }
    }
}
