/*
 * Binds GuideActivity's view pager and skip text view by resource id, failing through
 * findRequiredView if either is missing. unbind nulls both fields.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class GuideActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_welComeActivity, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.viewPager_welComeActivity, "field 'mViewPage'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skip'");
    target.skip = finder.castView(view, R.id.skip, "field 'skip'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPage = null;
    target.skip = null;
  }
}
