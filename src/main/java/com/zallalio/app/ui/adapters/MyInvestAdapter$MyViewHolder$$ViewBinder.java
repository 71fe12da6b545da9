/*
 * Binds the six TextView fields of a MyInvestAdapter.MyViewHolder to views under a given source,
 * and clears them again. bind looks up each id as a required view, so a missing id fails with the
 * quoted field name in the message, then casts the view to the field's type. unbind sets every
 * field back to null, so the holder drops its references to those views.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MyInvestAdapter$MyViewHolder$$ViewBinder<T extends MyInvestAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_name, "field 'proName'");
    target.proName = finder.castView(view, R.id.pro_name, "field 'proName'");
    view = finder.findRequiredView(source, R.id.wait_income, "field 'waitIncome'");
    target.waitIncome = finder.castView(view, R.id.wait_income, "field 'waitIncome'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.time_name, "field 'timeName'");
    target.timeName = finder.castView(view, R.id.time_name, "field 'timeName'");
  }

  /**
   * Nulls the same six fields that bind assigned. After this call they stay null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.proName = null;
    target.waitIncome = null;
    target.amount = null;
    target.createTime = null;
    target.rate = null;
    target.timeName = null;
  }
}
