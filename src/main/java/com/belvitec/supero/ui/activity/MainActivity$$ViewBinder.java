/*
 * Connects MainActivity's four bottom tab views to its fields. bind looks up each required view in
 * the source, casts it into the matching TextView field and attaches a click listener built from
 * this binder and the target. unbind clears the four fields again.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class MainActivity$$ViewBinder<T extends com.belvitec.supero.ui.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_main_tab_discover, "field 'tvTabDiscover' and method 'onTabClick'");
    target.tvTabDiscover = finder.castView(view, R.id.tv_main_tab_discover, "field 'tvTabDiscover'");
    view.setOnClickListener(new MainTabDiscoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_main_tab_search, "field 'tvTabSearch' and method 'onTabClick'");
    target.tvTabSearch = finder.castView(view, R.id.tv_main_tab_search, "field 'tvTabSearch'");
    view.setOnClickListener(new MainTabSearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_main_tab_tools, "field 'tvTabTools' and method 'onTabClick'");
    target.tvTabTools = finder.castView(view, R.id.tv_main_tab_tools, "field 'tvTabTools'");
    view.setOnClickListener(new MainTabToolsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_main_tab_my, "field 'tvTabMy' and method 'onTabClick'");
    target.tvTabMy = finder.castView(view, R.id.tv_main_tab_my, "field 'tvTabMy'");
    view.setOnClickListener(new MainTabMyClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay set on the views.
    target.tvTabDiscover = null;
    target.tvTabSearch = null;
    target.tvTabTools = null;
    target.tvTabMy = null;
  }
}
