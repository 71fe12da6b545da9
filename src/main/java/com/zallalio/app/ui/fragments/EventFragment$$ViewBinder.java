/*
 * Binds EventFragment's refresh layout, list and empty-state text to their views by id, and clears
 * them on unbind.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The field named view is a TextView found under the id view1. A missing id or a wrong view
    // type throws with the quoted field name.
    view = finder.findRequiredView(source, R.id.view1, "field 'view'");
    target.view = finder.castView(view, R.id.view1, "field 'view'");
  }

  @Override
  public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.view = null;
  }
}
