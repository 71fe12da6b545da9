/*
 * Connects the seven view fields of InvestListAdapter.MyViewHolder to the views of a product row
 * and clears them on unbind. bind finds each view by id through the Finder and casts it to the
 * field's declared type. unbind nulls those same fields.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.CircleProgressView;

public class InvestListAdapter$MyViewHolder$$ViewBinder<T extends InvestListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The progress_bar view is cast to CircleProgressView, so the layout must use that class for
   * that id; every other field here is a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rate, "field 'mRate'");
    target.mRate = finder.castView(view, R.id.rate, "field 'mRate'");
    view = finder.findRequiredView(source, R.id.limit, "field 'mLimit'");
    target.mLimit = finder.castView(view, R.id.limit, "field 'mLimit'");
    // The layout id is spelled ammount and the field is mAmount; both spellings must stay as they
    // are for the lookup to match.
    view = finder.findRequiredView(source, R.id.ammount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.ammount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tiyan_img, "field 'mTiyanImg'");
    target.mTiyanImg = finder.castView(view, R.id.tiyan_img, "field 'mTiyanImg'");
    view = finder.findRequiredView(source, R.id.add_rate, "field 'mAddRate'");
    target.mAddRate = finder.castView(view, R.id.add_rate, "field 'mAddRate'");
  }

  /**
   * Clears exactly the fields bind set, so the holder no longer points at the row's views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mRate = null;
    target.mLimit = null;
    target.mAmount = null;
    target.mProgressBar = null;
    target.mTiyanImg = null;
    target.mAddRate = null;
  }
}
