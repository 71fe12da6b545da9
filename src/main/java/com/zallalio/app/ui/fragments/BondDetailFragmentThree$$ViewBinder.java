/*
 * Connects the BondDetailFragmentThree fields for the list, the empty-state text and the header
 * row to their layout views by id, and nulls them on unbind.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class BondDetailFragmentThree$$ViewBinder<T extends BondDetailFragmentThree> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The no_data_view id fills the field noDate. A layout missing any of these three ids fails
    // binding.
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
