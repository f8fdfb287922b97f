/*
 * Connects FeedbackActivity to its layout. bind looks up the title, the swipe-refresh layout and
 * the feedback recycler view by id and stores them in the activity. It then gives the back view
 * and the add-feedback button click listeners, each holding this binder and the target. unbind
 * nulls the three fields but leaves the listeners on the views. A missing id makes
 * findRequiredView fail with the quoted description.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvitec.supero.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.msgSwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.msgSwipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.feedbackRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.feedbackRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new FeedbackBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_add_feedback, "method 'onClick'");
    view.setOnClickListener(
      new FeedbackAddClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
