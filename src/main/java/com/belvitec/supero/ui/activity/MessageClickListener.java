/*
 * Click listener for MessageActivity. Each click that the debouncing base class lets through
 * reaches doClick, which passes the clicked view to the activity's onClick.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener extends DebouncingOnClickListener {
  final MessageActivity$$ViewBinder binder;
  final MessageActivity activity;

  MessageClickListener(MessageActivity$$ViewBinder binder, MessageActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
