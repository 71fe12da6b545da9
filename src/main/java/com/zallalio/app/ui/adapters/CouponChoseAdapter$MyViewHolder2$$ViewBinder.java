/*
 * Connects the seven view fields of CouponChoseAdapter.MyViewHolder2 to views found by id in a
 * row, and nulls them again in unbind. Each field gets the view cast to its own declared type.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class CouponChoseAdapter$MyViewHolder2$$ViewBinder<T extends CouponChoseAdapter.MyViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
    target.useLimit = finder.castView(view, R.id.use_limit, "field 'useLimit'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    // The scope field is filled from the view whose id is intro, so the row layout must hold an
    // intro view. The description names scope so that a lookup failure points at the Java field,
    // not the layout id.
    view = finder.findRequiredView(source, R.id.intro, "field 'scope'");
    target.scope = finder.castView(view, R.id.intro, "field 'scope'");
    view = finder.findRequiredView(source, R.id.chose, "field 'chose'");
    target.chose = finder.castView(view, R.id.chose, "field 'chose'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  /**
   * Clears exactly the fields bind assigned, including scope, so no view reference outlives the
   * binding.
   */
  @Override public void unbind(T target) {
    target.percent = null;
    target.useLimit = null;
    target.endDate = null;
    target.scope = null;
    target.chose = null;
    target.view = null;
    target.name = null;
  }
}
