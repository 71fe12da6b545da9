/*
 * Binds the seven text views of one bond row to a MyBondsAdapter.ViewHolder and clears them in
 * unbind. Every id is required, so each of the four row layouts MyBondsAdapter can inflate must
 * contain all seven views, even ones a given status never fills.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MyBondsAdapter$ViewHolder$$ViewBinder<T extends MyBondsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of another class fails here, with the quoted field name in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_name, "field 'proName'");
    target.proName = (TextView) finder.castView(view, R.id.pro_name, "field 'proName'");
    view = finder.findRequiredView(source, R.id.wait_income, "field 'waitIncome'");
    target.waitIncome = (TextView) finder.castView(view, R.id.wait_income, "field 'waitIncome'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = (TextView) finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = (TextView) finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = (TextView) finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = (TextView) finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.time_name, "field 'timeName'");
    target.timeName = (TextView) finder.castView(view, R.id.time_name, "field 'timeName'");
  }

  /**
   * Nulls all seven fields. The holder must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.proName = null;
    target.waitIncome = null;
    target.amount = null;
    target.createTime = null;
    target.detail = null;
    target.rate = null;
    target.timeName = null;
  }
}
