/*
 * Links ToolListFragment's recycler view and pull-to-refresh layout to an inflated view hierarchy
 * and later clears them. bind finds each required view by id and casts it to the field's type.
 * unbind nulls both fields.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class ToolListFragment$$ViewBinder<T extends com.belvitec.supero.ui.fragment.ToolListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolRecyclerView, "field 'toolsRecyclerView'");
    target.toolsRecyclerView = finder.castView(view, R.id.toolRecyclerView, "field 'toolsRecyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_tool, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.ptr_tool, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolsRecyclerView = null;
    target.pullToRefreshLayout = null;
  }
}
