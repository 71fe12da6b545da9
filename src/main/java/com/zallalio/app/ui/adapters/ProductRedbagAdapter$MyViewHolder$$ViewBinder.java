/*
 * Attaches the four TextViews of a ProductRedbagAdapter.MyViewHolder to views found in its row and
 * releases them again. bind looks up each id in source with findRequiredView, which stops binding
 * if the view is absent and names the field in its message, then casts the view into the matching
 * holder field. unbind sets the same fields back to null.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class ProductRedbagAdapter$MyViewHolder$$ViewBinder<T extends ProductRedbagAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
    target.useLimit = finder.castView(view, R.id.use_limit, "field 'useLimit'");
  }

  /**
   * Mirrors bind: every field assigned there is cleared here, so the holder must be bound again
   * before its views are used.
   */
  @Override public void unbind(T target) {
    target.type = null;
    target.percent = null;
    target.endDate = null;
    target.useLimit = null;
  }
}
