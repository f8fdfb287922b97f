/*
 * Wires the profile screen's views to a ProfileActivity. bind looks up each required view by id in
 * the source and casts the ones that back fields into the target. It attaches a debouncing
 * listener to every clickable view, and each listener forwards to target.onClick. The avatar image
 * is both a field and a click source, so one lookup serves both. unbind clears only the four field
 * references and leaves the listeners on the views. Each description string names the member for
 * the error raised when a view is missing or of the wrong type.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belvitec.supero.R;

/**
 * THIS IS AN AUTO GENERATED FILE. DO NOT MODIFY!
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Kept in view so the same lookup feeds both the field cast below and the listener; the
    // listener captures the final target.
    view = finder.findRequiredView(source, R.id.iv_profile_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_profile_avatar, "field 'ivAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_profile_nickname, "field 'tvNickname'"), R.id.tv_profile_nickname, "field 'tvNickname'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_profile_phone, "field 'tvMobile'"), R.id.tv_profile_phone, "field 'tvMobile'");
    target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_profile_email, "field 'tvEmail'"), R.id.tv_profile_email, "field 'tvEmail'");
    // These five views have no field, so the lookup result is only used to attach a listener, and
    // view is reused for each.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_profile_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_profile_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_profile_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_profile_email, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvMobile = null;
    target.tvEmail = null;
  }
}
