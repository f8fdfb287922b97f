/*
 * Links SearchFragment's tag flow and indicator layout to an inflated view hierarchy and routes
 * clicks to its onClick. bind finds the two field views, then sets debouncing click listeners on
 * the search entry and the image, text and video tab labels. Each listener forwards the clicked
 * view to the same onClick, which switches on its id. unbind nulls only the two fields.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class SearchFragment$$ViewBinder<T extends com.belvitec.supero.ui.fragment.SearchFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.indicatorLayout, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.indicatorLayout, "field 'indicatorLayout'");
    // The search entry and the three tab labels are bound only for clicks, with no field, so
    // unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_image, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_text, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_video, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tagFlowLayout = null;
    target.indicatorLayout = null;
  }
}
