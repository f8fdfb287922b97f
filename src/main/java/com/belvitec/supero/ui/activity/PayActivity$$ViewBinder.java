/*
 * Connects PayActivity's amount view and its two payment buttons to its fields. Each button gets
 * its own listener class built from this binder and the target, while the amount view gets none.
 * unbind clears the three fields.
 */
package com.belvitec.supero.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvitec.supero.R;

public class PayActivity$$ViewBinder<T extends com.belvitec.supero.ui.activity.PayActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    // The description names both the field and onClick, since this view is stored and also
    // clicked.
    view = finder.findRequiredView(source, R.id.tv_zhifubao_pay, "field 'tvAlipay' and method 'onClick'");
    target.tvAlipay = finder.castView(view, R.id.tv_zhifubao_pay, "field 'tvAlipay'");
    view.setOnClickListener(new PayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_weixin_pay, "field 'tvWeixinPay' and method 'onClick'");
    target.tvWeixinPay = finder.castView(view, R.id.tv_weixin_pay, "field 'tvWeixinPay'");
    view.setOnClickListener(new PayClickListener2(this, target));
  }

  @Override
  public void unbind(T target) {
    target.tvPayMoney = null;
    target.tvAlipay = null;
    target.tvWeixinPay = null;
  }
}
