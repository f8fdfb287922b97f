/*
 * Connects a LoginDialog to its inflated layout when ButterKnife.bind runs: it stores the protocol
 * text view in the dialog and gives the login button and the close view their own listeners, both
 * calling the dialog's onClick.
 */
package com.belvitec.supero.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.belvitec.supero.R;

public class LoginDialog$$ViewBinder<T extends LoginDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if its id is missing from the source
   * layout, so the layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_login_close, "method 'onClick'");
    view.setOnClickListener(new LoginCloseClickListener(this, target));
  }

  /**
   * Clears only the field; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvProtocol = null;
  }
}
