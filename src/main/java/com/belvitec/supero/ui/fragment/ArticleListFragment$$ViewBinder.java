/*
 * Links ArticleListFragment's pull-to-refresh layout and recycler view to an inflated view
 * hierarchy and later clears them. bind looks up each view by id, casts it to the field's type and
 * assigns it. If a view is missing, ButterKnife fails using the description string. unbind nulls
 * the same two fields.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class ArticleListFragment$$ViewBinder<T extends com.belvitec.supero.ui.fragment.ArticleListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.articlePtrLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.articlePtrLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.articleRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.articleRecyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.recyclerView = null;
  }
}
