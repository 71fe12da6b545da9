/*
 * Connects ProductDetailThreeFragment's single RecyclerView field to the recyclerView id through
 * the Finder as a required view, and nulls it in unbind.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zallalio.app.R;

public class ProductDetailThreeFragment$$ViewBinder<T extends ProductDetailThreeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
