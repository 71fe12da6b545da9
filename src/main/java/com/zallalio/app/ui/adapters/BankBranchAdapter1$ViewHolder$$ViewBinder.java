/*
 * Binds content_text into BankBranchAdapter1.ViewHolder.mContentText on bind and sets it back to
 * null on unbind.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class BankBranchAdapter1$ViewHolder$$ViewBinder<T extends BankBranchAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout missing content_text fails at bind time rather than
    // yielding a null field.
    view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
  }

  @Override
  public void unbind(T target) {
    target.mContentText = null;
  }
}
