/*
 * Routes taps on the tool detail use button to ToolDetailDialog.onClick once ButterKnife's
 * debouncing base class lets them through; the dialog then checks login before acting.
 */
package com.belvitec.supero.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UseClickListener extends DebouncingOnClickListener {
  final ToolDetailDialog$$ViewBinder viewBinder;
  final ToolDetailDialog dialog;

  UseClickListener(ToolDetailDialog$$ViewBinder binder, ToolDetailDialog dialog) {
    viewBinder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onClick(view);
  }
}
