/*
 * Connects ProductDetailOneFragment's six TextView fields to views found by resource id in a
 * source, and nulls them in unbind. Each lookup goes through the Finder as required and is cast to
 * the field's type. The quoted string names the field when an id cannot be found.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zallalio.app.R;

public class ProductDetailOneFragment$$ViewBinder<T extends ProductDetailOneFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The resource ids differ from the field names, for example name fills mName and textView1
    // fills mTextView1.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.explain, "field 'mExplain'");
    target.mExplain = finder.castView(view, R.id.explain, "field 'mExplain'");
    view = finder.findRequiredView(source, R.id.rule, "field 'mRule'");
    target.mRule = finder.castView(view, R.id.rule, "field 'mRule'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'mTextView1'");
    target.mTextView1 = finder.castView(view, R.id.textView1, "field 'mTextView1'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.textView2, "field 'mTextView2'");
  }

  /**
   * Clears the same six fields that bind sets, so the fragment drops its view references after
   * teardown; the two methods must list the same fields.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mExplain = null;
    target.mRule = null;
    target.mTime = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
  }
}
