/*
 * Binds the coupon row's type, percent, end date and use-limit text views into
 * BondCouponAdapter.MyViewHolder fields, and nulls them again on unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class BondCouponAdapter$MyViewHolder$$ViewBinder<T extends BondCouponAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all four ids or binding fails.
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
    target.useLimit = finder.castView(view, R.id.use_limit, "field 'useLimit'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears all four fields, dropping the holder's references to its views.
    target.type = null;
    target.percent = null;
    target.endDate = null;
    target.useLimit = null;
  }
}
