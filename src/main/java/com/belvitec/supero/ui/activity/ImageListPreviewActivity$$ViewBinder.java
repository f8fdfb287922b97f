/*
 * Connects ImageListPreviewActivity to its layout. bind stores the preview ViewPager in the
 * activity's field and sets a click listener on the download view, and unbind nulls that field. A
 * missing id makes findRequiredView fail.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvitec.supero.R;

public class ImageListPreviewActivity$$ViewBinder<T extends ImageListPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_preview, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_preview, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_preview_download, "method 'onClick'");
    view.setOnClickListener(
      new ImageListClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
