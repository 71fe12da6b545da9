/*
 * Fills a FrozenRecordAdapter row holder's type, time and amount fields from the views with the
 * same ids under source, and nulls all three in unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class FrozenRecordAdapter$ViewHolder$$ViewBinder<T extends FrozenRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking one of these ids fails at bind with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
  }

  @Override public void unbind(T target) {
    target.type = null;
    target.time = null;
    target.amount = null;
  }
}
