/*
 * Connects AddFeedbackActivity to its layout. bind looks up each view by id through the Finder and
 * stores four of them in the activity's fields. It also gives the back, type, images and commit
 * views click listeners, each holding this binder and the target. unbind clears the four fields
 * again. findRequiredView fails with the quoted description when an id is missing, so these ids
 * must match the layout and the activity's @Bind and @OnClick annotations.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvitec.supero.R;

public class AddFeedbackActivity$$ViewBinder<T extends AddFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_feedback_content, "field 'etContent'");
    // This view is both a field and a click source, so one lookup serves both the field assignment
    // and the listener below.
    view = finder.findRequiredView(source, R.id.tv_feedback_select_type, "field 'tvFeedbackType' and method 'onClick'");
    target.tvFeedbackType = finder.castView(view, R.id.tv_feedback_select_type, "field 'tvFeedbackType'");
    view.setOnClickListener(
      new AddFeedbackTypeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.ll_feedback_images, "field 'llImages'");
    target.llImages = finder.castView(view, R.id.ll_feedback_images, "field 'llImages'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new AddFeedbackBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_feedback_select_images, "method 'onClick'");
    view.setOnClickListener(
      new AddFeedbackImagesClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_feedback_commit, "method 'onClick'");
    view.setOnClickListener(
      new AddFeedbackCommitClickListener(this, target)
    );
  }

  /**
   * Only the fields are nulled; the click listeners set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etContent = null;
    target.tvFeedbackType = null;
    target.llImages = null;
  }
}
