/*
 * Binds the four text views of one repayment row to a MyBondDetailAdapter.ViewHolder and clears
 * them in unbind. All four ids are required, so a missing or wrongly typed view fails with an
 * error naming the field.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MyBondDetailAdapter$ViewHolder$$ViewBinder<T extends MyBondDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup runs against the row view passed in as source, in field order.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recover_time, "field 'recoverTime'");
    target.recoverTime = (TextView) finder.castView(view, R.id.recover_time, "field 'recoverTime'");
    view = finder.findRequiredView(source, R.id.recover_principal, "field 'recoverPrincipal'");
    target.recoverPrincipal = (TextView) finder.castView(view, R.id.recover_principal, "field 'recoverPrincipal'");
    view = finder.findRequiredView(source, R.id.recover_interest, "field 'recoverInterest'");
    target.recoverInterest = (TextView) finder.castView(view, R.id.recover_interest, "field 'recoverInterest'");
    view = finder.findRequiredView(source, R.id.recover_status, "field 'recoverStatus'");
    target.recoverStatus = (TextView) finder.castView(view, R.id.recover_status, "field 'recoverStatus'");
  }

  /**
   * After this the holder's fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.recoverTime = null;
    target.recoverPrincipal = null;
    target.recoverInterest = null;
    target.recoverStatus = null;
  }
}
