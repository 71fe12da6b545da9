/*
 * Attaches the eleven views of a TransferListAdapter.MyViewHolder to the views of the row it was
 * created from and releases them again. bind looks up each required id in source, stopping with
 * the field name if one is missing, and casts the view to the field's declared type: TextView for
 * ten fields and RotateTextView for tagB. unbind nulls every field bind assigned.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.RotateTextView;

public class TransferListAdapter$MyViewHolder$$ViewBinder<T extends TransferListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = finder.castView(view, R.id.view2, "field 'view2'");
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = finder.castView(view, R.id.view4, "field 'view4'");
    view = finder.findRequiredView(source, R.id.plus_rate, "field 'plusRate'");
    target.plusRate = finder.castView(view, R.id.plus_rate, "field 'plusRate'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.lost, "field 'lost'");
    target.lost = finder.castView(view, R.id.lost, "field 'lost'");
    // tagA and tagB are the two badges the adapter chooses between by tabStyle.
    view = finder.findRequiredView(source, R.id.tag_a, "field 'tagA'");
    target.tagA = finder.castView(view, R.id.tag_a, "field 'tagA'");
    view = finder.findRequiredView(source, R.id.tag_b, "field 'tagB'");
    target.tagB = finder.castView(view, R.id.tag_b, "field 'tagB'");
  }

  /**
   * After this the holder has only null views and must be bound again before onBindViewHolder can
   * use it.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.rate = null;
    target.rate2 = null;
    target.period = null;
    target.view2 = null;
    target.view4 = null;
    target.plusRate = null;
    target.number = null;
    target.lost = null;
    target.tagA = null;
    target.tagB = null;
  }
}
