/*
 * Connects FavoritesActivity to its layout. bind looks up the title, the favorites recycler view
 * and the pull-to-refresh layout by id, stores them in the activity, and sets a click listener on
 * the back view. unbind nulls the three fields. findRequiredView fails with the quoted description
 * if an id is absent, so these ids must stay in step with the layout and the activity's
 * annotations.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvitec.supero.R;

public class FavoritesActivity$$ViewBinder<T extends FavoritesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.favoritesRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.favoritesRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.favoritesPtrLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.favoritesPtrLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new FavoritesClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
  }
}
