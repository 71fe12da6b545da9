/*
 * Connects the eight TextViews of a RecommendViewHolder to views in the layout it has just
 * inflated, and releases them afterwards. bind walks the ids in a fixed order, asking the finder
 * for each required view in source, which stops with the field name in its message when an id is
 * missing, and casting the result into the field. unbind sets the same eight fields back to null.
 */
package com.zallalio.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class RecommendViewHolder$$ViewBinder<T extends RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rate, "field 'mRate'");
    target.mRate = finder.castView(view, R.id.rate, "field 'mRate'");
    view = finder.findRequiredView(source, R.id.period, "field 'mPeriod'");
    target.mPeriod = finder.castView(view, R.id.period, "field 'mPeriod'");
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.borrow_style_name, "field 'mBorrowStyleName'");
    target.mBorrowStyleName = finder.castView(view, R.id.borrow_style_name, "field 'mBorrowStyleName'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.max_invest_text, "field 'mMaxInvestText'");
    target.mMaxInvestText = finder.castView(view, R.id.max_invest_text, "field 'mMaxInvestText'");
    view = finder.findRequiredView(source, R.id.min_invest_text, "field 'mMinInvestText'");
    target.mMinInvestText = finder.castView(view, R.id.min_invest_text, "field 'mMinInvestText'");
  }

  /**
   * Clears exactly the fields bind assigned; UpdateUI needs the views bound again before it can
   * write to them.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mRate = null;
    target.mPeriod = null;
    target.mAccount = null;
    target.mBorrowStyleName = null;
    target.mSubmit = null;
    target.mMaxInvestText = null;
    target.mMinInvestText = null;
  }
}
