/*
 * Connects PlusFragment's six view fields to views found by resource id in a source, and clears
 * them again. bind looks up each view through the Finder as required, so the Finder reports a
 * missing id using the quoted field description. It casts each view to its field's type, except
 * line, which is stored as a plain View. unbind nulls the same six fields.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zallalio.app.R;

public class PlusFragment$$ViewBinder<T extends PlusFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field so that a missing pull2refresh view can be
    // traced to ptrFrameLayout.
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so it is assigned without a cast.
    target.line = view;
  }

  /**
   * Nulls exactly the fields that bind sets; when a bound field is added or removed, both methods
   * must change together.
   */
  @Override public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.view1 = null;
    target.mRecyclerView = null;
    target.text1 = null;
    target.text2 = null;
    target.line = null;
  }
}
