/*
 * Connects MessageActivity's title, message list and pull-to-refresh layout to its fields, and
 * gives the back button a click listener built from this binder and the target. unbind clears the
 * three fields.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class MessageActivity$$ViewBinder<T extends com.belvitec.supero.ui.activity.MessageActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.messageRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.messageRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.messagePtrLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.messagePtrLayout, "field 'pullToRefreshLayout'");
    // The back button is required but is not stored in any field, so only its listener is set and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new MessageClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
  }
}
