/*
 * Binds the twelve child views of a recommended-product row to the fields of
 * TuijianProductAdapter.MyViewHolder, and clears them again. The holder's constructor calls
 * ButterKnife.bind, which runs bind. Each id is looked up in the row, which must contain it, and
 * the view is cast to the field's type. unbind then sets every one of those fields back to null.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class TuijianProductAdapter$MyViewHolder$$ViewBinder<T extends TuijianProductAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description when the row has no view with that id, so
   * every id listed here has to exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.rate2, "field 'rate2'");
    target.rate2 = finder.castView(view, R.id.rate2, "field 'rate2'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = finder.castView(view, R.id.period, "field 'period'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = finder.castView(view, R.id.view2, "field 'view2'");
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = finder.castView(view, R.id.view4, "field 'view4'");
    view = finder.findRequiredView(source, R.id.plus_rate, "field 'plusRate'");
    target.plusRate = finder.castView(view, R.id.plus_rate, "field 'plusRate'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    // overPro and overSan are two separate finished-state images; the adapter shows one or the
    // other depending on the kind of row.
    view = finder.findRequiredView(source, R.id.over_pro, "field 'overPro'");
    target.overPro = finder.castView(view, R.id.over_pro, "field 'overPro'");
    view = finder.findRequiredView(source, R.id.over_san, "field 'overSan'");
    target.overSan = finder.castView(view, R.id.over_san, "field 'overSan'");
    view = finder.findRequiredView(source, R.id.use, "field 'use'");
    target.use = finder.castView(view, R.id.use, "field 'use'");
  }

  /**
   * Clears every field that bind assigned, releasing the holder's view references.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.rate = null;
    target.rate2 = null;
    target.period = null;
    target.view1 = null;
    target.view2 = null;
    target.view4 = null;
    target.plusRate = null;
    target.over = null;
    target.overPro = null;
    target.overSan = null;
    target.use = null;
  }
}
