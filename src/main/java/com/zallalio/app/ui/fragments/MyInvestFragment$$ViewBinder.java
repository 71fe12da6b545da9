/*
 * Binds three views of a MyInvestFragment layout into its fields and clears them again. bind looks
 * up each id as a required view and casts it to the field's type, and unbind sets the same three
 * fields to null.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyInvestFragment$$ViewBinder<T extends MyInvestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the target field in messages about that view's lookup or cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'mPlaceholder'");
    target.mPlaceholder = (TextView) finder.castView(view, R.id.placeholder, "field 'mPlaceholder'");
  }

  @Override public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.mPlaceholder = null;
  }
}
