/*
 * Binds GuiZhouWebActivity's navigation bar and web view by resource id when the layout is set up,
 * and unbind nulls both fields.
 */
package com.zallalio.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class GuiZhouWebActivity$$ViewBinder<T extends com.zallalio.app.ui.activities.GuiZhouWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in activity_web, since findRequiredView fails rather than leaving a
    // field null.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navigation_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.web_content, "field 'mWebContent'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mWebContent = null;
  }
}
