/*
 * Routes taps on the login button to LoginDialog.onClick once ButterKnife's debouncing base class
 * lets them through; the dialog tells the button apart from the close view by id.
 */
package com.belvitec.supero.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonClickListener extends DebouncingOnClickListener {
  final LoginDialog$$ViewBinder viewBinder;
  final LoginDialog loginDialog;

  LoginButtonClickListener(LoginDialog$$ViewBinder binder, LoginDialog dialog) {
    viewBinder = binder;
    loginDialog = dialog;
  }

  @Override public void doClick(View view) {
    loginDialog.onClick(view);
  }
}
