/*
 * Links MyFragment's avatar, nickname and login button to an inflated view hierarchy and routes
 * clicks to its onClick. bind looks up six views by id. It keeps three of them as fields and sets
 * a debouncing click listener on the login button and on the profile, message, favorites, feedback
 * and settings entries. Each listener forwards the clicked view to the same onClick, which tells
 * them apart by id. unbind clears only the fields.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class MyFragment$$ViewBinder<T extends com.belvitec.supero.ui.fragment.MyFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_my_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_my_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_my_nickname, "field 'tvNickname'");
    // A single lookup serves both the field and the click listener, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.btn_my_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_my_login, "field 'btnLogin'");
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, then calls onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // These entries are bound only for clicks and have no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.tv_my_profile, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_message, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_favorites, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_feedback, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_settings, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click listeners stay on the views; only the three field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvNickname = null;
    target.btnLogin = null;
  }
}
