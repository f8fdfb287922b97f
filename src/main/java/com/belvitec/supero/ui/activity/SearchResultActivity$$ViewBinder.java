/*
 * Wires SearchResultActivity to its inflated layout. Each view is fetched by id with
 * findRequiredView, which throws if the id is absent, and then cast to its field type with
 * castView. Each of the three tappable views gets its own debouncing listener that relays to the
 * activity, and unbind nulls the three view fields.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvitec.supero.R;

/**
 * Binds the search box, list and pull-to-refresh layout, and sends the back, clear and search taps
 * to onClick.
 */
public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.et_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.searchRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.searchRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchPtrLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.searchPtrLayout, "field 'pullToRefreshLayout'");
    // Back, clear and confirm each get a separate listener object, but all three call the same
    // onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new SearchBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.iv_search_clear, "method 'onClick'");
    view.setOnClickListener(
      new SearchClearClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_search_confirm, "method 'onClick'");
    view.setOnClickListener(
      new SearchConfirmClickListener(this, target)
    );
  }

  /**
   * The listeners stay on their views; only the fields are released.
   */
  @Override public void unbind(T target) {
    target.editSearch = null;
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
  }
}
