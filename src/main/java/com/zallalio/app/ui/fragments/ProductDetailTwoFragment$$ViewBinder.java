/*
 * Connects ProductDetailTwoFragment's recycler view, the noDate text view and the title layout to
 * views found by resource id, each required through the Finder. unbind nulls all three fields.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zallalio.app.R;

public class ProductDetailTwoFragment$$ViewBinder<T extends ProductDetailTwoFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The no_data_view id fills the field named noDate; the quoted string uses that name when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDate'");
    target.noDate = finder.castView(view, R.id.no_data_view, "field 'noDate'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.noDate = null;
    target.title = null;
  }
}
