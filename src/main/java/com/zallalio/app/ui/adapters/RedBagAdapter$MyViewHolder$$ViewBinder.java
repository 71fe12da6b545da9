/*
 * Attaches the five TextViews of a RedBagAdapter.MyViewHolder to the views of its row and releases
 * them again. bind requires each id to be present in source and casts the found view into its
 * field; unbind nulls all five fields so the holder holds no view references.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class RedBagAdapter$MyViewHolder$$ViewBinder<T extends RedBagAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
    target.useLimit = finder.castView(view, R.id.use_limit, "field 'useLimit'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.scope, "field 'scope'");
    target.scope = finder.castView(view, R.id.scope, "field 'scope'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  /**
   * Clears the same set of fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.useLimit = null;
    target.endDate = null;
    target.scope = null;
    target.name = null;
  }
}
