/*
 * Fills a ProductDetailTabAdapter row holder's name, amount and demand fields from the views with
 * those ids under source, and nulls all three in unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class ProductDetailTabAdapter$MyViewHolder$$ViewBinder<T extends ProductDetailTabAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if a row layout lacks one of these ids, naming the quoted field in
    // its message.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.demand, "field 'demand'");
    target.demand = finder.castView(view, R.id.demand, "field 'demand'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.amount = null;
    target.demand = null;
  }
}
