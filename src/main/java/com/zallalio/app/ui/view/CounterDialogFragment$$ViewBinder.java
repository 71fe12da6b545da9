/*
 * Binds CounterDialogFragment's seven view fields to the views with the listed ids under the given
 * source, and clears them again. Some ids differ from their field names: cloose_btn fills close,
 * rate fills rete and qixian fills date.
 */
package com.zallalio.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class CounterDialogFragment$$ViewBinder<T extends CounterDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent; castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.cloose_btn, "field 'close'");
    target.close = finder.castView(view, R.id.cloose_btn, "field 'close'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rete'");
    target.rete = finder.castView(view, R.id.rate, "field 'rete'");
    view = finder.findRequiredView(source, R.id.qixian, "field 'date'");
    target.date = finder.castView(view, R.id.qixian, "field 'date'");
    view = finder.findRequiredView(source, R.id.shouyi, "field 'shouyi'");
    target.shouyi = finder.castView(view, R.id.shouyi, "field 'shouyi'");
    view = finder.findRequiredView(source, R.id.huikuan, "field 'huikuan'");
    target.huikuan = finder.castView(view, R.id.huikuan, "field 'huikuan'");
    view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
    target.refundType = finder.castView(view, R.id.refund_type, "field 'refundType'");
  }

  /**
   * Nulls every bound field so the fragment stops referencing the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.edit = null;
    target.rete = null;
    target.date = null;
    target.shouyi = null;
    target.huikuan = null;
    target.refundType = null;
  }
}
