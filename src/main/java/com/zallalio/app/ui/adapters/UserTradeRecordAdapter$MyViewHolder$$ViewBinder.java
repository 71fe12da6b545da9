/*
 * Binds the four views of a trade-record row (type, time, amount and right arrow) to the fields of
 * UserTradeRecordAdapter.MyViewHolder, and nulls them again in unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class UserTradeRecordAdapter$MyViewHolder$$ViewBinder<T extends UserTradeRecordAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required; a missing id fails with the quoted field description before any cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    // The layout id right_arrow is stored in the differently named field rightArrowImageView.
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'rightArrowImageView'");
    target.rightArrowImageView = finder.castView(view, R.id.right_arrow, "field 'rightArrowImageView'");
  }

  @Override public void unbind(T target) {
    target.type = null;
    target.time = null;
    target.amount = null;
    target.rightArrowImageView = null;
  }
}
