/*
 * Click handler for ImageListPreviewActivity that passes each accepted click to activity.onClick;
 * the butterknife base class suppresses rapid repeated clicks before doClick runs.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageListClickListener extends DebouncingOnClickListener {
    final ImageListPreviewActivity$$ViewBinder binder;
    final ImageListPreviewActivity activity;

    ImageListClickListener(ImageListPreviewActivity$$ViewBinder binder, ImageListPreviewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  }
