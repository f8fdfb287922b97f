/*
 * Wires the settings screen's views to a SettingsActivity. bind looks up each required view and
 * casts the title, version and buffer labels and the push checkbox into the target's fields. It
 * attaches a debouncing listener to each clickable view, and each listener forwards to
 * target.onClick. The checkbox is both a field and a click source, sharing one lookup. unbind
 * nulls the four fields but leaves the listeners attached. A missing view or a view of the wrong
 * type fails with the description string naming the member.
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
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // One lookup serves both the field cast and the listener; the anonymous listener captures the
    // final target.
    view = finder.findRequiredView(source, R.id.cb_settings_push_message, "field 'cbPushMessage' and method 'onClick'");
    target.cbPushMessage = finder.castView(view, R.id.cb_settings_push_message, "field 'cbPushMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_settings_version, "field 'tvVersion'"), R.id.tv_settings_version, "field 'tvVersion'");
    target.tvBuffer = finder.castView(finder.findRequiredView(source, R.id.tv_settings_buffer, "field 'tvBuffer'"), R.id.tv_settings_buffer, "field 'tvBuffer'");
    // The remaining five views are listener-only, matching the ids listed in the activity's
    // OnClick annotation; view is reused for each lookup.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_settings_clean, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_settings_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.cbPushMessage = null;
    target.tvVersion = null;
    target.tvBuffer = null;
  }
}
