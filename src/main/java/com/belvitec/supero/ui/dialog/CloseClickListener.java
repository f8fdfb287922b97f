/*
 * Forwards taps on the tool detail close icon to ToolDetailDialog.onClick once ButterKnife's
 * debouncing base class lets them through; the dialog dismisses itself for this id.
 */
package com.belvitec.supero.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final ToolDetailDialog$$ViewBinder viewBinder;
  final ToolDetailDialog dialog;

  CloseClickListener(ToolDetailDialog$$ViewBinder binder, ToolDetailDialog dialog) {
    viewBinder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onClick(view);
  }
}
