/*
 * Copies four views of ProductActivity's layout into its fields by id and clears them again.
 * findRequiredView fails with the quoted field name when an id is missing, and castView fits each
 * view to its field's type. unbind nulls the same four fields so the activity holds no view
 * afterwards.
 */
package com.zallalio.app.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.common.component.navigationbar.NavigationBar;

public class ProductActivity$$ViewBinder<T extends ProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run after the layout is set, or every lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.one, "field 'onePage'");
    target.onePage = finder.castView(view, R.id.one, "field 'onePage'");
    view = finder.findRequiredView(source, R.id.two, "field 'twoPage'");
    target.twoPage = finder.castView(view, R.id.two, "field 'twoPage'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.mViewPager = null;
    target.onePage = null;
    target.twoPage = null;
  }
}
