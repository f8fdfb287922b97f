/*
 * Binds AboutActivity's views. findRequiredView throws when an id is missing from the inflated
 * layout, so both the title and the back icon must exist there.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvitec.supero.R;

/**
 * Binds the title and sends back-icon taps to onClick.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new AboutClickListener(this, target)
    );
  }

  /**
   * Only the title field is released; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
