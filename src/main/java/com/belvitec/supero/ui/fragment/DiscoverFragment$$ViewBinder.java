/*
 * Links DiscoverFragment's sliding tab layout and view pager to an inflated view hierarchy and
 * later clears them. bind finds each required view by id and casts it to the field's type. unbind
 * sets both fields back to null.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class DiscoverFragment$$ViewBinder<T extends com.belvitec.supero.ui.fragment.DiscoverFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
