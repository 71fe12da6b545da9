/*
 * Copies the three views of ProductHistoryActivity's layout into that activity's fields, and
 * clears them again on unbind. bind looks each view up by id with findRequiredView and casts it to
 * the field's type. The quoted field name passed with each call labels the error raised when a
 * view is absent or of the wrong type.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProductHistoryActivity$$ViewBinder<T extends ProductHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
  }

  /**
   * Sets the same three fields back to null so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mNavigationBar = null;
  }
}
