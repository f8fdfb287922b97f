/*
 * Routes taps on the login dialog's close view to the same LoginDialog.onClick the login button
 * uses, which dismisses the dialog for this id; debouncing comes from the ButterKnife base class.
 */
package com.belvitec.supero.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCloseClickListener extends DebouncingOnClickListener {
  final LoginDialog$$ViewBinder viewBinder;
  final LoginDialog loginDialog;

  LoginCloseClickListener(LoginDialog$$ViewBinder binder, LoginDialog dialog) {
    viewBinder = binder;
    loginDialog = dialog;
  }

  @Override public void doClick(View view) {
    loginDialog.onClick(view);
  }
}
