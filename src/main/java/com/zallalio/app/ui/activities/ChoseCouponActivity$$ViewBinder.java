/*
 * Connects the list view and the navigation bar of the coupon picker layout to the matching fields
 * of a ChoseCouponActivity. Both views are required, and unbind clears both fields again.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

// Generated code from Butter Knife. Do not modify!
public class ChoseCouponActivity$$ViewBinder<T extends ChoseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mNavigationBar = null;
  }
}
