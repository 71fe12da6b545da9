/*
 * Fills a MatchAdapter row holder's title, name and amount fields from the views with those ids
 * under source, and nulls all three in unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class MatchAdapter$ViewHolder$$ViewBinder<T extends MatchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout lacking any of these ids makes findRequiredView throw, with the quoted field
    // name in its message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.amount = null;
  }
}
