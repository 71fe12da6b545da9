/*
 * Connects each view field of CouponChoseAdapter.MyViewHolder1 to the view with the matching id
 * inside a row, and clears those fields again. bind looks up seven views in turn through the
 * Finder and casts each one to the type of the field it is stored in. unbind sets the same seven
 * fields back to null, so the holder no longer points at the row's views.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class CouponChoseAdapter$MyViewHolder1$$ViewBinder<T extends CouponChoseAdapter.MyViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes the Finder fail with the quoted field name. The
   * cast takes its target type from the assigned field: ImageView for chose, TextView for the
   * rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
    target.useLimit = finder.castView(view, R.id.use_limit, "field 'useLimit'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.chose, "field 'chose'");
    target.chose = finder.castView(view, R.id.chose, "field 'chose'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
  }

  /**
   * Must mirror bind field for field; a field left out here would keep its view reachable from the
   * holder after unbinding.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.useLimit = null;
    target.endDate = null;
    target.chose = null;
    target.view = null;
    target.name = null;
    target.intro = null;
  }
}
