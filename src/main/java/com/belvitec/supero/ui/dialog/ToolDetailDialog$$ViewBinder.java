/*
 * Attaches a ToolDetailDialog to its inflated layout when ButterKnife.bind runs. It fills the five
 * view fields the dialog reads in updateView, sets UseClickListener on the use button and
 * CloseClickListener on the close icon, and both listeners call the dialog's onClick. unbind
 * clears the same five fields when the dialog's view is destroyed.
 */
package com.belvitec.supero.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.belvitec.supero.R;

public class ToolDetailDialog$$ViewBinder<T extends ToolDetailDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run before the dialog's updateView, which dereferences these fields; a missing id
   * makes findRequiredView fail with the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleIndicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circleIndicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager_tool_detail, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager_tool_detail, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_tool_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_tool_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tool_detail_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_tool_detail_content, "field 'tvContent'");
    // The use button is both a field and a tap target, so the same found view is cast into the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.tv_tool_detail_use, "field 'tvOperate' and method 'onClick'");
    target.tvOperate = finder.castView(view, R.id.tv_tool_detail_use, "field 'tvOperate'");
    view.setOnClickListener(new UseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_tool_detail_close, "method 'onClick'");
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.circleIndicator = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOperate = null;
  }
}
