/*
 * Connects the four TextView fields of MyInvestDetailAdapter.MyViewHolder to the views with ids
 * recover_time, principal, interest and is_repay under a source, casting each view to its field
 * type. unbind nulls all four fields. bind has to run before the adapter writes to the fields,
 * because until then they are null.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MyInvestDetailAdapter$MyViewHolder$$ViewBinder<T extends MyInvestDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recover_time, "field 'recoverTime'");
    target.recoverTime = finder.castView(view, R.id.recover_time, "field 'recoverTime'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.interest, "field 'interest'");
    view = finder.findRequiredView(source, R.id.is_repay, "field 'isRepay'");
    target.isRepay = finder.castView(view, R.id.is_repay, "field 'isRepay'");
  }

  @Override public void unbind(T target) {
    target.recoverTime = null;
    target.principal = null;
    target.interest = null;
    target.isRepay = null;
  }
}
